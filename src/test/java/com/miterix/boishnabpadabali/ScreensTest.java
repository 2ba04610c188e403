/*
 * Drives the app's screens under Robolectric the way a user would: it starts activities, taps list
 * rows, presses back and clicks dialog buttons. It then checks titles, rows, the intents each tap
 * starts, dialogs, toasts and stored preferences. Most tests begin at MainActivity and follow each
 * started intent into the next screen with open, so extras arrive as the app set them. Idling the
 * main looper after each start and click lets posted work, such as startup dialogs, finish before
 * the asserts run. Rating tests write the app_rater preferences before launch to pick which branch
 * the prompt takes.
 */
package com.miterix.boishnabpadabali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Expected action-bar title of home, and the CLASS_NAME extra that home's rows pass on.
     */
    private static final String TITLE = "Boishnab Padabali";
    /**
     * One day in milliseconds, 86,400,000, used to set the first-launch time back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Takes the activity through create, start and resume, then runs everything queued on the main
     * looper. Startup dialogs and posted work are therefore already in place when the caller gets
     * the activity.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MainActivity home() {
        return start(MainActivity.class, null);
    }

    private static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.lv_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_topic_name);
            rows.add(row.getText().toString());
        }
        return rows;
    }

    /**
     * Clicks the row at that position, using it as the id too and passing no row view. Returns the
     * intent the click started, or null if it started none.
     */
    private static Intent tap(Activity activity, int row) {
        ((ListView) activity.findViewById(R.id.lv_list)).performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the intent targets cls, then starts cls with that same intent, so the new screen
     * sees exactly the extras its caller sent.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /**
     * Takes the latest dialog and requires it to be showing with the given title. The message is
     * checked only when one is passed.
     */
    private static AlertDialog dialog(String title, String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        if (message != null) {
            assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        return dialog;
    }

    /**
     * Checks the button's label before clicking it. It then idles the main looper so anything the
     * click posts, such as a follow-up dialog or a started activity, has already happened.
     */
    private static void click(AlertDialog dialog, int button, String text) {
        assertEquals(text, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide run to its end: it moves as the window draws. */
    private static void settle(Activity activity) {
        // Sixty frames 16 ms apart give about 960 ms for the slide. Each frame idles the looper
        // and draws the whole window onto an off-screen 480 by 800 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * The dialog closed here is cast to the framework android.app.AlertDialog, not the AppCompat
     * one. Clicking its positive button dismisses it.
     */
    private static void closeAd() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the shadow ConnectivityManager report the default network as inactive. Tests call this
     * before the actions that should meet the offline alerts.
     */
    private static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
    }

    /**
     * The rating prompt's preference file, opened in private mode. Tests write its counters before
     * launch and read back what the app stored.
     */
    private static SharedPreferences rater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_rater", 0);
    }

    /**
     * Title of the support action bar. This throws a NullPointerException on a screen that has no
     * action bar.
     */
    private static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /**
     * Home shows the app title, a NavigationView drawer and exactly these three topic rows, in
     * this order.
     */
    @Test
    public void homeShowsTitleDrawerAndThreeTopics() {
        MainActivity home = home();
        assertEquals(TITLE, title(home));
        assertTrue(home.findViewById(R.id.navigation_view) instanceof NavigationView);
        assertEquals(Arrays.asList("Bivinno Bishwavidyalayer Pathyopod", "Rochonadhormi Proshnottor", "Songkshipto Proshnottor"), rows(home));
    }

    /**
     * Rows 0 and 1 open list screens, and row 2 opens the page screen directly. Each row passes
     * the home title as CLASS_NAME, and only row 2 also carries a FILE_PATH asset URL.
     */
    @Test
    public void homeRowsOpenTheirScreens() {
        MainActivity home = home();
        assertEquals(TITLE, open(Universities.class, tap(home, 0)).getIntent().getStringExtra("CLASS_NAME"));
        assertEquals(TITLE, open(RochonadhormiProshnottor.class, tap(home, 1)).getIntent().getStringExtra("CLASS_NAME"));
        Intent details = tap(home, 2);
        open(TopicDetails.class, details);
        assertEquals("file:///android_asset/html/songkshipto_proshnottor_details.html", details.getStringExtra("FILE_PATH"));
        assertEquals(TITLE, details.getStringExtra("CLASS_NAME"));
    }

    /**
     * The toggle opens the drawer, and back closes it without finishing the screen. The test then
     * checks each menu item, first online and then offline.
     */
    @Test
    public void drawerOpensFromToggleReachesItsPartsAndBackClosesItFirst() {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found by its content description. settle lets the slide finish
        // before the drawer state is read.
        home.toolbar.findViewsWithText(toggle, "Open navigation drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settle(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        NavigationView navigation = home.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.nav_about, 0);
        open(AboutActivity.class, shadowOf(home).getNextStartedActivity());

        navigation.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        click(dialog("Rate and Review", null), AlertDialog.BUTTON_NEGATIVE, "No, thanks");
        // Declining from the menu stores no don't_show_again flag, unlike declining the prompt
        // shown at startup.
        assertFalse(rater().contains("don't_show_again"));

        navigation.getMenu().performIdentifierAction(R.id.nav_more_apps, 0);
        click(dialog("More apps", null), AlertDialog.BUTTON_POSITIVE, "Yes");
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"), shadowOf(home).getNextStartedActivity().getData());

        // Offline, the same Yes shows the offline dialog instead, and confirming it starts no
        // activity.
        offline();
        navigation.getMenu().performIdentifierAction(R.id.nav_more_apps, 0);
        click(dialog("More apps", null), AlertDialog.BUTTON_POSITIVE, "Yes");
        click(dialog("Offline!", "Seems you are not connected to internet. Please enable data connection."), AlertDialog.BUTTON_POSITIVE, "Ok");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The first back press only shows a toast, and a second press within three seconds finishes
     * home.
     */
    @Test
    public void secondBackWithinThreeSecondsExits() {
        MainActivity home = home();
        home.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        MainActivity late = home();
        late.onBackPressed();
        // Moving the stored press 3001 ms earlier puts it just outside the 3000 ms window. The
        // next press then counts as a first press again, and only the third one finishes.
        late.previousBackTime -= 3001;
        late.onBackPressed();
        assertFalse(late.isFinishing());
        late.onBackPressed();
        assertTrue(late.isFinishing());
    }

    /**
     * Seeding launch_count 2 and a first launch three days and a minute ago makes this launch the
     * third. Both thresholds are then met, so the prompt shows at startup.
     */
    @Test
    public void ratingPromptAfterThreeLaunchesAndThreeDays() {
        rater().edit().putLong("launch_count", 2).putLong("date_first_launch", System.currentTimeMillis() - 3 * DAY - 60000).commit();
        MainActivity home = home();
        AlertDialog prompt = dialog("Rate and Review", "If you enjoy using this app please take a moment to rate it. \nYour reviews will encourage us to make the app better. \nThanks for your support!");
        // Showing the prompt resets the launch counter to 0.
        assertEquals(0, rater().getLong("launch_count", -1));
        click(prompt, AlertDialog.BUTTON_POSITIVE, "Rate");
        // Rate opens the store app's details page. Without checkActivities, Robolectric records
        // every started intent without resolving it.
        assertEquals(Uri.parse("market://details?id=com.example.boishnabpadabali"), shadowOf(home).getNextStartedActivity().getData());
        assertTrue(rater().getBoolean("don't_show_again", false));

        // once asked not to, no launch counts again
        home();
        assertEquals(0, rater().getLong("launch_count", -1));
    }

    /**
     * Each launch adds one to launch_count, and the prompt needs three launches and three days. So
     * 2 launches after 4 days and 6 launches after 2 days both show no dialog.
     */
    @Test
    public void ratingPromptWaitsForBothThresholds() {
        long now = System.currentTimeMillis();
        home();
        assertEquals(1, rater().getLong("launch_count", 0));
        // The first launch stores its own time as date_first_launch, so that time is no earlier
        // than the time read before starting.
        assertTrue(rater().getLong("date_first_launch", 0) >= now);

        rater().edit().putLong("launch_count", 1).putLong("date_first_launch", now - 4 * DAY).commit();
        home();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, rater().getLong("launch_count", 0));

        rater().edit().putLong("launch_count", 5).putLong("date_first_launch", now - 2 * DAY).commit();
        home();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(6, rater().getLong("launch_count", 0));
    }

    /**
     * Later wipes the whole rater file, so counting starts over, while No, thanks sets
     * don't_show_again. A date_first_launch of 1 ms is far enough back to pass the day threshold.
     */
    @Test
    public void ratingButtonsLeaveTheirPreferences() {
        rater().edit().putLong("launch_count", 2).putLong("date_first_launch", 1).commit();
        home();
        click(dialog("Rate and Review", null), AlertDialog.BUTTON_NEUTRAL, "Later");
        assertTrue(rater().getAll().isEmpty());

        rater().edit().putLong("launch_count", 2).putLong("date_first_launch", 1).commit();
        home();
        click(dialog("Rate and Review", null), AlertDialog.BUTTON_NEGATIVE, "No, thanks");
        assertTrue(rater().getBoolean("don't_show_again", false));
    }

    /**
     * With checkActivities on, starting an intent that nothing resolves fails. Only the registered
     * web details page can open, so Rate must fall back to it when the store intent has no
     * handler.
     */
    @Test
    public void rateOpensTheWebPageWithoutAStoreApp() {
        String web = "http://play.google.com/store/apps/details?id=com.example.boishnabpadabali";
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        rater().edit().putLong("launch_count", 2).putLong("date_first_launch", 1).commit();
        MainActivity home = home();
        click(dialog("Rate and Review", null), AlertDialog.BUTTON_POSITIVE, "Rate");
        assertEquals(Uri.parse(web), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void offlineScreensShowAnAlertWhoseOkClosesThem() {
        offline();
        // Each listed screen shows the same offline alert at start. The alert cannot be cancelled,
        // and its Ok finishes that screen.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, AboutActivity.class, RochonadhormiProshnottor.class, TopicDetails.class)) {
            Activity activity = start(screen, null);
            AlertDialog alert = dialog("Offline!", "Seems you are not connected to internet. Please enable data connection then run the application.");
            assertFalse(shadowOf(alert).isCancelable());
            click(alert, AlertDialog.BUTTON_POSITIVE, "Ok");
            // The screen's class name is the failure message, so a failure names the screen that
            // stayed open.
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }

    /**
     * Destroying home deletes the cache directory itself, not just the folders and files inside
     * it.
     */
    @Test
    public void homeWipesTheCacheWhenDestroyed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        File cache = controller.get().getCacheDir();
        File folder = new File(cache, "pages");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "page.html").createNewFile());
        controller.destroy();
        assertFalse(cache.exists());
    }

    /**
     * deleteRecursive returns false both for null and for a path that does not exist.
     */
    @Test
    public void deleteRecursiveFailsOnNothing() {
        assertFalse(MainActivity.deleteRecursive(null));
        assertFalse(MainActivity.deleteRecursive(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing")));
    }

    /**
     * Calcutta is row 0 of the universities. Tapping row 6 starts Stream with that university's
     * content id, skbu, and its row label as CLASS_NAME.
     */
    @Test
    public void universitiesOpenTheirStreams() {
        Universities universities = open(Universities.class, tap(home(), 0));
        assertEquals("Bivinno Bishwavidyalayer Pathyopod", title(universities));
        assertEquals(Arrays.asList("Calcutta", "Burdwan", "Vidyasagar", "Kalyani", "Uttorbongo", "Panchanan Barma", "Sidho Kanho Birsha"), rows(universities));
        Intent stream = tap(universities, 6);
        assertEquals(Stream.class.getName(), stream.getComponent().getClassName());
        assertEquals("skbu", stream.getStringExtra("CONTENT_ID"));
        assertEquals("Sidho Kanho Birsha", stream.getStringExtra("CLASS_NAME"));
    }

    @Test
    public void streamOpensItsPage() {
        // Calcutta's Stream lists two rows, and row 1 loads the generic elective page into
        // TopicDetails' WebView.
        Stream stream = open(Stream.class, tap(open(Universities.class, tap(home(), 0)), 0));
        assertEquals("Calcutta", title(stream));
        assertEquals(Arrays.asList("Honours", "Generic Elective"), rows(stream));
        Intent details = tap(stream, 1);
        TopicDetails page = open(TopicDetails.class, details);
        assertEquals("file:///android_asset/html/calcutta/generic_elective_details.html", shadowOf((WebView) page.findViewById(R.id.wv_topic_details)).getLastLoadedUrl());
        assertEquals("Generic Elective", details.getStringExtra("CLASS_NAME"));
    }

    /**
     * Each entry holds a content id followed by the rows its Stream must show, so the streams
     * listed differ by university. Each university's first row points at its own honours page.
     */
    @Test
    public void streamsDroppedPerUniversity() {
        String[][] expected = {
                {"burdwan", "Honours"}, {"uttorbongo", "Honours", "General"}, {"skbu", "Honours", "Generic Elective"},
                {"kalyani", "Honours", "General", "Generic Elective"}};
        for (String[] university : expected) {
            Intent intent = new Intent().putExtra("CONTENT_ID", university[0]).putExtra("CLASS_NAME", university[0]);
            Stream stream = start(Stream.class, intent);
            assertEquals(Arrays.asList(university).subList(1, university.length), rows(stream));
            assertEquals("file:///android_asset/html/" + university[0] + "/honours_details.html", tap(stream, 0).getStringExtra("FILE_PATH"));
        }
    }

    /**
     * The list holds 16 topics. Row 11 points at an asset page under rochonadhormi_proshnottor and
     * carries the list's title as CLASS_NAME.
     */
    @Test
    public void rochonadhormiTopicsOpenTheirPages() {
        RochonadhormiProshnottor topics = open(RochonadhormiProshnottor.class, tap(home(), 1));
        List<String> rows = rows(topics);
        assertEquals("Rochonadhormi Proshnottor", title(topics));
        assertEquals(16, rows.size());
        assertEquals("Boishnabdhormer Utso O Biborton", rows.get(0));
        assertEquals("Prarthona", rows.get(15));
        Intent details = tap(topics, 11);
        assertEquals("file:///android_asset/html/rochonadhormi_proshnottor/akkhepanurag_details.html", details.getStringExtra("FILE_PATH"));
        assertEquals("Rochonadhormi Proshnottor", details.getStringExtra("CLASS_NAME"));
    }

    /**
     * While a page loads, the progress bar shows and the title reads Loading.... When it finishes,
     * the bar hides and the title returns to CLASS_NAME.
     */
    @Test
    public void topicDetailsLoadsItsPage() {
        TopicDetails page = open(TopicDetails.class, tap(home(), 2));
        WebView web = page.findViewById(R.id.wv_topic_details);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, null, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Loading...", title(page));
        client.onPageFinished(web, null);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals(TITLE, title(page));
        assertTrue(web.getSettings().getBuiltInZoomControls());
        // Long clicks are consumed and answered with a toast. FLAG_SECURE keeps the window's
        // content out of screenshots.
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        assertEquals("Long click disabled.", ShadowToast.getTextOfLatestToast());
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // Without a CLASS_NAME extra, the finished page falls back to a fixed Bengali title.
        TopicDetails untitled = start(TopicDetails.class, new Intent().putExtra("FILE_PATH", "file:///android_asset/html/kalyani/general_details.html"));
        WebView untitledWeb = untitled.findViewById(R.id.wv_topic_details);
        shadowOf(untitledWeb).getWebViewClient().onPageFinished(untitledWeb, null);
        assertEquals("বৈষ্ণব পদাবলী", title(untitled));
        // Navigating up does not finish at once. The screen finishes only after closeAd dismisses
        // the dialog shown in between.
        untitled.onSupportNavigateUp();
        assertFalse(untitled.isFinishing());
        closeAd();
        assertTrue(untitled.isFinishing());
    }

    /**
     * About shows version 3.0. Its page link asks for confirmation, and Yes opens the page's web
     * address.
     */
    @Test
    public void aboutShowsVersionAndOpensThePage() {
        NavigationView navigation = home().findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.nav_about, 0);
        AboutActivity about = open(AboutActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("3.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        about.findViewById(R.id.tv_fb_page_link).performClick();
        click(dialog("Visit facebook page", "Are you sure you want to visit \"Example Page\"?"), AlertDialog.BUTTON_POSITIVE, "Yes");
        assertEquals(Uri.parse("https://www.facebook.com/example.page"), shadowOf(about).getNextStartedActivity().getData());

        // Once starting an unresolvable intent fails, Yes shows a Page not found toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.tv_fb_page_link).performClick();
        click(dialog("Visit facebook page", null), AlertDialog.BUTTON_POSITIVE, "Yes");
        assertEquals("Page not found!!!", ShadowToast.getTextOfLatestToast());

        // Offline, Yes leads to a different offline message from the startup alert, and its Ok
        // leaves About open.
        offline();
        about.findViewById(R.id.tv_fb_page_link).performClick();
        click(dialog("Visit facebook page", null), AlertDialog.BUTTON_POSITIVE, "Yes");
        click(dialog("Offline!", "Your device is offline. Please enable data connection."), AlertDialog.BUTTON_POSITIVE, "Ok");
        assertFalse(about.isFinishing());
    }

    /**
     * The banner ad view is visible and the interstitial is already loaded, so back shows the
     * interstitial instead of finishing. Closing it finishes the screen.
     */
    @Test
    public void backShowsAReadyInterstitialAndClosingItLeaves() {
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals(View.VISIBLE, about.findViewById(R.id.adView).getVisibility());
        assertTrue(about.interstitialAd.isReady());
        about.onBackPressed();
        assertFalse(about.isFinishing());
        closeAd();
        assertTrue(about.isFinishing());
    }

    @Test
    public void failedLoadsRetryAfterGrowingDelaysUpTo64Seconds() {
        TopicDetails page = start(TopicDetails.class, new Intent().putExtra("FILE_PATH", "file:///android_asset/html/burdwan/honours_details.html"));
        // Each row pairs the earlier failure count with the reload delay in seconds: 2 after none,
        // 64 after five, and still 64 after six, so the delay stops at 64. The -1 row is a display
        // failure, which reloads at once.
        int[][] failuresBeforeAndSeconds = {{0, 2}, {5, 64}, {6, 64}, {-1, 0}};
        for (int[] row : failuresBeforeAndSeconds) {
            // A fresh ad with the page as its listener each round keeps readiness left over from
            // the previous round out of the check.
            page.interstitialAd = new MaxInterstitialAd("unit", page);
            page.interstitialAd.setListener(page);
            if (row[0] < 0) {
                page.onAdDisplayFailed(null, null);
            } else {
                page.retryCount = row[0];
                page.onAdLoadFailed("unit", null);
            }
            // One millisecond short of the delay the ad must not be ready yet, except in the
            // no-delay case, where it already is. The last millisecond makes it ready.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(row[1] * 1000L - 1));
            assertEquals(row[1] == 0, page.interstitialAd.isReady());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertTrue(page.interstitialAd.isReady());
        }
    }
}
