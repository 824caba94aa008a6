/*
 * Connects the game's purchases, exit and pause to the DKPlatform SDK. The constructor loads
 * IapConfig, stores the activity and starts SDK init, whose callback sets up ads on success. pay
 * records the order ID and listener, builds a GamePropsInfo from the IAP index and opens the SDK
 * pay center. rechargeCallback maps the returned status to a result for payResult, which notifies
 * the listener, shows a toast and frees the channel for the next purchase.
 */
package com.fentera.technology;

import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.duoku.platform.single.util.SharedUtil;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PayInfo;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.iap.IapConfig;
import com.fentera.veggies3.MainActivity;

import org.json.JSONObject;

public class ChannelBaiDu extends Channel {

	private final static String TAG = "ChannelBaiDu";

	/**
	 * Set when a purchase starts and cleared only in payResult; while it is true, pay returns at
	 * once, so at most one pay-center session is open.
	 */
	private boolean bPay = false;
	private PaymentListener paymentListener = null;
	/**
	 * Order ID from the latest pay call; returned by getOrderID and passed to the listener when
	 * the result comes back.
	 */
	private String orderID = null;

	private MainActivity act = null;
	private int paymentWay = PAY_ALIPAY;

	private static final int PAY_ALIPAY = 0;
	private static final int PAY_WECHAT = 1;

	public ChannelBaiDu(MainActivity act) {
		IapConfig.init();
		this.act = act;
		initSDK();
	}

