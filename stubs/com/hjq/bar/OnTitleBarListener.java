// Stand-in for TitleBar (com.hjq.bar): OnTitleBarListener, told when the left, title or right view of a TitleBar is clicked.
package com.hjq.bar;

public interface OnTitleBarListener {

    /** Listeners that override the other name of onLeftClick are told through it. */
    default void onLeftClick(TitleBar titleBar) {
        ᎀ(titleBar);
    }

    default void ᎀ(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
