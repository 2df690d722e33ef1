package com.caldanix.livetv.hdplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.android.volley.RequestQueue;
import com.caldanix.livetv.hdplus.MainFootBall.MainScreen;
import com.caldanix.livetv.hdplus.Utility.Constant;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** Runs the app's screens in Robolectric against the stand-in server. */
public final class Host {

    /**
     * Only static helpers, so there is no instance.
     */
    private Host() {
    }

    /** Starts the stand-in server and resets what a new process would not hold. */
    public static void start() {
        StandInServer.start();
        // Static fields outlive a test in the same JVM, so the list and flag are reset to their
        // launch state.
        SplashAddActivty.MainCatList = new ArrayList<>();
        MainScreen.startedFlag = true;
        // A new queue: the last test's answers, dropped with its looper, would hold back requests to the same URLs
        try {
            // The field is private and read by reflection. If it is renamed, every test fails here
            // with an AssertionError.
            Field queue = Constant.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            // The old queue is stopped so its threads cannot deliver into the next test.
            if (queue.get(null) != null) {
                ((RequestQueue) queue.get(null)).stop();
            }
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Fills SplashAddActivty.MainCatList as the launch does. */
    public static void loadCategories() {
        nextStarted(Robolectric.buildActivity(SplashAddActivty.class).setup().get());
    }

    /** Runs the main looper until the condition holds (Volley answers on real threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        // 200 rounds with a 25 ms sleep give about 5 seconds, plus the time spent running the
        // looper, before timing out.
        for (int round = 0; round < 200; round++) {
            // Runs the work posted to the main thread, including Volley responses handed over from
            // its threads.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
                Thread.sleep(25);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The next activity the given one starts, once it has started one. */
    public static Intent nextStarted(final Activity activity) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // Peek waits without consuming; this get consumes the intent, so a second call sees the
        // next started activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the adapter view has an adapter with the given number of items, and returns it. */
    public static Adapter waitForItems(final AdapterView<?> view, final int count) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The count must match exactly, so a list that loads more or fewer items times
                // out.
                return view.getAdapter() != null && view.getAdapter().getCount() == count;
            }
        });
        return view.getAdapter();
    }

    /** Taps the grid cell (its main_ly) of the given item, as the adapter builds it. */
    public static void tap(AdapterView<?> view, int position) {
        // A fresh cell (null convertView) is built from the adapter, so this works even if the
        // grid was never laid out. The click goes to main_ly, where the adapter sets its listener.
        View cell = view.getAdapter().getView(position, null, view);
        cell.findViewById(R.id.main_ly).performClick();
    }

    public static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Back on the shown tab of BottomTabs asks to exit, and Yes closes the app. */
    public static void assertBackAsksToExit(FragmentActivity tabs) {
        Fragment tab = tabs.getSupportFragmentManager().findFragmentById(R.id.frame_container);

        // Only ACTION_UP is sent, and only to the shown fragment's view.
        tab.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the finish triggered by the click run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.isFinishing());
    }

    /** The text of each cell's channel_name, in order. */
    public static List<String> names(AdapterView<?> view) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Fresh cells again, so every item is read, including ones that would be off screen.
            View cell = view.getAdapter().getView(i, null, view);
            names.add(((android.widget.TextView) cell.findViewById(R.id.channel_name)).getText().toString());
        }
        return names;
    }
}
