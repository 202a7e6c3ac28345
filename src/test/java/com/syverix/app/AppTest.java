/*
 * Robolectric tests that the generated R and BuildConfig classes agree with what the Android
 * runtime reports for the loaded package. Each R field id must resolve back to its own name, and
 * the package manager's version and debuggable flag must match BuildConfig.
 */
package com.syverix.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdInRIsItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        String name = type.getSimpleName() + "/" + field.getName();
        // R turns the dots in style names into underscores, so they are turned back before
        // comparing: field Theme_App is expected as style/Theme.App.
        if (type == R.style.class) name = name.replace('_', '.');
        // getResourceName returns package:type/entry, so the expected name is built in that same
        // form.
        assertEquals(BuildConfig.APPLICATION_ID + ":" + name,
            app.getResources().getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void hostLoadsThePackageBuildConfigDescribes() throws Exception {
    PackageInfo info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    // DEBUG must be true exactly when the FLAG_DEBUGGABLE bit is set in the application flags.
    assertEquals(BuildConfig.DEBUG, (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
  }
}
