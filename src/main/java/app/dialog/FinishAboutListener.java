/*
 * Dialog button listener that closes its dialog and then finishes the AboutActivity it was built
 * with.
 */
package app.dialog;

import android.content.DialogInterface;

import com.miterix.boishnabpadabali.AboutActivity;

import java.util.Objects;

public final class FinishAboutListener implements DialogInterface.OnClickListener {
    public final AboutActivity activity;

    public FinishAboutListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final AboutActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The dialog is dismissed first so it is not left attached to a finishing activity.
        dialogInterface.dismiss();
        activity.finish();
    }
}
