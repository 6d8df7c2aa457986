package com.garrilix.common.event;

import com.garrilix.common.bean.walk.TabBean;

/**
 * Asks the main page to switch from one tab to another.
 */
public class TabSwitchEvent {
    private TabBean from;
    private TabBean to;

    public TabSwitchEvent(TabBean from, TabBean to) {
        this.from = from;
        this.to = to;
    }

    public TabBean getFrom() {
        return from;
    }

    public TabBean getTo() {
        return to;
    }
}
