package com.garrilix.common.event;

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean;

/**
 * Asks the home page to show the newer seven-day sign-in with data.
 */
public class SignInShowEvent {
    private boolean show;
    private NewerSevenSignInBean data;

    public SignInShowEvent(boolean show, NewerSevenSignInBean data) {
        this.show = show;
        this.data = data;
    }

    public boolean isShow() {
        return show;
    }

    public NewerSevenSignInBean getData() {
        return data;
    }
}
