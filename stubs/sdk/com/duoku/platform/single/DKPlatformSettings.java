package com.duoku.platform.single;

/** Stand-in for the Baidu SDK's settings (see DKPlatform): the modes it starts in. */
public class DKPlatformSettings {
	public enum SdkMode {
		SDK_BASIC, SDK_PAY
	}
}
