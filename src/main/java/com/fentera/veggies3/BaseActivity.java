/*
 * Hosts the libGDX game and gives it Android-side services. onCreate keeps the instance in a
 * static field, starts V3Main through AndroidPlatForm, sets up TalkingDataGA when Config.bTongji
 * is on and refreshes SynTime. It also records whether the network was up at launch and prepares
 * interstitial ads with intervalListener. showAdsInterval holds one pending ADListener in static
 * state, which intervalListener calls and clears when a request ends. Payment, exit and pause
 * calls go to the static channel, with false, an empty string or no action while it is null.
 */
package com.fentera.veggies3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.game.main.Listener;
import cn.cmgame.billing.api.game.main.Tool;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fentera.V3Main;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.Channel;
import com.fentera.technology.Config;
import com.fentera.technology.SynTime;
import com.fentera.util.platform.ChannelCode;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

public class BaseActivity extends AndroidApplication {

    protected final String TAG = "BaseActivity";
    private static BaseActivity act;
    private static V3Main main;
    private static AndroidApplicationConfiguration cfg;
    /**
     * Protected so a subclass can assign it; each forwarding method below checks it for null
     * first.
     */
    protected static Channel channel;
    private static TDGAAccount account;
    /**
     * Filled from the KIDS_ANDROID_CHANNEL meta-data only when Config.bTongji is on; otherwise it
     * keeps its earlier value, 0 at first.
     */
    private static int channelId;
    /**
     * The single pending interstitial listener: while it is non-null, new showAdsInterval requests
     * are dropped until intervalListener clears it.
     */
    private static ADListener adsListener;
    /**
     * Flags of the pending request, handed back unchanged to adsListener.finish.
     */
    private static int adsFlags;

    //程序启动后的网络状态，如果启动后网络已断开，则进入游戏后不允许提示插屏广告.
    private boolean isGameStartNetworkAvailabled = false;

    private Toast toast = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored statically so getActivity() and showToast reach the latest instance.
        act = this;

        main = new V3Main(new AndroidPlatForm(this));
        cfg = new AndroidApplicationConfiguration();

        // Starts the libGDX app with main and cfg, so both must be built first.
        initialize(main, cfg);

