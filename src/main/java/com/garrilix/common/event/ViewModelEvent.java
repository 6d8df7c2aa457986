package com.garrilix.common.event;

/**
 * A message from a view model to its page: code says what happened, message and data go with it.
 */
public class ViewModelEvent {
    private int code;
    private String message;
    private Object data;

    public ViewModelEvent(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
