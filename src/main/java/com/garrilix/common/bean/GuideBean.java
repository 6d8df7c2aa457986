/*
 * Holds one int, is_guide, which reads 0 until set.
 */
package com.garrilix.common.bean;

public class GuideBean {

    private int is_guide;

    public int getIs_guide() {
        return is_guide;
    }

    public void setIs_guide(int is_guide) {
        this.is_guide = is_guide;
    }
}
