package com.garrilix.walk.home.view;

/**
 * What the "me" list asks of its presenter: attach, then load a page.
 */
public interface HomeMeListPresenter {
    void onAttach();

    void onRefresh(int currentPage);
}
