package com.duoku.platform.single.item;

/** Stand-in for the Baidu SDK's China Mobile MM billing data (see DKPlatform): the app's id and key. */
public class DKCMMMData {
	public final String id, key;

	public DKCMMMData(String id, String key) {
		this.id = id;
		this.key = key;
	}
}
