package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.ui.GameData;
import com.fentera.veggies3.MainActivity;
import java.time.Duration;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part, not the game: starts MainActivity under Robolectric and plays the GL thread that
 * would drive libGDX there: one call, one frame, on the GPU stand-in (FakeGL).
 */
public final class GdxHarness {
  public final ActivityController<MainActivity> controller;
  public final MainActivity activity;
  public final AndroidGraphics graphics;
  private final GL10 gl = (GL10) new FakeGL().proxy;

  private GdxHarness(int width, int height) {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    ReflectionHelpers.setStaticField(GameData.class, "instance", null); // saved data of this run
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    graphics = (AndroidGraphics) activity.getGraphics();
    graphics.setGL20((com.badlogic.gdx.graphics.GL20) gl);
    graphics.onSurfaceChanged(gl, width, height); // create() and resize()
  }

  public static GdxHarness boot() {
    return new GdxHarness(1280, 720);
  }

  /** Advances the clock and renders one frame. */
  public GdxHarness frame(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    graphics.onDrawFrame(gl);
    return this;
  }

  public GdxHarness frames(int n) {
    for (int i = 0; i < n; i++) frame(16);
    return this;
  }

  /** Sends a touch at (x, y), in game coordinates (origin bottom-left); the next frame hands it on. */
  public GdxHarness touch(int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, graphics.getHeight() - y, 0);
    view().dispatchTouchEvent(e);
    e.recycle();
    return this;
  }

  /** A tap at (x, y), in game coordinates, and the frame that delivers it. */
  public GdxHarness tap(float x, float y) {
    return touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_UP, x, y).frame(16);
  }

  public GdxHarness key(int keyCode) {
    view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    return frame(16);
  }

  public View view() {
    return graphics.getView();
  }

  /** The current screen, or with popup true the popup; null when there is none. */
  public static Module top(boolean popup) {
    if (popup) return ReflectionHelpers.getStaticField(GameManager.class, "popup");
    List<Module> screens = ReflectionHelpers.getStaticField(GameManager.class, "screens");
    return screens.get(screens.size() - 1);
  }

  /** Ends the activity as a user leaving the game would: V3Main.dispose() runs. */
  public void close() {
    activity.finish();
    controller.pause().stop().destroy();
  }
}
