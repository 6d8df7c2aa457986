package com.garrilix.common.event;

import com.garrilix.common.bean.walk.HomeTask;

/**
 * Posted when a home task is clicked: homeTask tells whether the presenter handles it, signInTask
 * whether it is a sign-in task.
 */
public class RecordTaskEvent {
    private HomeTask.DataBean.ListBean task;
    private boolean homeTask;
    private boolean signInTask;

    public RecordTaskEvent(HomeTask.DataBean.ListBean task, boolean homeTask, boolean signInTask) {
        this.task = task;
        this.homeTask = homeTask;
        this.signInTask = signInTask;
    }

    public HomeTask.DataBean.ListBean getTask() {
        return task;
    }

    public boolean isHomeTask() {
        return homeTask;
    }

    public boolean isSignInTask() {
        return signInTask;
    }
}
