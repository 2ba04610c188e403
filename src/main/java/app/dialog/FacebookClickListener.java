package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.miterix.boishnabpadabali.AboutActivity;

import java.util.Objects;

/**
 * Asks before leaving the app. The "Yes" choice hands off to MultiActionListener mode 0, which
 * checks connectivity and then opens the page.
 */
public final class FacebookClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public FacebookClickListener(final AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final AboutActivity activity = this.activity;
        // With no activity this fails before any dialog is built.
        Objects.requireNonNull(activity);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog.Builder setTitle = builder.setTitle((CharSequence)"Visit facebook page");
        setTitle.setMessage("Are you sure you want to visit \"Example Page\"?");
        setTitle.setCancelable(true);
        setTitle.setPositiveButton("Yes", new MultiActionListener(activity, 0));
        setTitle.setNegativeButton("Later", ModeDismissListener.ABOUT_DISMISS);
        builder.create().show();
    }
}
