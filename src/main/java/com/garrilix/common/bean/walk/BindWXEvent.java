package com.garrilix.common.bean.walk;

/**
 * WeChat auth result: the auth code and the position that asked for it.
 */
public class BindWXEvent {

    private String code;
    private String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
