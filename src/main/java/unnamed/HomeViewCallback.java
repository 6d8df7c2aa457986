package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;

/**
 * What the home step views offer. The two views name these differently, so every one is optional;
 * onSignTaskUpdate passes on to the other view's name.
 */
public interface HomeViewCallback {
    default NewHomeMainUserInfo getNewUserInfo() {
        return null;
    }

    default void onSignTaskUpdate(HomeSignTask task) {
        onSignTask(task);
    }

    default void onSignTask(HomeSignTask task) {
    }

    default void showLoading() {
    }

    default void onLoadError(String errMsg) {
    }

    default void onAction() {
    }
}
