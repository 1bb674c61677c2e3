/*
 * Drives each screen of the chain under Robolectric, whose main looper is paused, so idleFor
 * advances the clock that the loading counts run on. The runLoading helper carries the checks
 * shared by the four loading screens: hidden progress before the tap, a partial count after 3 s,
 * the end text after 20 s more, then the hand-off to the next screen. The last test reads
 * Start2Activity's static elapsedMillis directly, so that count is state shared across instances.
 */
package com.telrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void mainOpensStart() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.buttonStart).performClick();
        assertNextScreen(main, StartActivity.class);
    }

    @Test
    public void startShowsRatingDialog() {
        Activity start = Robolectric.setupActivity(StartActivity.class);
        // Runs main-looper work queued during setup before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) start.getFragmentManager().findFragmentByTag("plain-dialog");
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void startLoadsThenOpensStart2() {
        runLoading(StartActivity.class, StartActivity.LOADING_TIME, R.string.loading, "Finish!", Start2Activity.class);
    }

    @Test
    public void start2UnzipsThenOpensStart3() {
        runLoading(Start2Activity.class, Start2Activity.LOADING_TIME, R.string.unzipping, "Finish!", Start3Activity.class);
    }

    @Test
    public void start3InstallsThenOpensEnd() {
        runLoading(Start3Activity.class, Start3Activity.LOADING_TIME, R.string.installing, "Finish!", EndActivity.class);
    }

    @Test
    public void endFailsThenOpensMain() {
        runLoading(EndActivity.class, EndActivity.LOADING_TIME, R.string.openning, "Error! Try again.", MainActivity.class);
    }

    @Test
    public void returningToScreenRestartsCount() {
        ActivityController<Start2Activity> controller = Robolectric.buildActivity(Start2Activity.class).setup();
        controller.get().findViewById(R.id.buttonOne).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 s of looper time the running count must have moved off zero.
        assertTrue(Start2Activity.elapsedMillis > 0);
        // Walks the lifecycle a user goes through when coming back to the screen; the static count
        // must be back at 0 afterwards, so the screen resets it somewhere on this path.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, Start2Activity.elapsedMillis);
    }

    /**
     * format is a string resource that takes the current percent; end is the text expected once
     * the count is done; next is the screen the second button must open.
     */
    private static void runLoading(Class<? extends Activity> screen, int loadingTime, int format, String end,
            Class<? extends Activity> next) {
        Activity activity = Robolectric.setupActivity(screen);
        // The progress container stays hidden until the first tap.
        assertFalse(activity.findViewById(R.id.containerProgress).isShown());
        activity.findViewById(R.id.buttonOne).performClick();
        activity.findViewById(R.id.buttonOne).performClick();
        assertTrue(activity.findViewById(R.id.containerProgress).isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView text = activity.findViewById(R.id.txtLoading);
        int percent = ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress();
        // A second tap must not start a second run: the count can't pass the time that went by.
        assertTrue(percent > 0 && percent <= 3000 * 100 / loadingTime);
        // The label must be the format resource filled in with the same percent the bar shows.
        assertEquals(activity.getString(format, percent), text.getText().toString());
        // The second button stays hidden while loading is under way.
        assertFalse(activity.findViewById(R.id.buttonTwo).isShown());

        // The test thus needs each screen's LOADING_TIME to run out within 23 s of the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(end, text.getText().toString());
        // A finished run leaves the bar at 99, not 100.
        assertEquals(99, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        activity.findViewById(R.id.buttonTwo).performClick();
        assertNextScreen(activity, next);
    }

    private static void assertNextScreen(Activity activity, Class<? extends Activity> next) {
        // Takes the most recently started intent off the shadow's queue and compares only the
        // target class name.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
