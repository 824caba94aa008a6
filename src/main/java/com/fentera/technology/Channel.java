/*
 * Billing for one store channel, all abstract: order ids, payment with a PayInfo and a listener,
 * exit and pause dialogs each with its own check, and the activity's resume and pause.
 */
package com.fentera.technology;

import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.support.pay.PaymentListener;

/**
 * A billing channel: purchases, its exit and pause dialogs, and the activity's resume and pause.
 */
public abstract class Channel {
	public abstract String getOrderID();

	public abstract void checkPay(PayStatusListener listener);

	public abstract void pay(int iapIndex, String orderID, PayInfo info, PaymentListener listener);

	public abstract boolean isChannelExit();

	public abstract void channelExit(DialogListener listener);

	public abstract boolean isChannelPause();

	public abstract void channelPause(DialogListener listener);

	public abstract void onResume();

	public abstract void onPause();
}
