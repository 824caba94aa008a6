/*
 * Told whether a payment succeeded, along with that order's number.
 */
package com.fentera.support.pay;

public interface PaymentListener {
	void payNotify(boolean bSuccess, String orderNumber);
}