        if (Config.bTongji) {

            try {
                // getInt gives 0 if the key is absent; null metaData or a failed lookup throws
                // into the catch and leaves channelId as it was.
                channelId = getContext().getPackageManager()
                        .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getInt("KIDS_ANDROID_CHANNEL");
                Log.d(TAG, "#################### " + "ChannelId = " + channelId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String channelStr = ChannelCode.getChannelStr(channelId);
            Log.d(TAG, "#################### " + "ChannelStr = " + channelStr);
            TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", channelStr);
            // Must follow TalkingDataGA.init, since it asks TalkingDataGA for the device ID.
            setTalkingDataAccount();
        }

        SynTime.refresh(this);

        //get network status
        isGameStartNetworkAvailabled = isNetworkAvailable(this);
        
        //初始化插屏数据
        Tool.adIntervalInit(this, this.intervalListener);
    }

    public int getChannelCode() {
        return channelId;
    }

    public void showToast(final String str) {

        // Runs on the UI thread, which a Toast needs, and reuses one Toast so consecutive
        // messages replace each other.
        act.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (toast != null) {
                        toast.setText(str);
                    } else {
                        toast = Toast.makeText(act, str, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (Exception e) {
                    // If reusing the shared Toast throws, a one-off Toast shows the text instead.
                    Toast.makeText(act, str, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showAdsInterval(final int flags, final ADListener listener) {
        // Network must be up both at launch and now: a game started offline keeps getting the
        // toast even after reconnecting, because the launch flag is set only in onCreate.
        Log.d(TAG, "showAdsInterval");
        //只有网络可用才显示，否则提示用户连接网络后登录游戏
        if (isGameStartNetworkAvailabled && isNetworkAvailable(this)) {
            //如果当前网络可用，则显示广告
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //显示接口才设置回调函数，保证在取到数据后才能回调
                    if (adsListener == null) {
                        // The check and assignment both run on the UI thread, so a second request
                        // arriving while one is pending is dropped and its listener is never
                        // called.
                        adsListener = listener;
                        adsFlags = flags;
                        Tool.adIntervalShow(act, adsFlags);
                    }
                }
            });
        } else {
            showToast("请连接网络后，重新登录游戏！");
        }
    }

    /**
     * 设置账号id和类型，用于TDGAAccount
     */
    public void setTalkingDataAccount() {
        // Skips all work once account is set; if setAccount returns null, the next call tries
        // again.
        if (account == null) {
            // 获取 TDGAAccount
            account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(act));

            // 设置账号类型
            if (account != null) {
                account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
                PackageManager pm = act.getPackageManager();
                try {
                    // The versionName is stored as the game server; if the package lookup fails
                    // the fallback text is used.
                    String version = pm.getPackageInfo(act.getPackageName(), 0).versionName;
                    account.setGameServer(version);
                } catch (PackageManager.NameNotFoundException e) {

                    e.printStackTrace();
                    account.setGameServer("未知");
                }
            }
        }
    }

    public static BaseActivity getActivity() {
        return act;
    }

    /**
     * False for a null context or no active network; otherwise the active network's isAvailable
     * result.
     */
    public boolean isNetworkAvailable(Context context) {

        if (context != null) {

            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = cm.getActiveNetworkInfo();

            if (info != null) {

                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * Empty and without a super call, so activity results are not handled here.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent intent) {
    }

    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on every resume as well as in onCreate.
        SynTime.refresh(this);

        // Guarded by the same flag as TalkingDataGA.init, so nothing is sent when it was never set
        // up.
        if (Config.bTongji)
            TalkingDataGA.onResume(act);

    }

    @Override
    public void onPause() {
        super.onPause();

        if (Config.bTongji)
            TalkingDataGA.onPause(act);
    }

    /**
     * 厂商退出接口
     */
    public boolean isChannelExit() {
        if (channel != null) {
            return channel.isChannelExit();
        }
        return false;
    }

    /**
     * 厂商退出接口
     */
    public void channelExit(DialogListener listener) {
        if (channel != null) {
            channel.channelExit(listener);
        }
    }

    /**
     * 暂停接口
     */
    public boolean isChannelPause() {
        if (channel != null) {
            return channel.isChannelPause();
        }
        return false;
    }

    /**
     * 暂停接口
     */
    public void channelPause(DialogListener listener) {
        if (channel != null) {
            channel.channelPause(listener);
        }
    }

    /**
     * Shared by all interstitial requests: onAdPresent, onAdNoAd and onAdFailed each end the
     * pending request, while click and close only log.
     */
    Listener intervalListener = new Listener() {
        @Override
        public void onAdInitSucessed(String msg) {
            Log.d(TAG, "-----插屏初始化成功-----");
        }

        @Override
        public void onAdInitFailed(String msg) {
            Log.d(TAG, "-----插屏初始化失败-----");
        }

        @Override
        public void onAdPresent(String msg) {
            Log.d(TAG, "-----插屏展示-----");
            if (adsListener != null) {
                // Cleared right after finish so a later callback cannot call it twice and
                // showAdsInterval can take a new request.
                adsListener.finish(adsFlags);
                adsListener = null;
            }
        }

        @Override
        public void onAdNoAd(String msg) {
            Log.d(TAG, "-----没有获取到插屏广告-----");
            if (adsListener != null) {
                adsListener.finish(adsFlags);
                adsListener = null;
            }
        }

        @Override
        public void onAdFailed(String msg) {
            Log.d(TAG, "-----插屏广告展示失败-----");
            if (adsListener != null) {
                adsListener.finish(adsFlags);
                adsListener = null;
            }
        }

        @Override
        public void onAdClick(String msg) {
            Log.d(TAG, "-----插屏广告被点击-----");
        }

        @Override
        public void onAdClosed(String msg) {
            Log.d(TAG, "-----插屏广告关闭-----");
        }

    };

    /**
     * 支付状态检测
     */
    public void checkPay(PayStatusListener listener) {
        if (channel != null) {
            channel.checkPay(listener);
        }
    }

    /**
     * 支付接口
     */
    public void pay(int index, String orderId, PayInfo payment, PaymentListener listener) {
        // With no channel the request is dropped and the listener never hears back.
        if (channel != null) {
            channel.pay(index, orderId, payment, listener);
        }
    }

    /**
     * 获取支付订单号
     */
    public String getOrderID() {
        // Gives an empty string when there is no channel; ChannelBaiDu itself returns null before
        // its first pay.
        if (channel != null) {
            return channel.getOrderID();
        }
        return "";
    }


}
