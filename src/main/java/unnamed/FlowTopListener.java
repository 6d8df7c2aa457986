package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;

/**
 * Clicks on the home flow items, and the user info they read. Task rows read the same user info
 * through getHomeResponse.
 */
public interface FlowTopListener extends HomeTaskCallback {
    NewHomeMainUserInfo getUserInfo();

    void onSignClick(HomeSignTask signTask);

    void onHelpClick();

    @Override
    default NewHomeMainUserInfo getHomeResponse() {
        return getUserInfo();
    }
}
