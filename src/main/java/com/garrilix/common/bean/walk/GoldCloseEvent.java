package com.garrilix.common.bean.walk;

/**
 * A gold dialog was closed. type is the dialog name, result whether the reward went on.
 */
public class GoldCloseEvent {

    private String type;
    private boolean result;

    public GoldCloseEvent(String type, boolean result) {
        this.type = type;
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isResult() {
        return result;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
