package cn.cmgame.billing.api.game.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for China Mobile's game SDK interstitial ads, which can't be had here: init succeeds,
 * and each show answers on the main thread, as the SDK would once it has asked, that there is no
 * ad. It counts the shows.
 */
public class Tool {
	private static Listener listener;
	public static int shows;

	public static void adIntervalInit(Activity act, Listener l) {
		listener = l;
		listener.onAdInitSucessed("init");
	}

	public static void adIntervalShow(Activity act, int flags) {
		shows++;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdNoAd("no ad");
			}
		});
	}
}
