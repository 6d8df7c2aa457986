// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a native ad slot with the size asked for, in dp,
// and the rendering asked for (express: a template view, native: self-rendered).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public static final int TYPE_EXPRESS_AD = 1;
    public static final int TYPE_NATIVE_AD = 2;

    private int width;
    private int height;
    private int adStyleType;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            slot.adStyleType = adStyleType;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
