/*
 * Callbacks for page scrolling, page selection, changes in scroll state, and delivery of a loaded
 * list of PageItem.
 */
package unnamed;

import java.util.List;

public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPagesLoaded(List<PageItem> pages);
}
