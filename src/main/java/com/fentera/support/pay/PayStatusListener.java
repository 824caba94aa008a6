/*
 * Passed to Channel.checkPay; it declares no methods.
 */
package com.fentera.support.pay;

public interface PayStatusListener {
}
