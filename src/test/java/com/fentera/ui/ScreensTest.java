/*
 * Opens each screen through GameManager in a booted game and plays it with taps, keys and frames.
 * Each test checks which screen or popup follows, what is shown, and what reaches the GameData
 * preferences. The game is closed after each test, and the shared DKPlatform pay answer is reset.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.duoku.platform.single.DKPlatform;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.support.pay.PayStatusListener;
import com.fentera.technology.ChannelBaiDu;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.ui.Component;
import com.fentera.veggies3.BaseActivity;
import host.GdxHarness;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Each screen opened with GameManager in the running game, driven by taps and keys. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  /**
   * Game coordinates, origin bottom-left, of the close and confirm buttons on screens that share
   * that panel.
   */
  private static final float[] CLOSE = {870, 510}, CONFIRM = {600, 210}; // on the 640x400 panel
  private final SharedPreferences saved =
      RuntimeEnvironment.getApplication().getSharedPreferences("GameData", 0);
  private GdxHarness game;

  @After
  public void close() {
    game.close();
    // DKPlatform is one shared instance, so its pay answer is put back to the unpaid one used by
    // default.
    DKPlatform.getInstance().payAnswer = "{\"function_status_code\":3014}";
  }

  /**
   * Boots on first use, so a test may boot first to arrange saved data or the channel. It then
   * renders one frame so the queued switch takes effect.
   */
  private <M extends Module> M open(M module, boolean popup) {
    if (game == null) game = GdxHarness.boot().frames(1);
    if (popup) GameManager.popupModule(module); else GameManager.ChangeModule(module);
    game.frame(16);
    return module;
  }

  private GdxHarness tap(float[] at) {
    return game.tap(at[0], at[1]).frame(16);
  }

  private static boolean visible(Module m, String name) {
    Component ui = ReflectionHelpers.getField(m, "ui");
    return ReflectionHelpers.getField(ui.getComponent(name), "visible");
  }

  @Test
  public void refreshNoticeShowsOneTextAndClosesButNotByBackInTheTutorial() {
    UI_tianti_ontime notice = open(new UI_tianti_ontime(), true);
    // Of the notice's three texts only text_ctim2 is shown, and the diamond icon is hidden.
    assertEquals(List.of(false, false, true, false), List.of(visible(notice, "text_trefresh"),
        visible(notice, "text_ctime"), visible(notice, "text_ctim2"), visible(notice, "tiocn_diamond06")));
    tap(CONFIRM);
    assertNull(GdxHarness.top(true));
    tap(CLOSE);
    open(new UI_tianti_ontime(), true);
    game.key(4).frame(16);
    assertNull(GdxHarness.top(true));

    open(notice = new UI_tianti_ontime(), true);
    // With the tutorial flagged as running, back leaves the notice open; the flag is reset in
    // finally so it cannot leak into later tests.
    ReflectionHelpers.setField(Jiaoxue.instance(), "running", true);
    try {
      game.key(4).frame(16);
    } finally {
      ReflectionHelpers.setField(Jiaoxue.instance(), "running", false);
    }
    assertSame(notice, GdxHarness.top(true));
  }

  @Test
  public void tvShowGrantsGemsOrCoinsAfterTheAdAndCloses() {
    UI_tv_show tv = open(new UI_tv_show(), false);
    game.tap(450, 330).frame(16); // Button_buy01; the ad stand-in answers on the next frame
    // The granted ad opens the reward popup, and 60 gems are already credited.
    assertTrue(GdxHarness.top(true) instanceof UI_LuckyTree_Reword);
    assertEquals(60, GameData.getgem());
    game.tap(10, 10).frame(16);
    assertNull(GdxHarness.top(true));
    // Button_buy02 credits 5000 coins, saved at once, and the tv screen stays below the closed
    // reward.
    game.tap(760, 330).frame(16).tap(10, 10).frame(16); // Button_buy02
    assertEquals(5000, GameData.getmoney());
    assertEquals(5000, saved.getInt("money", 0));
    assertSame(tv, GdxHarness.top(false));
    tap(CLOSE);
    assertTrue(GdxHarness.top(false) instanceof UI_xuanguan_xiao);
  }

  @Test
  public void updateInfoPlaysInTurnScrollsSpringsBackAndClosesToTheDailyReward() {
    UI_updateInfo info = open(new UI_updateInfo(), false);
    List<Integer> sounds = new ArrayList<>();
    // The screen steps by its own system_time, so setting it 100 ms back makes each frame count as
    // 100 ms. A sound id is kept only when it changes.
    for (int i = 0; i < 70; i++) { // 100 ms a frame, for its own clock
      ReflectionHelpers.setField(info, "system_time", System.currentTimeMillis() - 100);
      game.frame(16);
      int id = ReflectionHelpers.getField(info, "soundid");
      if (sounds.isEmpty() || sounds.get(sounds.size() - 1) != id) sounds.add(id);
    }
    assertEquals(List.of(0, 1, 2, 3, 4, 5), sounds);
    for (ParticleEffect effect : info.pe) assertTrue(effect.getEmitters().first().getActiveCount() > 0);

    // Down at y 400 and a move (action 2) to y 300 drag the page by -100; after the release, ten
    // frames bring it back to 0.
    game.touch(0, 640, 400).touch(2, 640, 300).frame(16);
    assertEquals(-100f, (float) ReflectionHelpers.getField(info, "tuodongDistance"), 0);
    game.touch(1, 640, 300).frames(10);
    assertEquals(0f, (float) ReflectionHelpers.getField(info, "tuodongDistance"), 0);

    // Closing marks the first login done, returns to the level select and opens the daily reward
    // over it.
    game.tap(1150, 670).frame(16); // button_close00
    assertTrue(GdxHarness.top(false) instanceof UI_xuanguan_xiao);
    assertTrue(GdxHarness.top(true) instanceof UI_MRjiangli7);
    assertFalse(saved.getBoolean("login_First", true));

    long before = System.currentTimeMillis();
    tap(CLOSE);
    assertNull(GdxHarness.top(true));
    assertTrue(saved.getLong("startGameDate7", 0) >= before);
  }

  @Test
  public void updateInfo2OpensTheRewardOrLevelSelectByDayAndFanhuiOnce() {
    game = GdxHarness.boot().frames(1);
    // With the reward already taken today, closing leads to the large level select instead of the
    // reward.
    GameData.startGameDate7 = System.currentTimeMillis(); // reward taken today
    open(new UI_updateInfo2(false), false);
    game.tap(10, 10).frame(16);
    assertTrue(GdxHarness.top(true) instanceof UI_xuanguan_da);
    assertFalse(saved.getBoolean("login_First", true) || saved.getBoolean("login_First2", true));
    tap(CLOSE);
    assertNull(GdxHarness.top(true));

    GameData.startGameDate7 = 0; // a new day
    open(new UI_updateInfo2(false), false);
    game.tap(10, 10).frame(16);
    assertTrue(GdxHarness.top(true) instanceof UI_MRjiangli7);
    tap(CLOSE);

    UI_tv_show tv = open(new UI_tv_show(), false);
    open(new UI_updateInfo2(true), false);
    tap(CLOSE); // button_close00: fanhui gives the level select, over the screen before
    assertTrue(GdxHarness.top(true) instanceof UI_xuanguan_da);
    assertSame(tv, GdxHarness.top(false));
    tap(CLOSE);
    assertNull(GdxHarness.top(true));

    // Two minutes across midnight count as one day, and almost 24 hours within one day count as
    // none, so getIntervalDays counts calendar days in the default zone.
    long day = 24 * 3600 * 1000L, midnight = java.time.LocalDate.of(2026, 3, 1)
        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    assertEquals(1, UI_MRjiangli7.getIntervalDays(midnight - 60000, midnight + 60000));
    assertEquals(0, UI_MRjiangli7.getIntervalDays(midnight + 60000, midnight + day - 60000));
  }

  @Test
  public void starterPackGrantsOnlyWhenPaid() {
    UI_xinshoulibao pack = open(new UI_xinshoulibao(), false);
    assertTrue(visible(pack, "lbg02"));
    tap(CONFIRM); // unpaid
    assertSame(pack, GdxHarness.top(false));
    assertEquals(0, GameData.getmoney());

    // An answer with this status code and a Baidu order id makes the payment succeed.
    DKPlatform.getInstance().payAnswer = "{\"function_status_code\":3010,\"bd_order_id\":\"b\"}";
    tap(CONFIRM);
    assertTrue(GdxHarness.top(false) instanceof UI_xuanguan_xiao);
    // The pack's grant as saved: coins, gems, three item counts, VIP score and a count for iap46.
    assertEquals(List.of(20000, 600, 5, 2, 1, 60, 1), List.of(saved.getInt("money", 0),
        saved.getInt("gem", 0), saved.getInt("item0", 0), saved.getInt("item2", 0),
        saved.getInt("item6", 0), saved.getInt("vipScore", 0), saved.getInt("iap46", 0)));
    assertTrue(saved.getBoolean("isxinshou", false));

    open(new UI_xinshoulibao(), false);
    tap(CLOSE);
    assertTrue(GdxHarness.top(false) instanceof UI_xuanguan_xiao);
  }

  @Test
  public void levelSelectShowsSavedCoinsPlaysMusicOnceAndReissuesOrders() {
    saved.edit().putInt("money", 1234).putInt("gem", 56).commit();
    game = GdxHarness.boot();
    int[] checks = {0};
    // The static channel is replaced before any frame runs, so the checkPay made as the level
    // select starts is counted; exactly one is expected.
    ReflectionHelpers.setStaticField(BaseActivity.class, "channel", new ChannelBaiDu(game.activity) {
      @Override public void checkPay(PayStatusListener listener) { checks[0]++; }
    });
    game.frames(2);
    Component ui = ReflectionHelpers.getField(GdxHarness.top(false), "ui");
    assertEquals("1234", ReflectionHelpers.getField(ui.getComponent(UIStr.json_public_name_coinnum), "number"));
    assertEquals("56", ReflectionHelpers.getField(ui.getComponent(UIStr.json_public_name_diamondnum), "number"));
    assertEquals(1, checks[0]);
    // The track playing after boot is still the same object 30 frames later, so it is not
    // restarted.
    Music music = ReflectionHelpers.getStaticField(AudioUtil.class, "music");
    game.frames(30);
    assertSame(music, ReflectionHelpers.getStaticField(AudioUtil.class, "music"));
    assertTrue(music.isPlaying());
  }
}
