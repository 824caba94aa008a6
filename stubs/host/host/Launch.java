package host;

import com.fentera.GameEngine.Module;
import com.fentera.util.ui.Component;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part, not the game: the README's start command. Starts MainActivity, runs 60 frames of the
 * game on the GPU stand-in and prints the screen it shows with its visible components.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void start() {
    GdxHarness game = GdxHarness.boot().frames(60);
    Module screen = GdxHarness.top(false);
    System.out.println("The game shows " + screen.getClass().getSimpleName() + ":");
    print(ReflectionHelpers.getField(screen, "ui"), "  ");
    game.close();
  }

  private static void print(Component c, String indent) {
    if (!(Boolean) ReflectionHelpers.getField(c, "visible")) return;
    Object number = c.getClass().getSimpleName().equals("CCLabelAtlas")
        ? " \"" + ReflectionHelpers.getField(c, "number") + "\"" : "";
    System.out.printf("%s%s %s%s at (%.0f, %.0f), %.0fx%.0f%n", indent, c.getClass().getSimpleName(),
        c.getName(), number, c.getWorldX(), c.getWorldY(), c.getWidth(), c.getHeight());
    List<Component> children = ReflectionHelpers.getField(c, "children");
    for (Component child : children) print(child, indent + "  ");
  }
}
