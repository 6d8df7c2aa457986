/*
 * Groups the header row's parts (user data, a step count, a sign task and the header task list) as
 * four independent values with no logic. Nothing ties stepSum to the other parts.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * Header row of the old home list.
 */
public class HomeMainUserInfo {

    private HomeMainUserDataBean data;
    /**
     * Defaults to 0, so a missing count and a real count of zero read the same. The three
     * reference fields stay null until they are set.
     */
    private int stepSum;
    private HomeSignTask homeSignTask;
    private List<MainHeaderTaskBean> taskBeanList;

    public HomeMainUserDataBean getData() {
        return data;
    }

    public void setData(HomeMainUserDataBean data) {
        this.data = data;
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public HomeSignTask getHomeSignTask() {
        return homeSignTask;
    }

    public void setHomeSignTask(HomeSignTask homeSignTask) {
        this.homeSignTask = homeSignTask;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }
}
