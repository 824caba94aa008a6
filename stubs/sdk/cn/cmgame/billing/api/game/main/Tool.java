package cn.cmgame.billing.api.game.main;

import android.app.Activity;

/**
 * Stand-in for China Mobile's game SDK interstitial ads, which can't be had here: init succeeds,
 * and each show answers that there is no ad. It counts the shows.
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
		listener.onAdNoAd("no ad");
	}
}
