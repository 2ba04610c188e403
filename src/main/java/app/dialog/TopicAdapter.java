/*
 * Binds a list of TopicItems to rows inflated from list_item_row, writing each item's title into
 * the row's text view and reusing recycled rows through a ViewHolder kept in the view tag.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterix.boishnabpadabali.R;

import java.util.ArrayList;

/**
 * Lists TopicItems and shows each one's title as its visible text.
 */
public final class TopicAdapter extends BaseAdapter {
    public final Context context;
    /**
     * The constructor keeps the caller's list by reference, so later changes to it show only after
     * the adapter is told its data changed.
     */
    public final ArrayList<TopicItem> items;
    public final int layoutRes;

    public static final class ViewHolder {
        public TextView topicName;
    }

    public TopicAdapter(Context context, ArrayList<TopicItem> arrayList) {
        this.context = context;
        this.layoutRes = R.layout.list_item_row;
        this.items = arrayList;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The row position doubles as the id, so an id refers to whatever item sits at that
        // position now.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh holder is made on every call but kept only for newly inflated rows; a recycled
        // row uses the holder from its tag instead.
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                // Inflating with a null parent means the root layout params from the XML are not
                // applied to the row.
                view = layoutInflater.inflate(this.layoutRes, null);
                viewHolder.topicName = view.findViewById(R.id.tv_topic_name);
                view.setTag(viewHolder);
            }
        } else {
            // A recycled view must come from this adapter so that its tag is a ViewHolder; any
            // other view would fail this cast.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.topicName.setText(this.items.get(i).title);
        return view;
    }
}
