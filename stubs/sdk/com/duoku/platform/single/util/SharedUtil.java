package com.duoku.platform.single.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the Baidu SDK's saved strings (see DKPlatform), in the app's SharedPreferences. */
public class SharedUtil {
	private final SharedPreferences prefs;

	private SharedUtil(Context context) {
		prefs = context.getSharedPreferences("dkplatform", Context.MODE_PRIVATE);
	}

	public static SharedUtil getInstance(Context context) {
		return new SharedUtil(context);
	}

	public void saveString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
}
