package com.fentera.technology.iap;

import android.util.SparseArray;

import com.fentera.support.pay.PayInfo;

/**
 * The purchases the game offers, by index: price in fen and title.
 */
public class IapConfig {
	private static final SparseArray<PayInfo> iaps = new SparseArray<PayInfo>();

	public static void init() {
		iaps.put(46, new PayInfo(600, "新手礼包"));
	}

	public static PayInfo getIapInfo(int index) {
		return iaps.get(index);
	}
}
