package helper;

import app.dialog.TopicItem;

import java.util.ArrayList;

public final class TopicListHelper {

    /**
     * Stores the filled item and returns a new one to fill next.
     */
    public static TopicItem addAndCreate(ArrayList<TopicItem> items, TopicItem item) {
        items.add(item);
        return new TopicItem();
    }
}
