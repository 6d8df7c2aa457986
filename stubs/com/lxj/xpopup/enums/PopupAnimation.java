package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, served by no registry): the animation a
 * builder asks for. The stand-in keeps the choice but shows and hides popups without animating.
 */
public enum PopupAnimation {
    TranslateFromBottom
}
