package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * Circle lottery page data: plays left today and the prizes (amounts in yuan, in draw order).
 */
public class CircleLotteryPageData {

    private int remainNum;
    private List<String> prizes;

    public int getRemainNum() {
        return remainNum;
    }

    public List<String> getPrizes() {
        return prizes;
    }
}
