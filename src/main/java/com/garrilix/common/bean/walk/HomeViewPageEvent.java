/*
 * Carries one page number from a sender to the pager. The six constants run from 0 to 5, but the
 * constructor and setter accept any int without checking it against them.
 */
package com.garrilix.common.bean.walk;

/**
 * Asks the home pager to switch to a page.
 */
public class HomeViewPageEvent {

    private int page;

    public static final int HOME_MAIN_PAGE = 0;
    public static final int HOME_CCY_PAGE = 1;
    public static final int HOME_HBQ_PAGE = 2;
    public static final int HOME_HBY_PAGE = 3;
    public static final int HOME_VIDEO_PAGE = 4;
    public static final int HOME_DT_PAGE = 5;

    public HomeViewPageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
