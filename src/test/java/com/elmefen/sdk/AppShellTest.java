/*
 * Checks the application Robolectric builds from the manifest. load_init fills the static
 * pre_class plugin list, and lifecycle callbacks are passed on to those plugins. read_config uses
 * built-in defaults until a config file exists, and gettype maps the SIM's IMSI to a carrier
 * constant. The Baidu plugin starts DKPlatform as baidu_params in global_config say. Each test
 * resets or removes the static state it changes.
 */
package com.elmefen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings.SdkMode;
import com.elmefen.sdk.core.IPre_Init;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application Robolectric starts from the manifest, its plugins, config and carrier. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
  private final zwmobi4096App app = (zwmobi4096App) RuntimeEnvironment.getApplication();
  private final DKPlatform baidu = DKPlatform.getInstance();

  @Test
  public void pluginsAreFoundAndHandedTheLifecycle() throws Exception {
    // pre_class outlives each test, so it is emptied first; load_init then finds exactly one
    // plugin, init_baidu.
    zwmobi4096App.pre_class.clear();
    app.load_init(app);
    assertEquals(1, zwmobi4096App.pre_class.size());
    assertEquals(init_baidu.class, zwmobi4096App.pre_class.get(0).getClass());

    List<String> calls = new ArrayList<>();
    zwmobi4096App.pre_class.add(new IPre_Init() {
      @Override public void init(android.app.Application a) { calls.add("init"); }
      @Override public void onActivityCreate(Activity act) { calls.add("activity"); }
      @Override public void onConfigurationChanged(Configuration c) { calls.add("config"); }
      @Override public void onLowMemory() { calls.add("lowMemory"); }
    });
    // The recorder lands at index 1 behind init_baidu, and removing it in finally keeps it out of
    // later tests even if a call throws.
    try {
      // Calls run in the order the expected list gives: activity creation, configuration change,
      // low memory, then onCreate.
      Robolectric.buildActivity(Activity.class).create();
      app.onConfigurationChanged(new Configuration());
      app.onLowMemory();
      app.onCreate();
    } finally {
      zwmobi4096App.pre_class.remove(1);
    }
    assertEquals(List.of("activity", "config", "lowMemory", "init"), calls);
  }

  @Test
  public void configComesFromTheFilesElseTheDefaults() throws Exception {
    JSONObject defaults = app.read_config(app);
    assertEquals("0.0.1", defaults.getString("version"));
    assertEquals(1, defaults.getInt("very_small_sdk"));
    assertEquals("sdk_1.0.0.jar", defaults.getString("jar_file"));
    assertTrue(defaults.getBoolean("elmefen_skip_application"));

    File f = new File(app.getFilesDir(), "elmefen/config");
    f.getParentFile().mkdirs();
    try (FileWriter w = new FileWriter(f)) {
      w.write("{\"version\":\"2.0\"}");
    }
    // Once the file exists it wins over the defaults, and the result is also left in
    // global_config.
    assertEquals("2.0", app.read_config(app).getString("version"));
    assertEquals("2.0", zwmobi4096App.global_config.getString("version"));
  }

  @Test
  public void carrierFollowsTheImsiPrefix() throws Exception {
    TelephonyManager tel = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    assertEquals(zwmobi4096App.PAD, app.gettype(app)); // no SIM
    // Each IMSI pairs by index with the carrier below; the leading digits decide it, and a prefix
    // matching none gives PAD, as with no SIM.
    String[] imsi = {"460021234567890", "460061234567890", "460111234567890", "204041234567890",
        "460991234567890"};
    int[] type = {zwmobi4096App.MOBILE, zwmobi4096App.UNICOM, zwmobi4096App.TEL, zwmobi4096App.TEL,
        zwmobi4096App.PAD};
    for (int i = 0; i < imsi.length; i++) {
      shadowOf(tel).setSubscriberId(imsi[i]);
      assertEquals(imsi[i], type[i], app.gettype(app));
    }
  }

  /**
   * Clears the Baidu data, init_baidu.setup_ok and global_config, and puts params under
   * baidu_params when given. It then signals an activity creation and drains the main looper, and
   * returns how many DKPlatform inits that caused.
   */
  private int startBaidu(String params) throws Exception {
    int before = baidu.inits;
    baidu.mmData = null;
    baidu.gbData = null;
    init_baidu.setup_ok = 0;
    zwmobi4096App.global_config = new JSONObject();
    if (params != null) {
      zwmobi4096App.global_config.put("baidu_params", params);
    }
    app.onActivityCreate(Robolectric.buildActivity(Activity.class).get());
    shadowOf(Looper.getMainLooper()).idle();
    return baidu.inits - before;
  }

  @Test
  public void baiduStartsInTheModeItsParamsGive() throws Exception {
    int ads = baidu.bdgameInits;
    assertEquals(1, startBaidu("{\"mode\":\"basic\",\"screen\":true,\"migu\":true}"));
    assertEquals(SdkMode.SDK_BASIC, baidu.mode);
    assertTrue(baidu.screen);
    assertTrue(baidu.gbData != null);
    assertEquals(ads + 1, baidu.bdgameInits); // ads start on 5001

    assertEquals(1, startBaidu("{\"mode\":\"pay\",\"mmdata\":true,\"mmid\":\"300\",\"mmkey\":\"K\"}"));
    assertEquals(SdkMode.SDK_PAY, baidu.mode);
    assertEquals("300", baidu.mmData.id);
    assertNull(baidu.gbData);

    // Asking for mmdata without mmkey stops the start before DKPlatform is initialised, and
    // setup_ok stays 0.
    assertEquals(0, startBaidu("{\"mmdata\":true,\"mmid\":\"300\"}")); // no mmkey
    assertEquals(0, init_baidu.setup_ok);

    assertEquals(1, startBaidu(null)); // offline.config's BAIDU plugin
    assertEquals(SdkMode.SDK_PAY, baidu.mode);

    // An empty offline.config leaves no fallback, so with global_config empty nothing starts.
    new FileWriter(new File(app.getFilesDir(), "elmefen/offline.config")).close();
    assertEquals(0, startBaidu(null)); // no params at all
  }
}
