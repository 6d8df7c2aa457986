/*
 * A two-field record with no logic. id defaults to 0 and name to null, so a tab with id 0 and an
 * unset tab look alike.
 */
package com.garrilix.common.bean.walk;

/**
 * A home tab: its id and name.
 */
public class TabBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
