/*
 * Callback for the ad code, which is handed one int of flags through finish().
 */
package com.fentera.support.ad;

public interface ADListener {
	void finish(int flags);
}
