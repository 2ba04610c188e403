/*
 * Turns a tap on row i into an activity launch. It reads the tapped TopicItem from the activity's
 * items list, picks a class label by testing the title against three string resources in turn, and
 * then requires the contentId to contain one of seven fixed substrings. When both hold, it starts
 * TopicDetails with the label, an asset-file URL built from the contentId and, in the honours and
 * general groups, the content id itself. Every launch goes through safedkStartActivity, which logs
 * a line and then calls startActivity on the Stream activity.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miterix.boishnabpadabali.R;
import com.miterix.boishnabpadabali.Stream;
import com.miterix.boishnabpadabali.TopicDetails;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

/**
 * Opens the details page for a tapped row in the activity's list. Which page opens depends on the
 * row's title and contentId.
 */
public final class TopicClickListener implements AdapterView.OnItemClickListener {
    /**
     * The tapped position indexes this activity's items list directly, so that list must hold rows
     * in the same order as the adapter that displays them.
     */
    public final Stream stream;

    public TopicClickListener(Stream stream) {
        this.stream = stream;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // matches() treats the string resource as a regex over the whole title, so a regex
        // metacharacter in the resource changes what matches. A title that equals none of the
        // three resources falls through every branch and nothing opens.
        if (stream.items.get(i).title.matches(stream.getResources().getString(R.string.honours))) {
            // Within one title group, every contentId branch builds the same intent. The seven
            // substring tests only decide whether anything opens, and the first test that passes
            // ends the call.
            if (stream.items.get(i).contentId.contains("calcutta")) {
                // The intent names TopicDetails by class, so it always opens that activity inside
                // this app.
                Intent intent = new Intent(stream, TopicDetails.class);
                // CONTENT_ID carries the whole contentId, not just the key substring that matched.
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                // CLASS_NAME is the resource text, not the row's own title. The two are equal
                // only when the resource holds no regex metacharacters.
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.honours));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            // contains() is a plain substring test, so any contentId with "burdwan" anywhere in it
            // passes here. When a contentId holds more than one key, the earlier test wins, but
            // the intent comes out the same.
            if (stream.items.get(i).contentId.contains("burdwan")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.honours));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            // From here to the last key, each test repeats the same intent with the honours label;
            // only the substring checked differs.
            if (stream.items.get(i).contentId.contains("vidyasagar")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.honours));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("kalyani")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.honours));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("uttorbongo")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.honours));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("panchanan")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.honours));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            // skbu is the last key tried for the honours group.
            if (stream.items.get(i).contentId.contains("skbu")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.honours));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            // A title that matched the honours pattern stops here even if no page opened, so it is
            // never tested against the general or generic-elective patterns.
            return;
        }
        // This group is reached only when the title failed the honours pattern. It runs the same
        // seven key tests and uses the general resource text as CLASS_NAME.
        if (stream.items.get(i).title.matches(stream.getResources().getString(R.string.general))) {
            // As in the honours group, every key branch below sends CONTENT_ID, CLASS_NAME and
            // FILE_PATH, and they differ only in the substring checked.
            if (stream.items.get(i).contentId.contains("calcutta")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                // CLASS_NAME is again the resource text rather than the row's title, here from
                // R.string.general.
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.general));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("burdwan")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.general));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("vidyasagar")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.general));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("kalyani")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.general));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("uttorbongo")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.general));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("panchanan")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.general));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            // skbu is the last key tried for the general group.
            if (stream.items.get(i).contentId.contains("skbu")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CONTENT_ID", stream.items.get(i).contentId);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.general));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            // A general title whose contentId holds none of the seven keys ends here, so it never
            // reaches the generic-elective test.
            return;
        }
        // This is the last title group, reached only after both earlier patterns failed.
        if (stream.items.get(i).title.matches(stream.getResources().getString(R.string.generic_elective))) {
            if (stream.items.get(i).contentId.contains("calcutta")) {
                // Intents in this group carry no CONTENT_ID extra, only CLASS_NAME and FILE_PATH,
                // so TopicDetails gets no content id for these rows.
                Intent intent = new Intent(stream, TopicDetails.class);
                // CLASS_NAME here is the generic_elective resource text.
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.generic_elective));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                // The file path is built the same way as in the other groups, so the same
                // contentId opens the same asset page whichever group the title fell into.
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("burdwan")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.generic_elective));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("vidyasagar")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.generic_elective));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("kalyani")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.generic_elective));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("uttorbongo")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.generic_elective));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            if (stream.items.get(i).contentId.contains("panchanan")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.generic_elective));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                safedkStartActivity(stream, intent);
                return;
            }
            // skbu is the last key tried for the generic-elective group.
            if (stream.items.get(i).contentId.contains("skbu")) {
                Intent intent = new Intent(stream, TopicDetails.class);
                intent.putExtra("CLASS_NAME", stream.getResources().getString(R.string.generic_elective));
                StringBuilder sb = new StringBuilder();
                sb.append("file:///android_asset/html/");
                ArrayList<TopicItem> items = stream.items;
                intent.putExtra("FILE_PATH", sb.append(items.get(i).contentId).append("_details.html").toString());
                // No return follows because the method ends right after this branch.
                safedkStartActivity(stream, intent);
            }
        }
    }

    /**
     * A static helper that takes any Context. Every call in this listener passes the Stream
     * activity, which can start an activity without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        // The debug line is logged on every call, before the null check, so it appears even when
        // nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped silently; no shown call passes null, since every branch builds
        // its intent just before calling.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
