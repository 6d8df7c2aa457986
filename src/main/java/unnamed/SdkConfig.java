package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Settings of the ad SDK. The win price is sent as "<priceKey>!<encoded price>"; no price key is
 * delivered to this app, so the key part is empty.
 */
public class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    private String priceKey = "";

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getPriceKey() {
        return priceKey;
    }

    /**
     * URL-safe Base64 of the UTF-8 text, without padding or line breaks.
     */
    public String encrypt(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
