/*
 * Attaches a ChannelBaiDu once super.onCreate has run, and forwards each resume and pause to it,
 * skipping the call when channel has been set to null.
 */
package com.fentera.veggies3;

import android.os.Bundle;

import com.fentera.technology.ChannelBaiDu;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = new ChannelBaiDu(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (channel != null) {
            channel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (channel != null) {
            channel.onPause();
        }
    }
}
