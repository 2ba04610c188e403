/*
 * Robolectric tests for four helpers: a subtitle holding one cue, a task that sets a bottom
 * sheet's state, a committer that passes content from the input method to a view's receive-content
 * listener, and an alarm scheduler that draws alarm ids from WorkManager's database. The alarm
 * test puts the id counter and work specs into the database directly. It runs the scheduler
 * through onWorker, then checks the stored ids and the shadow AlarmManager.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkSpec;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.alarms.AlarmScheduler;
import app.sheet.BehaviorStateTask;
import app.subtitle.CueSubtitle;
import app.zentatra.ContentCommitter;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A CueSubtitle has one event, at time 0. The next event after -5 is index 0, and no event
     * follows 0, so that gives -1. Cues appear only from time 0 on, and asking for event 1 throws.
     */
    @Test
    public void cueSubtitleShowsItsCueFromTimeZero() {
        Cue cue = new Cue.Builder().setText("line").build();
        CueSubtitle subtitle = new CueSubtitle(cue);
        assertEquals(1, subtitle.getEventTimeCount());
        assertEquals(0L, subtitle.getEventTime(0));
        assertEquals(0, subtitle.getNextEventTimeIndex(-5));
        assertEquals(-1, subtitle.getNextEventTimeIndex(0));
        assertEquals(Collections.emptyList(), subtitle.getCues(-1));
        assertEquals(Collections.singletonList(cue), subtitle.getCues(0));
        assertEquals(Collections.emptyList(), CueSubtitle.EMPTY.getCues(10));
        try {
            subtitle.getEventTime(1);
            // This line is reached only if nothing was thrown. AssertionError is not an
            // IllegalArgumentException, so the catch below lets it fail the test.
            throw new AssertionError("event 1 does not exist");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * perform returns true and leaves the behavior in the requested state.
     */
    @Test
    public void behaviorStateTaskSetsTheSheetState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        assertTrue(new BehaviorStateTask(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(new View(context), null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    /**
     * A committed item reaches the listener as one payload. It carries the content URI, the
     * input-method source, the link URI and the original info under its extras key.
     */
    @Test
    public void committedContentReachesTheView() {
        ContentInfoCompat[] received = new ContentInfoCompat[1];
        View view = new FrameLayout(context);
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received[0] = payload;
            return null;
        });
        Uri image = Uri.parse("content://images/1");
        InputContentInfoCompat info = new InputContentInfoCompat(image, new ClipDescription("picture", new String[]{"image/png"}), Uri.parse("https://example.org/1"));
        assertTrue(new ContentCommitter(view).onCommitContent(info, 1, null));
        assertEquals(image, received[0].getClip().getItemAt(0).getUri());
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, received[0].getSource());
        assertEquals(Uri.parse("https://example.org/1"), received[0].getLinkUri());
        assertNotNull(received[0].getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }

    /**
     * Runs the callable on a new single-thread executor and blocks until it finishes, so database
     * work stays off the test's main thread. A failure comes back wrapped in ExecutionException.
     */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * The first id comes from the stored counter, 5. Scheduling the same work again keeps its id
     * and replaces its alarm. A counter at Integer.MAX_VALUE hands out that value and wraps to 0.
     * Cancelling by id removes only that work's alarm.
     */
    @Test
    public void alarmIdsComeFromTheStoredCounterAndAreReused() throws Exception {
        WorkManager.initialize(context, new Configuration.Builder().build());
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        WorkDatabase database = workManager.getWorkDatabase();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        long now = System.currentTimeMillis();
        int[] ids = onWorker(() -> {
            database.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", 5));
            for (String spec : new String[]{"first", "last"}) {
                database.workSpecDao().insertWorkSpec(new WorkSpec(spec, "Worker"));
            }
            AlarmScheduler.setAlarm(context, workManager, "first", now + 1000);
            // The second call for the same work keeps id 5 and replaces the earlier alarm, so two
            // alarms remain, and the first is due at now + 2000.
            AlarmScheduler.setAlarm(context, workManager, "first", now + 2000);
            database.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", Integer.MAX_VALUE));
            AlarmScheduler.setAlarm(context, workManager, "last", now + 3000);
            return new int[]{database.systemIdInfoDao().getSystemIdInfo("first").systemId,
                    database.systemIdInfoDao().getSystemIdInfo("last").systemId,
                    database.preferenceDao().getLongValue("next_alarm_manager_id").intValue()};
        });
        assertEquals(5, ids[0]);
        assertEquals(Integer.MAX_VALUE, ids[1]);
        assertEquals(0, ids[2]);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        assertEquals(now + 2000, scheduled.get(0).getTriggerAtMs());

        AlarmScheduler.cancelExistingAlarm(context, "first", 5);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(now + 3000, alarms.getScheduledAlarms().get(0).getTriggerAtMs());
    }
}
