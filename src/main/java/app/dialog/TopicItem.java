package app.dialog;

/**
 * title is shown and matched; contentId names the asset file.
 */
public final class TopicItem {
    public String title;
    public String contentId;
}
