package unnamed;

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean;

/**
 * Home step page updates: gold changes, sign-in data and the idiom page.
 */
public interface HomeCallback {
    void onGoldChanged(int type, String gold);

    void onSignInData(NewerSevenSignInBean bean, boolean stayEnable);

    void openCcyPage();
}
