package cn.cmgame.billing.api.game.main;

/** Stand-in for China Mobile's game SDK interstitial callbacks (see Tool). */
public interface Listener {
	void onAdInitSucessed(String msg);

	void onAdInitFailed(String msg);

	void onAdPresent(String msg);

	void onAdNoAd(String msg);

	void onAdFailed(String msg);

	void onAdClick(String msg);

	void onAdClosed(String msg);
}
