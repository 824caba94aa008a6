package host;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import javax.microedition.khronos.opengles.GL10;

/**
 * Host part, not the game: the GPU. One Proxy for libGDX's GL20 and Android's GL10 that answers
 * 0/false/null, but for the version text, new shader and program ids, and compile/link status ok.
 */
public final class FakeGL {
  private final AtomicInteger ids = new AtomicInteger();
  public final Object proxy =
      Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
          (self, method, args) -> {
            switch (method.getName()) {
              case "glGetString":
                return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
              case "glCreateShader":
              case "glCreateProgram":
                return ids.incrementAndGet();
              case "glGetShaderiv":
              case "glGetProgramiv": {
                int pname = (Integer) args[1];
                // Compile and link status are set to 1 whatever the shader source, so a shader a
                // real GL driver would reject still counts as compiled here.
                if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                  ((IntBuffer) args[2]).put(0, 1);
                }
                return null;
              }
              case "hashCode": return System.identityHashCode(self);
              case "equals": return self == args[0];
              case "toString": return "FakeGL";
              default: {
                Class<?> r = method.getReturnType();
                if (r == int.class) return 0;
                if (r == boolean.class) return false;
                if (r == long.class) return 0L;
                if (r == float.class) return 0f;
                return null;
              }
            }
          });
}
