/*
 * Runs aapt2 dump on the packaged target/app.ap_ and checks the output against BuildConfig's
 * package name and version fields and against every field of each nested R class.
 */
package com.zenveMex.highwind.pid;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppTest {
  private static String dump(String what) throws Exception {
    Process p = new ProcessBuilder("aapt2", "dump", what, "target/app.ap_").start();
    return new String(p.getInputStream().readAllBytes());
  }

  @Test
  public void packageIsNamedByBuildConfig() throws Exception {
    assertTrue(dump("badging").startsWith(String.format("package: name='%s' versionCode='%d' versionName='%s'",
        BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)));
  }

  @Test
  public void everyRIdNamesItsResource() throws Exception {
    // Dots become underscores because Java field names in R cannot contain dots, so resource names
    // from the dump can then match them.
    String resources = dump("resources").replace('.', '_');
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (var f : type.getFields()) {
        // %08x pads the id to eight hex digits, so an id of 1 gives 0x00000001.
        String entry = String.format("0x%08x %s/%s", f.getInt(null), type.getSimpleName(), f.getName());
        assertTrue(entry, resources.contains(entry));
      }
    }
  }
}
