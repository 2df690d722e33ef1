/*
 * Drives the app from its splash screen into BottomTabs and prints what ends up on screen, with
 * each step depending on the one before. The BottomTabs intent comes from
 * Host.nextStarted(splash). The dump waits for recyclerView to gain children, and the splash
 * dialog is read and dismissed before the texts are printed and the decor view is drawn.
 */
package com.caldanix.livetv.hdplus;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanix.livetv.hdplus.Fragments.BottomTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Starts the app in Robolectric against the stand-in server: launches SplashAddActivty, follows it into
 * BottomTabs, prints what the Events screen shows and saves it as target/app.png. Not a test: it asserts nothing.
 * Run it with: mvn test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws IOException {
        Host.start();
        SplashAddActivty splash = Robolectric.buildActivity(SplashAddActivty.class).setup().get();
        final BottomTabs tabs = Robolectric.buildActivity(BottomTabs.class, Host.nextStarted(splash)).setup().get();
        Host.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView events = tabs.findViewById(R.id.recyclerView);
                return events != null && events.getChildCount() > 0;
            }
        });

        System.out.println("== " + tabs.getSupportActionBar().getTitle() + " ==");
        System.out.println("categories loaded: " + SplashAddActivty.MainCatList.size());
        // Takes the most recent AlertDialog Robolectric recorded; if none was shown this is null
        // and the next line throws NullPointerException.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("splash dialog: " + ((TextView) dialog.findViewById(R.id.splashHeading)).getText());
        dialog.dismiss();
        printTexts(tabs.findViewById(R.id.frame_container), "  ");

        View screen = tabs.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has zero width or height,
        // meaning it was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels only because the class runs with GraphicsMode NATIVE.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or this throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app.png");
    }

    /**
     * A depth-first walk that passes the indent down unchanged, so the output is a flat list in
     * layout order. A TextView that is hidden or empty prints nothing, since a TextView is not a
     * ViewGroup.
     */
    private static void printTexts(View view, String indent) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
