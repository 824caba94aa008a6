/*
 * Boots MainActivity as the launcher would and checks channel and ad start-up, statistics, toasts
 * and the interstitial ad's network gate. It also checks the Baidu payment answers with their
 * toasts and stored order, the one-purchase-at-a-time rule, and the exit and pause dialogs.
 * Callbacks posted to the main looper are run with idle before their effects are read. After each
 * test the game is closed and the shared pay answer reset.
 */
package com.fentera.veggies3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;
import cn.cmgame.billing.api.game.main.Tool;
import com.duoku.platform.single.DKPlatform;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.SynTime;
import com.fentera.technology.iap.IapConfig;
import com.fentera.ui.UI_xuanguan_xiao;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import host.GdxHarness;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final DKPlatform baidu = DKPlatform.getInstance();
  private final List<String> told = new ArrayList<>();
  /**
   * Logs each payment result as 'ok order', e.g. 'false o1' for an unpaid order o1.
   */
  private final PaymentListener listener = (ok, order) -> told.add(ok + " " + order);
  private GdxHarness game;

  @After
  public void close() {
    if (game != null) game.close();
    baidu.payAnswer = "{\"function_status_code\":3014}";
  }

  /**
   * Drains the main looper so callbacks posted by the activity have run before the asserts read
   * their effects.
   */
  private void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void assertToast(String text) {
    assertEquals(text, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void startRunsTheGameChannelStatisticsAndAds() {
    int inits = baidu.inits, ads = baidu.bdgameInits;
    game = GdxHarness.boot().frames(2);
    assertTrue(GdxHarness.top(false) instanceof UI_xuanguan_xiao);
    assertEquals(inits + 2, baidu.inits); // init_baidu's and the channel's
    // Ads are started twice as well, and TalkingData gets the baidu channel and an anonymous
    // account.
    assertEquals(ads + 2, baidu.bdgameInits);
    assertEquals("baidu", TalkingDataGA.channelId);
    assertEquals(TDGAAccount.AccountType.ANONYMOUS, TDGAAccount.last.type);
    assertEquals("1.0", TDGAAccount.last.gameServer);
    assertTrue(SynTime.time > 0);
  }

  @Test
  public void aSecondToastReplacesTheFirstOnTheMainThread() {
    game = GdxHarness.boot();
    game.activity.showToast("one");
    Toast first = ShadowToast.getLatestToast();
    assertNotNull(first);
    game.activity.showToast("two");
    // The second call reuses the first Toast object and only replaces its text.
    assertSame(first, ShadowToast.getLatestToast());
    assertToast("two");
  }

  @Test
  public void interstitialNeedsTheNetworkAndTakesOneRequestAtATime() {
    game = GdxHarness.boot();
    int shows = Tool.shows;
    game.activity.showAdsInterval(3, flags -> told.add("finish " + flags));
    // Requested while the first is pending, this one is dropped: only 'finish 3' arrives and one
    // ad is shown.
    game.activity.showAdsInterval(4, flags -> told.add("dropped " + flags));
    idle();
    assertEquals(List.of("finish 3"), told);
    assertEquals(shows + 1, Tool.shows);

    ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo up = cm.getActiveNetworkInfo();
    // Without an active network the request ends in a toast and never reaches a listener.
    shadowOf(cm).setActiveNetworkInfo(null);
    game.activity.showAdsInterval(5, flags -> told.add("offline " + flags));
    idle();
    assertToast("请连接网络后，重新登录游戏！");
    assertEquals(1, told.size());
    // The game is closed with the network still off, so the next boot starts without it.
    game.close();

    game = GdxHarness.boot(); // offline at the start: never, even once the network is back
    shadowOf(cm).setActiveNetworkInfo(up);
    assertTrue(game.activity.isNetworkAvailable(game.activity));
    game.activity.showAdsInterval(6, flags -> told.add("late " + flags));
    idle();
    assertEquals(1, told.size());
    assertEquals(shows + 1, Tool.shows);
  }

  /**
   * Buys item 46 under the given order and drains the looper for DKPlatform's answer. Returns the
   * Baidu order id saved in the dkplatform preferences, or null while none has been saved.
   */
  private String pay(String order) {
    game.activity.pay(46, order, IapConfig.getIapInfo(46), listener);
    idle();
    return RuntimeEnvironment.getApplication().getSharedPreferences("dkplatform", 0)
        .getString("payment_orderid", null);
  }

  @Test
  public void eachPayAnswerTellsTheListenerAndFreesTheChannel() {
    game = GdxHarness.boot();
    assertNull(pay("o1")); // unpaid by default
    assertEquals("false o1", told.get(0));
    assertToast("玩家关闭支付中心");

    baidu.payAnswer = "{\"function_status_code\":3010,\"bd_order_id\":\"bd1\",\"bd_order_price\":\"6\"}";
    assertEquals("bd1", pay("o2"));
    assertEquals("true o2", told.get(1));
    // The props passed to DKPlatform are checked as id, price and name.
    assertEquals("0 6 新手礼包", baidu.props.id + " " + baidu.props.price + " " + baidu.props.name);
    assertToast("道具购买成功!\n金额:6元");
    assertEquals("o2", game.activity.getOrderID());

    // Each failure code pairs with its toast. The saved Baidu order id stays bd2, written by the
    // first answer that carried one, since the later answers have none.
    String[][] failures = {{"3011,\"bd_order_id\":\"bd2\"", "购买失败"}, {"3012", "玩家取消支付"},
        {"3013", "购买出现异常"}, {"3015", "用户透传数据不合法"}, {"42", "未知情况"}};
    for (String[] f : failures) {
      baidu.payAnswer = "{\"function_status_code\":" + f[0] + "}";
      assertEquals("bd2", pay("o-" + f[1]));
      assertEquals("false o-" + f[1], told.get(told.size() - 1));
      assertToast(f[1]);
    }
  }

  @Test
  public void aPurchaseWhileOneIsPendingIsIgnored() {
    game = GdxHarness.boot();
    // The second pay comes before the first is answered and is ignored; once the answer arrives
    // the channel accepts the third.
    game.activity.pay(46, "first", IapConfig.getIapInfo(46), listener);
    game.activity.pay(46, "second", IapConfig.getIapInfo(46), listener);
    idle();
    assertEquals(List.of("false first"), told);
    pay("third");
    assertEquals(List.of("false first", "false third"), told);
  }

  @Test
  public void exitAndPauseReachTheBaiduDialogs() {
    game = GdxHarness.boot();
    int pauses = baidu.pauses;
    assertTrue(game.activity.isChannelPause());
    game.activity.channelPause(null);
    idle();
    assertEquals(pauses + 1, baidu.pauses);

    assertTrue(game.activity.isChannelExit());
    game.activity.channelExit(null);
    idle();
    // Exit finishes the activity and kills the process.
    assertTrue(game.activity.isFinishing());
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));

    // With the static channel cleared, neither dialog is offered and the order id is empty.
    BaseActivity.channel = null;
    assertFalse(game.activity.isChannelExit());
    assertFalse(game.activity.isChannelPause());
    assertEquals("", game.activity.getOrderID());
  }

  @Test
  public void resumeAndPauseReachStatisticsAndTheChannel() {
    game = GdxHarness.boot();
    int resumes = TalkingDataGA.resumes, pauses = TalkingDataGA.pauses;
    int channelResumes = baidu.statisticResumes, channelPauses = baidu.statisticPauses;
    // Each lifecycle step reaches TalkingData and the Baidu statistics exactly once.
    game.controller.pause();
    assertEquals(pauses + 1, TalkingDataGA.pauses);
    assertEquals(channelPauses + 1, baidu.statisticPauses);
    game.controller.resume();
    assertEquals(resumes + 1, TalkingDataGA.resumes);
    assertEquals(channelResumes + 1, baidu.statisticResumes);
  }
}
