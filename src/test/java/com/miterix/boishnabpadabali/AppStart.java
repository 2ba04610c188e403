/*
 * Starts the app under Robolectric as a launcher would and prints the home screen's action bar
 * title, then each list row's topic name indented by two spaces. main runs this test as a
 * standalone JUnit run.
 */
package com.miterix.boishnabpadabali;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the launcher does, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Turns off Robolectric's preinstrumented jars, runs this class through JUnitCore, and exits
     * with 0 when the run succeeded or 1 otherwise.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.miterix.boishnabpadabali");
        // The launch intent names the launcher activity's class, which is loaded here by name. If
        // the package has no launch intent, the test fails with an exception.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity home = (AppCompatActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println(home.getSupportActionBar().getTitle());
        ListView list = home.findViewById(R.id.lv_list);
        // Each row is inflated fresh with no view to reuse, then read for its topic name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_topic_name);
            System.out.println("  " + row.getText());
        }
    }
}
