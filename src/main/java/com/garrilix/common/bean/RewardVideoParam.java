/*
 * Bundles the parameters of one reward video request into six mutable fields with plain getters
 * and setters. Nothing is validated, so each field keeps its Java default (0, false or null) until
 * its setter runs.
 */
package com.garrilix.common.bean;

/**
 * Parameters of a reward video request.
 */
public class RewardVideoParam {

    private int type;
    private int position;
    /**
     * taskId and did stay null when never set, so a reader must handle null.
     */
    private String taskId;
    private String did;
    private int showType;
    private boolean forceShow;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isForceShow() {
        return forceShow;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }
}
