/*
 * Shows a cancelable rate-and-review prompt and records the user's choice through the
 * SharedPreferences editor passed in. Rate opens the app's store page and sets don't_show_again.
 * No, thanks sets the same flag without opening anything. Later clears the preferences. With a
 * null editor, all three buttons only dismiss, apart from Rate's page launch.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.miterix.boishnabpadabali.R;
import com.safedk.android.utils.Logger;

public final class RatingDialog {
    
    public static void showRatingDialog(final Context context, final SharedPreferences.Editor editor) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate and Review");
        builder.setIcon(R.drawable.ic_rate);
        builder.setMessage("If you enjoy using this app please take a moment to rate it. \nYour reviews will encourage us to make the app better. \nThanks for your support!");
        // Backing out or tapping outside runs none of the button listeners, so the preferences
        // stay unchanged.
        builder.setCancelable(true);
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                try {
                    // A market: URI needs a store app; without one, startActivity throws
                    // ActivityNotFoundException and the catch retries with the web URL. If that
                    // also has no handler, the exception leaves onClick and the flag is not
                    // written.
                    safeStartActivity(context, new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.boishnabpadabali")));
                }
                catch (final ActivityNotFoundException ex) {
                    safeStartActivity(context, new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.boishnabpadabali")));
                }
                if (editor != null){
                    // don't show the dialog again
                    editor.putBoolean("don't_show_again", true);
                    // commit writes synchronously, and its boolean result is ignored.
                    editor.commit();
                }

                dialogInterface.dismiss();
            }
            
        });
        final DialogInterface.OnClickListener laterListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                // clear() removes every key in this preferences file, not only don't_show_again,
                // so any other values the caller stored there are lost too.
                if (editor != null){
                    // Clear the sharedPrefs
                    editor.clear().commit();
                }

                // dismiss the dialog
                dialogInterface.dismiss();
            }
            
        };
        builder.setNeutralButton("Later", laterListener);
        builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int n) {
                if (editor != null){
                    // don't show the dialog again
                    editor.putBoolean("don't_show_again", true);
                    // Finally commit the changes
                    editor.commit();
                }

                // dismiss the dialog
                dialogInterface.dismiss();
            }

        });
        builder.create().show();
    }

    // Starts the activity through the SafeDK logging wrapper
    public static void safeStartActivity(Context context, Intent intent) {
        // The marker is logged before the null check, so it is logged even for a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }

        context.startActivity(intent);
    }
}
