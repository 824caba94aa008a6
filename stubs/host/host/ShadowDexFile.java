package host;

import dalvik.system.DexFile;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part, not the game: ART's DexFile, whose natives are empty under Robolectric. Its class
 * list is the app's own compiled classes, read from the folder they were loaded from.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
  @Implementation
  protected static String[] getClassNameList(Object cookie) throws Exception {
    String app = "com/elmefen/sdk/zwmobi4096App.class";
    String url = ShadowDexFile.class.getClassLoader().getResource(app).toURI().getPath();
    Path root = Paths.get(url.substring(0, url.length() - app.length()));
    try (Stream<Path> files = Files.walk(root)) {
      return files.map(p -> root.relativize(p).toString())
          .filter(n -> n.endsWith(".class"))
          .map(n -> n.substring(0, n.length() - 6).replace(File.separatorChar, '.'))
          .toArray(String[]::new);
    }
  }
}
