package com.valdanor.amiibo;

/**
 * The slot request the adapters build: slot id, width, height and ad count.
 */
public class u1898 extends AdConfig {
    public u1898(String slotId, int width, int height, int adCount) {
        super(slotId, width, height, adCount);
    }
}
