package com.garrilix.common.bean.walk;

/**
 * Tells whether the home list title is shown (isEmpty: the list has no tasks).
 */
public class HomeShowListTitleEvent {

    private boolean isEmpty;

    public HomeShowListTitleEvent(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }
}
