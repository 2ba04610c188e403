/*
 * Click handler for a view in AboutActivity that asks for confirmation before sending the user to
 * an external page. It builds a cancelable dialog with Yes and Later buttons and shows it on each
 * click.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.miterix.boishnabpadabali.AboutActivity;

import java.util.Objects;

public final class FacebookClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public FacebookClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final AboutActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Visit facebook page");
        builder.setMessage("Are you sure you want to visit \"Example Page\"?");
        builder.setCancelable(true);
        // Yes hands off to MultiActionListener mode 0, which checks connectivity and either opens
        // the page or shows an offline alert.
        builder.setPositiveButton("Yes", new MultiActionListener(activity, 0));
        // Later only closes the dialog.
        builder.setNegativeButton("Later", ModeDismissListener.ABOUT_DISMISS);
        builder.create().show();
    }
}
