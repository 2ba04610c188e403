/*
 * Dialog button listener whose shared INSTANCE closes its dialog on any button press, whichever
 * button index is passed in.
 */
package app.dialog;

import android.content.DialogInterface;

public final class AboutDismissListener implements DialogInterface.OnClickListener {
    public static final AboutDismissListener INSTANCE;

    static {
        INSTANCE = new AboutDismissListener();
    }

    public AboutDismissListener() {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
