package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Stand-in for XPopup (com.lxj.xpopup, served by no registry): the entry point whose
 * {@link Builder} collects a popup's options and hands them to the popup with
 * {@link Builder#asCustom(BasePopupView)}; the popup then shows itself over the activity.
 */
public class XPopup {

    private XPopup() {
    }

    /**
     * Options of one popup. Callers use some options in an obfuscated form, next to the real names:
     * {@code ᄢ} dismissOnBackPressed, {@code ह} dismissOnTouchOutside, {@code ጇ} maxWidth,
     * {@code ᐻ} maxHeight, {@code ଲ} shadowBgColor, {@code ᨒ} asCustom. Three more are known only
     * from where they are used: {@code བྷ} (set for the bottom task sheet) is taken as enableDrag,
     * {@code ᅸ} and {@code ᢜ} (set for the verification-code dialogs) as autoOpenSoftInput and
     * moveUpToKeyboard.
     */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            popupInfo.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.isDismissOnBackPressed = dismiss;
            return this;
        }

        /** dismissOnBackPressed */
        public Builder ᄢ(boolean dismiss) {
            return dismissOnBackPressed(dismiss);
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        /** dismissOnTouchOutside */
        public Builder ह(boolean dismiss) {
            return dismissOnTouchOutside(dismiss);
        }

        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        /** maxWidth */
        public Builder ጇ(int maxWidth) {
            return maxWidth(maxWidth);
        }

        public Builder maxHeight(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        /** maxHeight */
        public Builder ᐻ(int maxHeight) {
            return maxHeight(maxHeight);
        }

        public Builder popupWidth(int width) {
            popupInfo.popupWidth = width;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder shadowBgColor(int color) {
            popupInfo.shadowBgColor = color;
            return this;
        }

        /** shadowBgColor */
        public Builder ଲ(int color) {
            return shadowBgColor(color);
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        /** enableDrag, as inferred from its one use (a bottom sheet) */
        public Builder བྷ(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        /** autoOpenSoftInput, as inferred from its use on the verification-code dialogs */
        public Builder ᅸ(boolean autoOpen) {
            popupInfo.autoOpenSoftInput = autoOpen;
            return this;
        }

        /** moveUpToKeyboard, as inferred from its use on the verification-code dialogs */
        public Builder ᢜ(boolean moveUp) {
            popupInfo.isMoveUpToKeyboard = moveUp;
            return this;
        }

        /** Gives the popup these options; show it with the returned view's show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** asCustom */
        public BasePopupView ᨒ(BasePopupView popupView) {
            return asCustom(popupView);
        }
    }
}
