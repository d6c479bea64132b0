/*
 * Runs the app by hand on the JVM. start opens the launcher activity, then plays back the taps
 * from the system property one at a time and keeps the opened activities on a stack. open builds
 * an activity, settles it and prints it; settle lets the main looper run posted work while real
 * time passes for background threads; print walks the view tree. For example,
 * -Dtaps=ibSearch,etSearch=头痛,btSearch opens search, types the text and presses the button.
 */
package calsanix.xd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on this machine, where Robolectric is the Android host; not a test, it asserts
 * nothing. It starts the launcher activity that the manifest names, runs the main looper a few
 * seconds (the ad arrives meanwhile) and prints each visible view: id name, class, text. The
 * property taps, a comma-separated list, then acts as a user: "ibBook" taps that view, "#3" taps
 * row 3 of the list, "etSearch=头痛" types into that field; each screen it leads to is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Screens opened so far, newest on top: peek is the screen the next tap goes to, and pop goes
     * back after one finishes.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The first screen gets 3 s of settling, which gives the banner's ad fetch time to come
        // back.
        open(launch, 30);
        // With no taps set, split gives one empty string, which the loop skips.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty() || screens.isEmpty()) continue;
            System.out.println("-- tap " + tap);
            Activity current = screens.peek();
            if (tap.startsWith("#")) {
                ListView list = current.findViewById(android.R.id.list);
                // The text after '#' must be a decimal row number; any other text makes parseInt
                // throw.
                shadowOf(list).performItemClick(Integer.parseInt(tap.substring(1)));
            } else if (tap.contains("=")) {
                TextView field = current.findViewById(id(tap.substring(0, tap.indexOf('='))));
                field.setText(tap.substring(tap.indexOf('=') + 1));
                // Typing opens no screen, so settling and printing are skipped.
                continue;
            } else {
                touch(current, current.findViewById(id(tap)));
            }
            // One second lets a click's background work and posted messages finish before the code
            // looks for a started intent.
            settle(10);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next, 10);
            } else if (next != null) {
                // An intent without a component, such as the ad's ACTION_VIEW link, cannot be
                // built here, so only its action and data are printed.
                System.out.println("opens " + next.getAction() + " " + next.getData());
            } else if (current.isFinishing()) {
                // No intent and a finishing screen means a back tap, so the screen below is
                // printed as the current one.
                screens.pop();
                if (!screens.isEmpty()) print(screens.peek());
            } else {
                print(current);
            }
        }
    }

    private void open(Intent intent, int tenthsOfSecond) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(cls, intent).setup().get());
        settle(tenthsOfSecond);
        print(screens.peek());
    }

    /**
     * Each round runs all due main-looper messages and then sleeps 100 ms, so a message another
     * thread posts during a sleep runs in the next round. The last idle picks up messages from the
     * final sleep; with 0 rounds, only that idle runs.
     */
    private static void settle(int tenthsOfSecond) throws InterruptedException {
        for (int i = 0; i < tenthsOfSecond; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the middle of the view, as a finger would, so the view under it takes the tap. */
    private static void touch(Activity activity, View view) {
        // getLocationInWindow gives the top-left corner, so a view at (20, 40) sized 100 × 30 is
        // touched at (70, 55).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        // The events are sent through the decor view, so they reach whatever view lies at that
        // point, as a finger's touch would; a view covering the target takes the tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Gives 0 for a name that is no id resource, and findViewById(0) then finds nothing.
     */
    private static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String line = name(view) + " " + view.getClass().getSimpleName();
        if (view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // A drawable not made from a resource, such as a downloaded icon, has no id above 0
            // and prints as "shown".
            line += " image " + (res > 0 ? view.getResources().getResourceEntryName(res) : "shown");
        }
        // Plain layouts without an id are not printed, but their children still are, at the same
        // indent.
        if (view.getId() != View.NO_ID || view instanceof TextView || view instanceof ImageView) {
            System.out.println(indent + line);
        }
        // A list's rows come from its adapter, one fresh view per position, so rows not yet laid
        // out are printed too, each marked with its position.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "  #" + i + " ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static String name(View view) {
        int id = view.getId();
        if (id == View.NO_ID) return "-";
        // Resource ids keep the package in their top 8 bits. An id with those bits 0, such as one
        // made at run time, names no resource, so it prints as a number; getResourceEntryName
        // would throw for it.
        return (id >>> 24) == 0 ? String.valueOf(id) : view.getResources().getResourceEntryName(id);
    }
}
