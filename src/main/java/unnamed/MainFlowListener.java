package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;

/**
 * Clicks on the home flow top item.
 */
public interface MainFlowListener {
    void onSignClick(HomeSignTask signTask);

    void onHelpClick();
}
