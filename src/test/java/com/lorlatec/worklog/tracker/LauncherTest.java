package com.lorlatec.worklog.tracker;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorlatec.worklog.tracker.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startsFromLauncher() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle(() -> false);
        System.out.println(TestSupport.screen(c.get()));
    }
}
