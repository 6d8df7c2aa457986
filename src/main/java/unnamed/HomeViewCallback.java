package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;

/**
 * What the home step views offer. The two views name these differently, so every one is optional;
 * getUserInfo and onSignTaskUpdate pass on to the other view's names.
 */
public interface HomeViewCallback {
    default NewHomeMainUserInfo getUserInfo() {
        return getNewUserInfo();
    }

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
