// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a native ad slot with the size asked for, in dp.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
