/*
 * Price in fen and title of one purchase, as IapConfig lists them.
 */
package com.fentera.support.pay;

public class PayInfo {
	/** 价格，单位分 */
	public final int price;
	public final String title;

	public PayInfo(int price, String title) {
		this.price = price;
		this.title = title;
	}
}
