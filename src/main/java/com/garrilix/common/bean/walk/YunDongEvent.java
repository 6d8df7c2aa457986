/*
 * Carries one sport reward event: the task id, whether the video was watched, which reward slot it
 * came from (one of the POSITION_ constants) and an optional ecpm string. Each field has a getter
 * and a setter, so a receiver can read or change it after construction.
 */
package com.garrilix.common.bean.walk;

/**
 * Sport red packet event. isShowVideo: the video was watched, so the reward is claimed.
 */
public class YunDongEvent {

    private String taskId;
    private boolean isShowVideo;
    private int position;
    /**
     * Stays null when the three-argument constructor is used.
     */
    private String ecpm;

    /**
     * Values for position; the constructors accept any int and check it against none of them.
     */
    public static final int POSITION_RED = 1;
    public static final int POSITION_STEP = 2;
    public static final int POSITION_MONEY_RED = 3;
    public static final int POSITION_RANDOM_COIN = 4;

    public YunDongEvent(String taskId, boolean isShowVideo, int position) {
        this.taskId = taskId;
        this.isShowVideo = isShowVideo;
        this.position = position;
    }

    public YunDongEvent(String taskId, boolean isShowVideo, int position, String ecpm) {
        this.taskId = taskId;
        this.isShowVideo = isShowVideo;
        this.position = position;
        this.ecpm = ecpm;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public boolean isShowVideo() {
        return isShowVideo;
    }

    public void setShowVideo(boolean isShowVideo) {
        this.isShowVideo = isShowVideo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
