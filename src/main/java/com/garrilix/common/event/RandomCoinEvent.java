/*
 * Carries the type, status and data of a finished random coin video, fixed at construction because
 * there are no setters.
 */
package com.garrilix.common.event;

/**
 * Posted when the random coin video finishes.
 */
public class RandomCoinEvent {
    private int type;
    private int status;
    private String data;

    public RandomCoinEvent(int type, int status, String data) {
        this.type = type;
        this.status = status;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
