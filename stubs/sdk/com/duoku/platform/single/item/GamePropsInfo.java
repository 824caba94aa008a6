package com.duoku.platform.single.item;

/** Stand-in for the Baidu SDK's item on sale (see DKPlatform): id, price in yuan, name, the game's data. */
public class GamePropsInfo {
	public final String id, price, name, userdata;

	public GamePropsInfo(String id, String price, String name, String userdata) {
		this.id = id;
		this.price = price;
		this.name = name;
		this.userdata = userdata;
	}
}
