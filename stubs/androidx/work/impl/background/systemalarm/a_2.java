// Stand-in under the name the app calls: hands on to WorkManager's own delay-met intent.
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

public final class a_2 {

    public static Intent c(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, workSpecId);
    }
}
