package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

/**
 * Schedules exact alarms keyed by a system id stored per work spec.
 */
public final class AlarmScheduler {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void cancelExistingAlarm(Context context, String str, int i) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = androidx.work.impl.background.systemalarm.a_2.c(context, str);
        // Both flag values include FLAG_NO_CREATE, and API 23+ also adds FLAG_IMMUTABLE. With
        // NO_CREATE a null result means no alarm exists to cancel.
        int flags = Build.VERSION.SDK_INT >= 23 ? 603979776 : 536870912;
        // The request code must be the same system id setExactAlarm used, or the lookup misses.
        PendingIntent service = PendingIntent.getService(context, i, intent, flags);
        if (service == null || alarmManager == null) {
            return;
        }
        Logger log = Logger.get();
        String tag = TAG;
        Object[] args = new Object[2];
        args[0] = str;
        args[1] = Integer.valueOf(i);
        log.debug(tag, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", args));
        alarmManager.cancel(service);
    }

    public static void setExactAlarm(Context context, String str, int i, long j) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on API 23+. An existing intent for this id is
        // reused with its extras refreshed.
        int flags = Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728;
        PendingIntent service = PendingIntent.getService(context, i, androidx.work.impl.background.systemalarm.a_2.c(context, str), flags);
        if (alarmManager != null) {
            // Type 0 is RTC_WAKEUP, so j is wall-clock milliseconds.
            alarmManager.setExact(0, j, service);
        }
    }

    public static void setAlarm(Context context, WorkManagerImpl workManager, String str, long j) {
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdDao = workDatabase.systemIdInfoDao();
        SystemIdInfo entry = systemIdDao.getSystemIdInfo(str);
        // A known id is reused: the old alarm is cancelled before the new time is set.
        if (entry != null) {
            cancelExistingAlarm(context, str, entry.systemId);
            setExactAlarm(context, str, entry.systemId, j);
            return;
        }
        int intValue;
        // Reserve a new system id; the stored value is the next id to hand out
        synchronized (IdGenerator.class) {
            workDatabase.beginTransaction();
            try {
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                int nextId = 0;
                // Missing stored value starts at 0. Example: stored 5 hands out 5 and stores 6.
                intValue = storedId != null ? storedId.intValue() : 0;
                // At Integer.MAX_VALUE the counter wraps to 0 instead of overflowing. MAX_VALUE
                // itself is still handed out.
                if (intValue != Integer.MAX_VALUE) {
                    nextId = intValue + 1;
                }
                PreferenceDao preferenceStore = workDatabase.preferenceDao();
                Preference preference = new Preference("next_alarm_manager_id", nextId);
                preferenceStore.insertPreference(preference);
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
        // The mapping is saved outside the lock. Only the id reservation is guarded against
        // concurrent callers.
        systemIdDao.insertSystemIdInfo(new SystemIdInfo(str, intValue));
        setExactAlarm(context, str, intValue, j);
    }
}
