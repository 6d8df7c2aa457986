package com.valdanor.amiibo;

/**
 * Why an ad closed: the user skipped it, or it ended otherwise (count-down over, click-through).
 */
public enum CloseType {
    USER_CLOSE(1),
    OTHER(2);

    private final int type;

    CloseType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
