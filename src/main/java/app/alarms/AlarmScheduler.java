/*
 * Schedules and cancels exact wake-up alarms that fire a delay-met intent for a work item through
 * AlarmManager. setAlarm looks up the system id stored for the work item. If one exists, it
 * cancels the old alarm and re-arms it under that id. Otherwise it reserves a fresh id from a
 * counter kept in the work database, records the mapping, then arms the alarm. The system id is
 * the PendingIntent request code, so cancel and set reach the same alarm only when both use the
 * same id and an equal intent.
 */
package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.CommandHandlerAccess;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

public final class AlarmScheduler {
    /**
     * Logger.tagWithPrefix prefixes the tag that the debug line in cancelExistingAlarm logs under.
     */
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * A pending intent matches an armed alarm only with the same request code and an intent that
     * Intent.filterEquals treats as equal. That is why the delay-met intent is rebuilt from
     * workSpecId rather than kept anywhere.
     */
    public static void cancelExistingAlarm(Context context, String workSpecId, int systemId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = CommandHandlerAccess.createDelayMetIntent(context, workSpecId);
        // With FLAG_NO_CREATE a null result means no alarm exists to cancel.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE;
        PendingIntent service = PendingIntent.getService(context, systemId, intent, flags);
        // A missing AlarmManager service also ends the call quietly, so the caller is not told
        // whether anything was cancelled.
        if (service == null || alarmManager == null) {
            return;
        }
        Logger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, systemId));
        alarmManager.cancel(service);
    }

    /**
     * Calling this again with the same systemId reuses the same PendingIntent, and setExact on an
     * existing PendingIntent replaces the alarm armed before.
     */
    public static void setExactAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // An existing intent for this id is reused with its extras refreshed.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent service = PendingIntent.getService(context, systemId, CommandHandlerAccess.createDelayMetIntent(context, workSpecId), flags);
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock epoch millis and wakes the device to
            // fire. If AlarmManager is unavailable, nothing is scheduled and no error is raised.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, service);
        }
    }

    public static void setAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdDao = workDatabase.systemIdInfoDao();
        SystemIdInfo entry = systemIdDao.getSystemIdInfo(workSpecId);
        // A work item that already has a system id keeps it, so the cancel-then-set pair replaces
        // its alarm in place instead of arming a second one under a new request code.
        if (entry != null) {
            cancelExistingAlarm(context, workSpecId, entry.systemId);
            setExactAlarm(context, workSpecId, entry.systemId, triggerAtMillis);
            return;
        }
        int systemId;
        // Reserve a new system id; the stored value is the next id to hand out
        synchronized (IdGenerator.class) {
            workDatabase.beginTransaction();
            try {
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                int nextId = 0;
                // A missing counter starts at 0, and the stored Long is narrowed with intValue.
                systemId = storedId != null ? storedId.intValue() : 0;
                // The counter wraps instead of overflowing. Stored 41 hands out 41 and stores 42.
                // Stored Integer.MAX_VALUE hands out MAX_VALUE and stores 0, so ids repeat after a
                // full cycle.
                if (systemId != Integer.MAX_VALUE) {
                    nextId = systemId + 1;
                }
                PreferenceDao preferenceStore = workDatabase.preferenceDao();
                Preference preference = new Preference("next_alarm_manager_id", nextId);
                preferenceStore.insertPreference(preference);
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
        // The mapping is written after the lock and transaction end. The id is already reserved by
        // then, so another caller cannot be handed it before this insert.
        systemIdDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, systemId));
        setExactAlarm(context, workSpecId, systemId, triggerAtMillis);
    }
}
