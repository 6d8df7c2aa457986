package com.garrilix.common.event;

/**
 * Posted when a reward video finishes. type is the callback type it was shown with (5000, 7000 or
 * TYPE_GUESS_IDIOM); code is the position or event code it was loaded with. The other getters
 * return that same code under the names the screens use for it.
 */
public class ContinueEvent {
    public static final int TYPE_GUESS_IDIOM = 4000;

    private int type;
    private int code;

    public ContinueEvent(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getEventCode() {
        return code;
    }

    public int getState() {
        return code;
    }

    public int getSource() {
        return code;
    }

    public int getAction() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public int getPosition() {
        return code;
    }
}
