/*
 * Stateless dialog button listener that only dismisses its dialog; because it holds no state, the
 * one static INSTANCE can serve any number of dialogs.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissOnlyListener implements DialogInterface.OnClickListener {
    public static final DismissOnlyListener INSTANCE;

    static {
        INSTANCE = new DismissOnlyListener();
    }

    public DismissOnlyListener() {}

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }
}