	private void initSDK() {

		IDKSDKCallBack mCallInitBack = new IDKSDKCallBack() {

			@Override
			public void onResponse(String paramString) {
				Log.d("GameMainActivity", paramString);
				try {
					JSONObject paramStringObj = new JSONObject(paramString);
					// A parse error or missing key goes to the catch below, and ads are then not
					// set up.
					final int resultCode = paramStringObj.getInt("function_code");
					// 5001: init success
					if (resultCode == 5001) {

						String bd_uid = paramStringObj.getString("bd_uid");
						String bd_token = paramStringObj.getString("bd_token");
						String bd_oauthid = paramStringObj.getString("bd_oauthid");
						Log.d(TAG, "初始化成功");
						//After init success, do ads init.
						initAds();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		DKPlatform.getInstance().init(act, false, DKPlatformSettings.SdkMode.SDK_PAY, null, null,
				null, mCallInitBack);

	}

	/**
	 * Reached only from the init callback after success code 5001, so ad setup follows a finished
	 * SDK init; its result is only logged.
	 */
	private void initAds() {
		//初始化广告
		DKPlatform.getInstance().bdgameInit(act, new IDKSDKCallBack() {

			@Override
			public void onResponse(String paramString) {

				Log.d("GameMainActivity", "bggameInit successparamString:" + paramString);
			}
		});
	}

	@Override
	public String getOrderID() {
		return this.orderID;
	}

	@Override
	public void checkPay(PayStatusListener listener) {
	}

	@Override
	public void pay(int iapIndex, String orderID, PayInfo info, PaymentListener listener) {

		Log.d(TAG, "Channel Pay");

		// A call made while a purchase is open returns without ever calling its listener.
		if (bPay)
			return;

		bPay = true;
		this.orderID = orderID;
		this.paymentListener = listener;
		this.paymentWay = PAY_ALIPAY;

		// Example: iapIndex 2 becomes charging point 20336, sent as "20336"; an unmapped index is
		// sent as "0".
		String productId = String.valueOf(getChargingPointId(iapIndex));
		// Integer division: a price of 600 is sent as "6".
		String productPrice = String.valueOf(IapConfig.getIapInfo(iapIndex).price / 100);
		String productName = IapConfig.getIapInfo(iapIndex).title;
		GamePropsInfo mPropsInfo = new GamePropsInfo(productId,productPrice,productName,"soco");
		Log.d(TAG, "productId = " + productId + "  productPrice = " + productPrice + "  productName = " + productName);
		// The outcome is not returned here; it arrives later in rechargeCallback.
		DKPlatform.getInstance().invokePayCenterActivity(act, mPropsInfo, null, null, null,
				null, null, rechargeCallback);
	}

	IDKSDKCallBack rechargeCallback = new IDKSDKCallBack() {
		@Override
		public void onResponse(String paramString) {
			//支付结果回调
			Log.d(TAG, "支付回调 =" + paramString);
			try {
				JSONObject paramStringObj = new JSONObject(paramString);
				// A malformed response goes to the catch without calling payResult, so the
				// listener hears nothing and bPay stays set.
				final int resultCode = paramStringObj.getInt("function_status_code");

				if (resultCode == 3010) {
					//充值成功
					String order_id = null;
					// The SDK's order ID is saved under payment_orderid only when present; the
					// listener still gets the game's own orderID.
					if (paramStringObj.has("bd_order_id")) {
						order_id = paramStringObj.getString("bd_order_id");
						SharedUtil.getInstance(act).saveString("payment_orderid", order_id);
					}

					String order_price = null;
					if (paramStringObj.has("bd_order_price")) {
						order_price = paramStringObj.getString("bd_order_price");
					}
					// Code 3010 is the only branch that reports true; every other code, known or
					// not, reports failure.
					payResult(true, "道具购买成功!\n金额:" + order_price + "元");

				} else if (resultCode == 3015) {
					payResult(false, "用户透传数据不合法");
					//用户透传数据不合法
				} else if (resultCode == 3014) {
					payResult(false, "玩家关闭支付中心");
					//玩家关闭支付中心
				} else if (resultCode == 3011) {
					if (paramStringObj.has("bd_order_id")) {
						SharedUtil.getInstance(act).saveString("payment_orderid", paramStringObj.getString("bd_order_id"));
					}
					payResult(false, "购买失败");
					//百度订单支付失败
				} else if (resultCode == 3013) {
					payResult(false, "购买出现异常");
					//支付产生异常
				} else if (resultCode == 3012) {
					payResult(false, "玩家取消支付");
					//玩家取消支付
				} else {
					payResult(false, "未知情况");
					//其他情况
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Needs paymentListener from an earlier pay call; it reports the stored orderID, shows the
	 * message, then clears bPay so the next pay is accepted.
	 */
	public void payResult(boolean isPayOk, String message) {

		if (isPayOk) {
			paymentListener.payNotify(true, orderID);
		} else {
			paymentListener.payNotify(false, orderID);
		}
		act.showToast(message);
		bPay = false;
	}

	@Override
	public boolean isChannelExit() {
		return true;
	}

	@Override
	public void channelExit(DialogListener listener) {
		Log.d(TAG, "channelExit");
		// The SDK exit prompt runs on the UI thread; whatever the SDK answers, the activity
		// finishes and the process is killed, and the DialogListener is not used.
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DKPlatform.getInstance().bdgameExit(act, new IDKSDKCallBack() {

					@Override
					public void onResponse(String paramString) {
						act.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
			}
		});
	}

	@Override
	public boolean isChannelPause() {
		return true;
	}

	@Override
	public void channelPause(DialogListener listener) {
		Log.d(TAG, "channelPause");
		// Pause is handed to the SDK on the UI thread; its answer is only logged and the
		// DialogListener is not called.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DKPlatform.getInstance().bdgamePause(act, new IDKSDKCallBack() {
					@Override
					public void onResponse(String paramString) {
						Log.d(TAG, "paramString = " + paramString);
					}
				});

			}
		});
	}

	@Override
	public void onResume() {
		DKPlatform.getInstance().resumeBaiduMobileStatistic(act);

	}

	@Override
	public void onPause() {

		DKPlatform.getInstance().pauseBaiduMobileStatistic(act);

	}

	/**
	 * Fixed table from IAP index to charging point ID: 0 to 18 and 35 to 41 are mapped, e.g. 41
	 * gives 20357; 19 to 34, negatives and anything above 41 give 0.
	 */
	private int getChargingPointId(int iapIndex) {

		if (iapIndex == 0)
			return 20338;
		else if (iapIndex == 1)
			return 20337;
		else if (iapIndex == 2)
			return 20336;
		else if (iapIndex == 3)
			return 20339;
		else if (iapIndex == 4)
			return 20343;
		else if (iapIndex == 5)
			return 20340;
		else if (iapIndex == 6)
			return 20344;
		else if (iapIndex == 7)
			return 20345;
		else if (iapIndex == 8)
			return 20341;
		else if (iapIndex == 9)
			return 20346;
		else if (iapIndex == 10)
			return 20347;
		else if (iapIndex == 11)
			return 20348;
		else if (iapIndex == 12)
			return 20349;
		else if (iapIndex == 13)
			return 20350;
		else if (iapIndex == 14)
			return 20351;
		else if (iapIndex == 15)
			return 20352;
		else if (iapIndex == 16)
			return 20353;
		else if (iapIndex == 17)
			return 20354;
		else if (iapIndex == 18)
			return 20355;

		else if (iapIndex == 35)
			return 20356;
		else if (iapIndex == 41)
			return 20357;
		else if (iapIndex == 36)
			return 20358;
		else if (iapIndex == 37)
			return 20359;
		else if (iapIndex == 38)
			return 20359;
		else if (iapIndex == 39)
			return 20360;
		else if (iapIndex == 40)
			return 20361;

		return 0;
	}
}
