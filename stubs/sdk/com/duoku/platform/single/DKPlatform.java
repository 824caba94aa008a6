package com.duoku.platform.single;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.GamePropsInfo;

/**
 * Stand-in for Baidu's single-player SDK (billing, ads, sign-in), which can't be had here. It keeps
 * what it was asked and answers on the main thread, as the SDK's own screens would: init signs in
 * with empty ids (5001), the pay center answers {@link #payAnswer} (unpaid, 3014, unless a test
 * sets another), exit and pause answer their callbacks.
 */
public class DKPlatform {
	private static final DKPlatform instance = new DKPlatform();

	public String payAnswer = "{\"function_status_code\":3014}";
	public int inits, bdgameInits, exits, pauses, statisticResumes, statisticPauses;
	public boolean screen;
	public DKPlatformSettings.SdkMode mode;
	public DKCMMMData mmData;
	public DKCMGBData gbData;
	public GamePropsInfo props;

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity act, boolean screen, DKPlatformSettings.SdkMode mode, DKCMMMData mmData,
			DKCMGBData gbData, IDKSDKCallBack callback) {
		init(act, screen, mode, mmData, gbData, null, callback);
	}

	public void init(Activity act, boolean screen, DKPlatformSettings.SdkMode mode, DKCMMMData mmData,
			DKCMGBData gbData, Object other, IDKSDKCallBack callback) {
		inits++;
		this.screen = screen;
		this.mode = mode;
		this.mmData = mmData;
		this.gbData = gbData;
		answer(callback, "{\"function_code\":5001,\"bd_uid\":\"\",\"bd_token\":\"\",\"bd_oauthid\":\"\"}");
	}

	public void bdgameInit(Activity act, IDKSDKCallBack callback) {
		bdgameInits++;
		answer(callback, "{}");
	}

	public void invokePayCenterActivity(Activity act, GamePropsInfo props, Object a, Object b, Object c,
			Object d, Object e, IDKSDKCallBack callback) {
		this.props = props;
		answer(callback, payAnswer);
	}

	public void bdgameExit(Activity act, IDKSDKCallBack callback) {
		exits++;
		answer(callback, "{}");
	}

	public void bdgamePause(Activity act, IDKSDKCallBack callback) {
		pauses++;
		answer(callback, "{}");
	}

	public void resumeBaiduMobileStatistic(Activity act) {
		statisticResumes++;
	}

	public void pauseBaiduMobileStatistic(Activity act) {
		statisticPauses++;
	}

	private static void answer(final IDKSDKCallBack callback, final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onResponse(text);
			}
		});
	}
}
