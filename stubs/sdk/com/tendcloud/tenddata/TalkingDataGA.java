package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/** Stand-in for TalkingData's game statistics, which can't be had here: it keeps what it is told. */
public class TalkingDataGA {
	public static String appId, channelId;
	public static int resumes, pauses;
	private static final String deviceId = UUID.randomUUID().toString();

	public static void init(Context context, String appId, String channelId) {
		TalkingDataGA.appId = appId;
		TalkingDataGA.channelId = channelId;
	}

	public static String getDeviceId(Context context) {
		return deviceId;
	}

	public static void onResume(Activity act) {
		resumes++;
	}

	public static void onPause(Activity act) {
		pauses++;
	}
}
