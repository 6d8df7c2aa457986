package com.garrilix.common.bean.walk;

/**
 * Moves the main guide to a step; name describes where it comes from.
 */
public class MainGuideEvent {

    private int position;
    private String name;

    public MainGuideEvent(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
