package unnamed;

import com.garrilix.common.bean.walk.HomeTask;

/**
 * Result of loading a home task.
 */
public interface TaskCallback {
    void onTaskLoaded(HomeTask.DataBean.ListBean bean);

    void onTaskError(String msg);
}
