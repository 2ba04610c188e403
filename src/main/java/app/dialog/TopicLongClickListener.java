/*
 * Consumes long clicks on the TopicDetails screen, showing a short toast instead; returning true
 * stops any further long-click handling.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import com.miterix.boishnabpadabali.TopicDetails;

public final class TopicLongClickListener implements View.OnLongClickListener {
    public final TopicDetails details;

    public TopicLongClickListener(TopicDetails details) {
        this.details = details;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(this.details, "Long click disabled.", 0).show();
        return true;
    }
}
