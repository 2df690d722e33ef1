/*
 * Runs the launch screen, SplashAddActivty, and checks what it leaves behind: the static
 * MainCatList filled from the category response, and an intent to BottomTabs while the launch
 * screen finishes. A second case swaps the static Constant.Token so the request is refused, then
 * checks that the tabs still open with an empty list.
 */
package com.caldanix.livetv.hdplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.caldanix.livetv.hdplus.Fragments.BottomTabs;
import com.caldanix.livetv.hdplus.MainCategoryData.Category;
import com.caldanix.livetv.hdplus.Utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void launchLoadsTheCategoriesAndOpensTheTabs() {
        SplashAddActivty splash = Robolectric.buildActivity(SplashAddActivty.class).setup().get();

        // The static list is read only after the launch screen has started its next screen.
        Intent next = Host.nextStarted(splash);

        assertEquals(BottomTabs.class.getName(), next.getComponent().getClassName());
        List<String> names = new ArrayList<>();
        for (Category category : SplashAddActivty.MainCatList) {
            names.add(category.getMainCatName());
        }
        // The categories keep the order of the response.
        assertEquals(Arrays.asList("Live Sports", "Entertainment", "YouTube Channels", "News"), names);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedTokenLeavesTheListEmptyAndStillOpensTheTabs() {
        // Constant.Token is static and shared by every test in the JVM, so its old value is kept
        // and restored in finally even if an assertion fails.
        String token = Constant.Token;
        Constant.Token = "not-the-token";
        try {
            SplashAddActivty splash = Robolectric.buildActivity(SplashAddActivty.class).setup().get();

            Intent next = Host.nextStarted(splash);

            assertEquals(BottomTabs.class.getName(), next.getComponent().getClassName());
            // A refused request leaves the list that Host.start emptied still empty, and the
            // launch goes on.
            assertTrue(SplashAddActivty.MainCatList.isEmpty());
        } finally {
            Constant.Token = token;
        }
    }
}
