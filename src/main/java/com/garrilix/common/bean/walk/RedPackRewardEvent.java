package com.garrilix.common.bean.walk;

/**
 * Extra reward of a random red packet task after its video.
 */
public class RedPackRewardEvent {

    private int position;
    private String type;

    public RedPackRewardEvent(int position, String type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
