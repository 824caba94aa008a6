package com.duoku.platform.single.callback;

/** Stand-in for the Baidu SDK's answer callback (see DKPlatform): a JSON text. */
public interface IDKSDKCallBack {
	void onResponse(String paramString);
}
