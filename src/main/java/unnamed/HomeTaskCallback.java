package unnamed;

import com.garrilix.common.bean.walk.NewHomeMainUserInfo;

/**
 * Gives home task rows the user info of the home page.
 */
public interface HomeTaskCallback {
    NewHomeMainUserInfo getHomeResponse();
}
