/*
 * Drives GameManager in a booted game, where each switch or popup request is applied on the next
 * frame. There the new module is loaded, initialised and run before the one it replaces is
 * released. Recorder modules log every call into the shared calls list, prefixed with their name,
 * so tests compare the exact order of loading, input and release.
 */
package com.fentera.GameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.ui.UI_xuanguan_xiao;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;
import host.GdxHarness;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The engine under the screens: switches, input, the UI tree, drawing, in the running game. */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {
  /**
   * One frame after boot the level select is the bottom screen, which the later asserts compare
   * against.
   */
  private final GdxHarness game = GdxHarness.boot().frames(1);
  private final List<String> calls = new ArrayList<>();

  /** A module that loads the tv_show UI and tells what it is asked. */
  private class Recorder extends Module {
    final String who;
    Component ui;
    boolean ran;
    Recorder(String who) { this.who = who; }
    void add(String call) { calls.add(who + " " + call); }
    @Override public void loadAssetManager() {
      add("load");
      ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_tv_show_json));
      ui.loadAllTextureAtlas(false);
    }
    @Override public boolean initialize() {
      // Logs whether button_buy.png can already be found, which shows loadAssetManager loaded the
      // atlases before initialize.
      add("init " + (ResourceManager.getAtlasRegion("button_buy.png") != null));
      ui.init();
      ui.addUITouchListener(this);
      return false;
    }
    @Override public void run() { ran = true; }
    @Override public void paint() { ui.paint(); }
    @Override public void release() { add("release"); ui.unLoadAllTextureAtlas(); }
    @Override public void onTouchEvent(MotionEvent e) {
      // Logs the action and the y coordinate cut to int, e.g. 'touch 0 320' for the down of a tap
      // at y 320.
      add("touch " + e.getAction() + " " + (int) e.getY());
      ui.onTouchEvent(e);
    }
    @Override public void onUITouchEvent(Component c, MotionEvent e) {
      // Only the release names the component, so a tap on a button yields one 'ui' entry after its
      // two touch entries.
      if (e.getAction() == MotionEvent.ACTION_UP) add("ui " + c.getName());
    }
    @Override public boolean onKeyUp(int keyCode, SocoKeyEvent msg) { add("key " + keyCode); return false; }
  }

  @After
  public void close() {
    game.close();
  }

  @Test
  public void aScreenLoadsBeforeItStartsDrawsAndIsReleasedWhenLeft() {
    Module first = GdxHarness.top(false);
    Recorder screen = new Recorder("s");
    GameManager.ChangeModule(screen);
    assertSame(first, GdxHarness.top(false)); // not before the next frame
    // The static batch's draw count before the frame, to show that the new screen's paint reached
    // it.
    SpriteBatch batch = ReflectionHelpers.getStaticField(DrawUtil.class, "batch");
    int drawn = batch.totalRenderCalls;
    game.frame(16);
    assertSame(screen, GdxHarness.top(false));
    assertEquals(List.of("s load", "s init true"), calls);
    assertTrue(screen.ran);
    assertTrue(batch.totalRenderCalls > drawn);

    // A null module returns to the previous screen and releases the one being left.
    GameManager.ChangeModule(null);
    game.frame(16);
    assertSame(first, GdxHarness.top(false));
    assertEquals("s release", calls.get(2));
    GameManager.ChangeModule(null);
    game.frame(16);
    assertSame(first, GdxHarness.top(false)); // there is no screen before the first
  }

  @Test
  public void aPopupTakesTheInputUntilItCloses() {
    Recorder screen = new Recorder("s"), popup = new Recorder("p");
    GameManager.ChangeModule(screen);
    GameManager.popupModule(popup);
    game.frame(16);
    calls.clear();
    game.tap(450, 320).key(4); // Button_buy01 is at (400, 310), 160x60, on both
    // Input goes only to the popup; the screen beneath logs nothing.
    assertEquals(List.of("p touch 0 320", "p touch 1 320", "p ui Button_buy01", "p key 4"), calls);
    assertSame(popup, GdxHarness.top(true));

    calls.clear();
    Recorder second = new Recorder("q");
    GameManager.popupModule(second);
    game.frame(16);
    // Replacing a popup loads and initialises the new one before the old one is released.
    assertEquals(List.of("q load", "q init true", "p release"), calls);
    assertSame(second, GdxHarness.top(true));

    calls.clear();
    GameManager.popupModule(null);
    // Once the popup closes, taps reach the screen again: (800, 320) lands on Button_buy02 and
    // (300, 100) on no button, so that tap gives touches but no 'ui' entry.
    game.frame(16).tap(450, 320).tap(800, 320).tap(300, 100);
    assertEquals(List.of("q release", "s touch 0 320", "s touch 1 320", "s ui Button_buy01",
        "s touch 0 320", "s touch 1 320", "s ui Button_buy02", "s touch 0 100", "s touch 1 100"), calls);
    assertEquals(null, GdxHarness.top(true));
  }

  @Test
  public void clippingNeedsRoomLeft() {
    game.frame(16);
    // clipBegin reports whether any area is left to draw in; this band lies inside the 1280x720
    // screen.
    assertTrue(DrawUtil.clipBegin(0, 195, 1280, 455));
    assertFalse(DrawUtil.clipBegin(0, 700, 1280, 10)); // outside the clip above
    DrawUtil.clipEnd();
    assertTrue(GdxHarness.top(false) instanceof UI_xuanguan_xiao);
  }
}
