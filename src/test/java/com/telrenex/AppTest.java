/*
 * Boots the application that Robolectric builds from the manifest and checks two things. First,
 * the package's launch intent leads to an activity whose start button shows after full lifecycle
 * setup. Second, the metrics SDK, started along with the application, asks to start its service.
 */
package com.telrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as Android starts it: from the manifest, with Zalogi, at the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsAtLauncherScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Zalogi);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is read from the launch intent's component, so the test follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity.findViewById(R.id.buttonStart).isShown());
    }

    @Test
    public void zalogiActivatesAppMetrica() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK starts its service from threads of its own: wait for it, at most 10 s.
        Intent service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Peeks without removing and gives null until a service start is recorded, which ends
            // the loop early.
            service = shadowOf(app).peekNextStartedService();
        }
        // If nothing started within the 100 tries, service is still null and this line fails the
        // test by throwing.
        assertEquals("com.yandex.metrica.IMetricaService", service.getAction());
    }
}
