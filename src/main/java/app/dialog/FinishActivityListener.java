/*
 * Dialog button listener that dismisses its dialog and finishes the parent activity. The mode
 * picks the class the parent is cast to: 0 means RochonadhormiProshnottor, and any other value
 * means TopicDetails.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.miterix.boishnabpadabali.RochonadhormiProshnottor;
import com.miterix.boishnabpadabali.TopicDetails;

import java.util.Objects;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity parent;
    public final int mode;

    public FinishActivityListener(final AppCompatActivity parent, final int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Mode must match the parent's real class; for example, a TopicDetails parent built with
        // mode 0 throws ClassCastException at the cast.
        switch (this.mode) {
            default: {
                // Mode 1 or any other non-zero value lands here.
                final TopicDetails topicDetails = (TopicDetails) this.parent;
                Objects.requireNonNull(topicDetails);
                dialogInterface.dismiss();
                topicDetails.finish();
                break;
            }
            case 0:
                final RochonadhormiProshnottor rochonadhormiProshnottor = (RochonadhormiProshnottor) this.parent;
                Objects.requireNonNull(rochonadhormiProshnottor);
                dialogInterface.dismiss();
                rochonadhormiProshnottor.finish();
                break;
        }
    }
}
