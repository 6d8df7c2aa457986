/*
 * Event carrying a type code, a message and an untyped payload, each replaceable through a setter.
 * Because data is held as Object, a receiver has to cast it to the type its type code implies.
 */
package com.garrilix.common.bean.walk;

/**
 * Home data changed; type 1 means the header tasks have loaded.
 */
public class DataUpdateEvent {

    private int type;
    private String message;
    private Object data;

    public DataUpdateEvent(int type, String message, Object data) {
        this.type = type;
        this.message = message;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
