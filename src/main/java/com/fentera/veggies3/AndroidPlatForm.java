/*
 * Adapts the game's Platform calls to BaseActivity. Purchases go to pay with the item info looked
 * up by index, ad requests go to showAdsInterval, and budan goes to checkPay with no listener.
 */
package com.fentera.veggies3;

import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.iap.IapConfig;
import com.fentera.util.platform.Platform;

/**
 * The game's Platform on Android: everything goes through the activity.
 */
public class AndroidPlatForm extends Platform {
    private final BaseActivity act;

    public AndroidPlatForm(BaseActivity act) {
        this.act = act;
    }

    @Override
    public void pay(int iapIndex, String orderId, PaymentListener listener) {
        act.pay(iapIndex, orderId, IapConfig.getIapInfo(iapIndex), listener);
    }

    @Override
    public void TV_show(int type, final PaymentListener listener) {
        act.showAdsInterval(type, new ADListener() {
            @Override
            public void finish(int flags) {
                // Whatever flags the ad reports, the listener hears success with a null order.
                listener.payNotify(true, null);
            }
        });
    }

    @Override
    public void budan() {
        act.checkPay(null);
    }
}
