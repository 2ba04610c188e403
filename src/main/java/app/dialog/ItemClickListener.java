/*
 * Routes list item taps to the next screen. Mode 0 treats the parent as MainActivity and reads its
 * allItems; any other mode treats it as Universities and reads its listItems. The tapped item's
 * title is compared with string resources in order, and the first match builds an Intent with a
 * CLASS_NAME extra plus FILE_PATH or CONTENT_ID, then launches it through safeStartActivity. A
 * title that matches none of the resources opens nothing.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.miterix.boishnabpadabali.MainActivity;
import com.miterix.boishnabpadabali.R;
import com.miterix.boishnabpadabali.RochonadhormiProshnottor;
import com.miterix.boishnabpadabali.Stream;
import com.miterix.boishnabpadabali.TopicDetails;
import com.miterix.boishnabpadabali.Universities;
import com.safedk.android.utils.Logger;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final AppCompatActivity parent;
    public final int mode;

    public ItemClickListener(final AppCompatActivity parent, final int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long n) {
        // Each branch casts parent without checking, so the mode given at construction must agree
        // with the parent's class, and position must be a valid index into that list or get
        // throws.
        switch (mode) {
            case 0:
                // Item clicked in MainActivity
                final MainActivity mainActivity = (MainActivity) parent;
                // String.matches reads the resource text as a regular expression that must cover
                // the whole title. A resource such as "A.B" would also match a title "AxB", and
                // one containing parentheses would not match the same literal title.
                if (mainActivity.allItems.get(position).title.matches(mainActivity.getResources().getString(R.string.bivinno_bishwavidyalayer_pathyopod))) {
                    final Intent intent = new Intent(mainActivity, Universities.class);
                    // MainActivity's own appTitle travels as CLASS_NAME to every screen opened
                    // from here.
                    intent.putExtra("CLASS_NAME", mainActivity.appTitle);
                    safeStartActivity(mainActivity, intent);
                } else if (mainActivity.allItems.get(position).title.matches(mainActivity.getResources().getString(R.string.rochonadhormi_proshnottor))) {
                    final Intent intent = new Intent(mainActivity, RochonadhormiProshnottor.class);
                    intent.putExtra("CLASS_NAME", mainActivity.appTitle);
                    safeStartActivity(mainActivity, intent);
                } else if (mainActivity.allItems.get(position).title.matches(mainActivity.getResources().getString(R.string.songkshipto_proshnottor))) {
                    final Intent intent = new Intent(mainActivity, TopicDetails.class);
                    // This entry skips any sub-list and hands TopicDetails the path of a bundled
                    // HTML asset as FILE_PATH.
                    intent.putExtra("FILE_PATH", "file:///android_asset/html/songkshipto_proshnottor_details.html");
                    intent.putExtra("CLASS_NAME", mainActivity.appTitle);
                    safeStartActivity(mainActivity, intent);
                }
                // Titles matching none of the three resources reach this break with no screen
                // opened.
                break;

            default:
                // Item clicked in Universities
                final Universities universities = (Universities) parent;
                // Every university branch opens Stream with the same two extras, the item's
                // contentId and the matched resource string as CLASS_NAME; only the compared
                // resource differs between branches.
                if (universities.listItems.get(position).title.matches(universities.getResources().getString(R.string.calcutta))) {
                    final Intent intent = new Intent(universities, Stream.class);
                    intent.putExtra("CONTENT_ID", universities.listItems.get(position).contentId);
                    intent.putExtra("CLASS_NAME", universities.getResources().getString(R.string.calcutta));
                    safeStartActivity(universities, intent);
                } else if (universities.listItems.get(position).title.matches(universities.getResources().getString(R.string.burdwan))) {
                    final Intent intent = new Intent(universities, Stream.class);
                    intent.putExtra("CONTENT_ID", universities.listItems.get(position).contentId);
                    intent.putExtra("CLASS_NAME", universities.getResources().getString(R.string.burdwan));
                    safeStartActivity(universities, intent);
                } else if (universities.listItems.get(position).title.matches(universities.getResources().getString(R.string.vidyasagar))) {
                    final Intent intent = new Intent(universities, Stream.class);
                    intent.putExtra("CONTENT_ID", universities.listItems.get(position).contentId);
                    intent.putExtra("CLASS_NAME", universities.getResources().getString(R.string.vidyasagar));
                    safeStartActivity(universities, intent);
                } else if (universities.listItems.get(position).title.matches(universities.getResources().getString(R.string.kalyani))) {
                    final Intent intent = new Intent(universities, Stream.class);
                    intent.putExtra("CONTENT_ID", universities.listItems.get(position).contentId);
                    intent.putExtra("CLASS_NAME", universities.getResources().getString(R.string.kalyani));
                    safeStartActivity(universities, intent);
                } else if (universities.listItems.get(position).title.matches(universities.getResources().getString(R.string.uttorbongo))) {
                    final Intent intent = new Intent(universities, Stream.class);
                    intent.putExtra("CONTENT_ID", universities.listItems.get(position).contentId);
                    intent.putExtra("CLASS_NAME", universities.getResources().getString(R.string.uttorbongo));
                    safeStartActivity(universities, intent);
                } else if (universities.listItems.get(position).title.matches(universities.getResources().getString(R.string.panchanan_barma))) {
                    final Intent intent = new Intent(universities, Stream.class);
                    intent.putExtra("CONTENT_ID", universities.listItems.get(position).contentId);
                    intent.putExtra("CLASS_NAME", universities.getResources().getString(R.string.panchanan_barma));
                    safeStartActivity(universities, intent);
                } else if (universities.listItems.get(position).title.matches(universities.getResources().getString(R.string.sidho_kanho_birsha))) {
                    final Intent intent = new Intent(universities, Stream.class);
                    intent.putExtra("CONTENT_ID", universities.listItems.get(position).contentId);
                    intent.putExtra("CLASS_NAME", universities.getResources().getString(R.string.sidho_kanho_birsha));
                    safeStartActivity(universities, intent);
                }
                // A Universities title matching none of the seven resources opens nothing.
                break;
        }
    }
    
    /**
     * Logs a fixed SafeDK marker with Logger.d and then starts the intent on the given context. A
     * null intent is skipped after the log line, and an ActivityNotFoundException from
     * startActivity reaches the caller, because nothing here catches it.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }
        
        context.startActivity(intent);
    }
}
