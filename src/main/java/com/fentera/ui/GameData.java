/*
 * Holds the player's money, gems, VIP score, ten item counts, flags and last daily reward time in
 * static fields. The private constructor fills them from the "GameData" preferences on the first
 * getInstance(), and save() writes all of them back. The add methods save only when asked, so a
 * change made with save false is kept only if a later save() runs.
 */
package com.fentera.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.fentera.GameEngine.GameConfig;

/**
 * The player's saved data, kept in libGDX Preferences.
 */
public class GameData {
	private static GameData instance;
	private final Preferences prefs;

	/**
	 * These are static, but they hold the saved values only after getInstance() has run once,
	 * which V3Main.create() does.
	 */
	private static int money, gem, vipScore;
	private static final int[] items = new int[10];
	public static boolean login_First, login_First2, isxinshou;
	/** when the daily reward was last taken */
	public static long startGameDate7;

	private GameData() {
		prefs = Gdx.app.getPreferences("GameData");
		money = prefs.getInteger("money", 0);
		gem = prefs.getInteger("gem", 0);
		vipScore = prefs.getInteger("vipScore", 0);
		for (int i = 0; i < items.length; i++) {
			items[i] = prefs.getInteger("item" + i, 0);
		}
		login_First = prefs.getBoolean("login_First", true);
		login_First2 = prefs.getBoolean("login_First2", true);
		isxinshou = prefs.getBoolean("isxinshou", false);
		startGameDate7 = prefs.getLong("startGameDate7", 0);
	}

	/** Loads the saved data on the first call. */
	public static synchronized GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
		}
		return instance;
	}

	public void save() {
		prefs.putInteger("money", money);
		prefs.putInteger("gem", gem);
		prefs.putInteger("vipScore", vipScore);
		for (int i = 0; i < items.length; i++) {
			prefs.putInteger("item" + i, items[i]);
		}
		prefs.putBoolean("login_First", login_First);
		prefs.putBoolean("login_First2", login_First2);
		prefs.putBoolean("isxinshou", isxinshou);
		prefs.putLong("startGameDate7", startGameDate7);
		prefs.flush();
	}

	/** Counts one more purchase of that iap in the saved data. */
	public void platformIAP(int iap) {
		// Stored only under "iap" plus the index, such as "iap46", and flushed at once; save()
		// does not touch it.
		prefs.putInteger("iap" + iap, prefs.getInteger("iap" + iap, 0) + 1);
		prefs.flush();
	}

	public static int getmoney() {
		return money;
	}

	public static int getgem() {
		return gem;
	}

	public static void addmoney(int n, boolean save) {
		money += n;
		if (save) {
			getInstance().save();
		}
	}

	public static void addgem(int n, boolean save) {
		gem += n;
		if (save) {
			getInstance().save();
		}
	}

	public static void addItem(int id, int n, boolean save) {
		// id must be 0 to 9, or the array access throws.
		items[id] += n;
		if (save) {
			getInstance().save();
		}
	}

	public static void addvipScore(int n) {
		// Never saves by itself; the score is written at the next save().
		vipScore += n;
	}

	/** A screen nearer 4:3 than 16:9. */
	public static boolean ispad() {
		// The ratio 1.5 lies between 4:3 and 16:9: 1024x768 gives 1.33 and counts, 1280x720 gives
		// 1.78 and doesn't.
		return (float) GameConfig.SW / GameConfig.SH < 1.5f;
	}
}
