package host;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part, not the game: Robolectric shadow of libGDX's AndroidGraphics. EGL can't run under
 * Robolectric, so the GL 2.0 check answers yes; pause() and destroy() run their frame at once,
 * since no GL thread renders here (GdxHarness plays it).
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
  @RealObject private AndroidGraphics real;

  @Implementation
  protected boolean checkGL20() {
    return true;
  }

  @Implementation
  protected void pause() {
    if (!(Boolean) ReflectionHelpers.getField(real, "running")) return;
    ReflectionHelpers.setField(real, "running", false);
    ReflectionHelpers.setField(real, "pause", true);
    real.onDrawFrame(null);
  }

  @Implementation
  protected void destroy() {
    ReflectionHelpers.setField(real, "running", false);
    ReflectionHelpers.setField(real, "destroy", true);
    real.onDrawFrame(null);
  }
}
