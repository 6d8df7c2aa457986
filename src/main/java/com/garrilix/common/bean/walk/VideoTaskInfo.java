package com.garrilix.common.bean.walk;

/**
 * Video task row of the home list; remain_time is the countdown in seconds.
 */
public class VideoTaskInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int remain_time;

        public int getRemain_time() {
            return remain_time;
        }

        public void setRemain_time(int remain_time) {
            this.remain_time = remain_time;
        }
    }
}
