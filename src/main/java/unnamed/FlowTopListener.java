package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.event.SignShowEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Clicks on the home flow items, and the user info they read. Task rows read the same user info
 * through getHomeResponse.
 */
public interface FlowTopListener extends HomeTaskCallback {
    NewHomeMainUserInfo getUserInfo();

    /** The home step view opens its sign-in dialog on a SignShowEvent. */
    default void onSignClick(HomeSignTask signTask) {
        EventBus.getDefault().post(new SignShowEvent());
    }

    default void onHelpClick() {
    }

    @Override
    default NewHomeMainUserInfo getHomeResponse() {
        return getUserInfo();
    }
}
