package com.garrilix.common.bean.walk;

/**
 * Asks to bind the double reward of a zero-threshold red packet to its did.
 */
public class LmkHongBaoDoubleEvent {

    private String did;

    public LmkHongBaoDoubleEvent(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
