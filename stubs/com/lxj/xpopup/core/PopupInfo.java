package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup, served by no registry): the options that
 * {@link com.lxj.xpopup.XPopup.Builder} collects and {@link BasePopupView} reads when it shows.
 * Defaults are XPopup's.
 */
public class PopupInfo {
    /** Back key closes the popup. */
    public boolean isDismissOnBackPressed = true;
    /** A tap outside the popup's content closes it. */
    public boolean isDismissOnTouchOutside = true;
    /** The popup dims what lies under it with {@link #shadowBgColor}. */
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    /** Upper bounds of the content size in px; 0 leaves the popup type's default. */
    public int maxWidth;
    public int maxHeight;
    /** Fixed content width in px; 0 lets the content size itself. */
    public int popupWidth;
    public int offsetY;
    /** Kept; the stand-in shows and hides without animating. */
    public PopupAnimation popupAnimation;
    public boolean enableDrag = true;
    /** Focuses the first text field of the content and opens the soft keyboard when shown. */
    public boolean autoOpenSoftInput;
    public boolean isMoveUpToKeyboard = true;
    /** The builder's context, used when the popup's own context is not an activity. */
    public Context context;
}
