package unnamed;

/**
 * One loaded page, as handed to PageChangeListener.onPagesLoaded.
 */
public class PageItem {
}
