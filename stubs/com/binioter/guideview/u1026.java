package com.binioter.guideview;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for GuideView's Guide in its obfuscated form (com.binioter.guideview, served by no
 * registry), as {@link GuideBuilder#ᢘ()} returns it: the same guide with the obfuscated names of
 * its methods.
 */
public class u1026 extends Guide {

    u1026(GuideBuilder.Configuration configuration, Component[] components, GuideBuilder.u1898 listener) {
        super(configuration, components, listener);
    }

    /** show(activity) */
    public void ᢜ(Activity activity) {
        show(activity);
    }

    /** show(activity, overlay) */
    public void ᑹ(Activity activity, ViewGroup overlay) {
        show(activity, overlay);
    }

    /** setShouldCheckLocInWindow */
    public void བྷ(boolean check) {
        setShouldCheckLocInWindow(check);
    }

    /**
     * Closes the guide: with true as {@link #dismiss()} (the listener hears onDismiss), with false
     * as {@link #clear()} (it does not; callers do their own bookkeeping first).
     */
    public void ဦ(boolean notify) {
        if (notify) {
            dismiss();
        } else {
            clear();
        }
    }
}
