package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;

/**
 * Clicks on the home flow top item, taken by the home step view: a sign click opens its sign task.
 */
public interface MainFlowListener extends HomeViewCallback {
    default void onSignClick(HomeSignTask signTask) {
        onSignTask(signTask);
    }

    default void onHelpClick() {
    }
}
