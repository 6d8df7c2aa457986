package com.garrilix.common.bean.walk;

/**
 * Posts the hundred-yuan red packet list to the home page.
 */
public class BaiYuanTKEvent {

    private BaiYuanListBean data;

    public BaiYuanTKEvent(BaiYuanListBean data) {
        this.data = data;
    }

    public BaiYuanListBean getData() {
        return data;
    }

    public void setData(BaiYuanListBean data) {
        this.data = data;
    }
}
