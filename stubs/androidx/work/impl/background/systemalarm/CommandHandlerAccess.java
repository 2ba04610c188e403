// Stand-in that opens WorkManager's package-private CommandHandler.createDelayMetIntent to the app.
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

public final class CommandHandlerAccess {

    public static Intent createDelayMetIntent(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, workSpecId);
    }
}
