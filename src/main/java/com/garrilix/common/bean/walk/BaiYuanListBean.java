package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * Hundred-yuan red packet list: how many joined and the lines rolled in the dialog.
 */
public class BaiYuanListBean {

    private int totalNum;
    private List<String> rollData;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<String> getRollData() {
        return rollData;
    }

    public void setRollData(List<String> rollData) {
        this.rollData = rollData;
    }
}
