/*
 * Dialog button listener that performs one of three actions chosen by mode. Mode 0 casts the
 * context to AboutActivity and opens a social media page with a VIEW intent. Mode 1 casts it to
 * MainActivity, dismisses the dialog and finishes the activity. Any other mode opens a developer
 * page on the app store. Both link modes first ask NetworkUtils.isOnline and show an offline alert
 * instead when it returns false.
 */
package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.miterix.boishnabpadabali.AboutActivity;
import com.miterix.boishnabpadabali.MainActivity;
import com.miterix.boishnabpadabali.R;
import com.safedk.android.utils.Logger;

public final class MultiActionListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int mode;

    public MultiActionListener(final Context context, final int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // switch mode
        switch (mode) {
            // The context must really be an AboutActivity, or this cast throws ClassCastException.
            case 0:
                // About Activity
                AboutActivity aboutActivity = ((AboutActivity) context);
                
                // Network check
                if (NetworkUtils.isOnline(aboutActivity)) {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the VIEW intent; the catch turns that into a short toast.
                    try {
                        // online
                        final Intent intent = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://www.facebook.com/example.page"));
                        
                        // start activity
                        safeStartActivity(aboutActivity, intent);
                    } catch (final ActivityNotFoundException ex) {
                        // Failed to load page
                        Toast.makeText(aboutActivity, "Page not found!!!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Internet not available
                    // Open Alert dialog to show error
                    AlertDialog.Builder offlineDialog = new AlertDialog.Builder(aboutActivity).setTitle("Offline!");
                    offlineDialog.setMessage("Your device is offline. Please enable data connection.");
                    offlineDialog.setIcon(R.drawable.ic_alert);
                    // The Ok button only closes this offline alert.
                    offlineDialog.setPositiveButton("Ok", AboutDismissListener.INSTANCE);
                    // Finally show dialog
                    offlineDialog.show();
                }
                break;

            // The dialog is dismissed before finish so it is not left attached to the finishing
            // MainActivity.
            case 1:
                // Finish work
                final Activity mainActivity = ((MainActivity) context);
                dialogInterface.dismiss();
                mainActivity.finish();
                break;
            // Unlike modes 0 and 1, this branch uses the context without any cast.
            default:
                if (NetworkUtils.isOnline(context)) {
                    try {
                        // online
                        final Intent intent = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                        
                        // start activity
                        safeStartActivity(context, intent);
                    } catch (final ActivityNotFoundException ex) {
                        // Failed to load page
                        Toast.makeText(context, "Page not found!!!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // No internet
                    AlertDialog.Builder playStoreDialog = new AlertDialog.Builder(context).setTitle("Offline!");
                    playStoreDialog.setMessage("Seems you are not connected to internet. Please enable data connection.");
                    playStoreDialog.setIcon(R.drawable.ic_alert);
                    // This alert is set cancelable explicitly, while mode 0's alert keeps the
                    // builder's default.
                    playStoreDialog.setCancelable(true);
                    playStoreDialog.setPositiveButton("Ok", ModeDismissListener.DISMISS);
                    // finally show play store dialog
                    playStoreDialog.show();
                }
                break;
        }
    }
    
    // Safe Start Activity method
    public static void safeStartActivity(Context context, Intent intent) {
        // The SafeDK marker is logged even when the intent is null; only the startActivity call is
        // skipped in that case.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }
        
        context.startActivity(intent);
    }
}
