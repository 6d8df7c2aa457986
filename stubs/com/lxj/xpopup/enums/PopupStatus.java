package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupStatus (com.lxj.xpopup, served by no registry): where a popup is
 * between show and dismiss.
 */
public enum PopupStatus {
    Showing,
    Show,
    Dismissing,
    Dismiss
}
