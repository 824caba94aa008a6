package com.fentera.util.platform;

import com.fentera.support.pay.PaymentListener;

/**
 * What the game asks of the system it runs on: purchases, rewarded ads and unfinished orders.
 */
public abstract class Platform {
	public static Platform platform;

	public abstract void pay(int iapIndex, String orderId, PaymentListener listener);

	public abstract void TV_show(int type, PaymentListener listener);

	public abstract void budan();
}
