package com.fentera.support.pay;

public class PayID {
	private static int seq;

	/**
	 * A new order id: the time in milliseconds and a running number.
	 */
	public static synchronized String getOrderID() {
		seq++;
		return System.currentTimeMillis() + "" + seq;
	}
}
