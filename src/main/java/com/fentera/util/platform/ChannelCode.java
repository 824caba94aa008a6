package com.fentera.util.platform;

public class ChannelCode {
	private static final String[] names = { "default", "baidu" };

	/**
	 * The channel name for a manifest KIDS_ANDROID_CHANNEL id; an unknown id gives its number.
	 */
	public static String getChannelStr(int channelId) {
		if (channelId >= 0 && channelId < names.length) {
			return names[channelId];
		}
		return String.valueOf(channelId);
	}
}
