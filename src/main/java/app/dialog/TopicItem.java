package app.dialog;

/**
 * className is shown and matched; contentId names the asset file.
 */
public final class TopicItem {
    public String className;
    public String contentId;
}
