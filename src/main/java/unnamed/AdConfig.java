/*
 * Supplies ad slot ID strings for the splash, full-screen, reward, feed and other placements. A
 * static initializer restores the last server-provided AdIdConfigBean from the AD_CACHE_CONFIG
 * preference, which holds Base64-encoded Java serialization. saveConfig replaces that bean in
 * memory and writes it back the same way. Most getters prefer a non-empty ID from the cached
 * bean's aid list and otherwise return a hard-coded literal chosen by isOldUser. Because the bean
 * sits in one static field, a config saved mid-session affects the very next getter call.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.garrilix.common.bean.AdIdConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AdConfig {
    /** The home page's feed ad slot. */
    public static final int HOME_AD_ID = 1001;

    /**
     * Null until a cache is restored or saveConfig runs, so each getter that reads it checks both
     * it and its aid list for null first.
     */
    private static AdIdConfigBean cachedConfig;

    static {
        // Any failure here is caught and printed, such as bad Base64, a changed class shape or a
        // wrong type. cachedConfig then stays null and getters use their fallbacks.
        try {
            String cache = SpUtils.getString("AD_CACHE_CONFIG", "");
            if (!TextUtils.isEmpty(cache)) {
                byte[] bytes = Base64.decode(cache, Base64.DEFAULT);
                ObjectInputStream inputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
                cachedConfig = (AdIdConfigBean) inputStream.readObject();
                inputStream.close();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static String getSplashId() {
        // An empty ID in the bean counts as absent, so the literal below is returned instead.
        if (cachedConfig != null && cachedConfig.getAid_list() != null && !TextUtils.isEmpty(cachedConfig.getAid_list().getSplash_id())) {
            return cachedConfig.getAid_list().getSplash_id();
        }
        // Unlike most fallbacks, this one does not depend on isOldUser.
        return "102185214";
    }

    public static String getFullScreenId() {
        if (cachedConfig != null && cachedConfig.getAid_list() != null && !TextUtils.isEmpty(cachedConfig.getAid_list().getFull_screen_id())) {
            return cachedConfig.getAid_list().getFull_screen_id();
        }
        boolean oldUser = isOldUser();
        return oldUser ? "102185608" : "102185506";
    }

    public static String getPlaceholderId() {
        boolean oldUser = isOldUser();
        return oldUser ? "" : "";
    }

    public static String getRewardId() {
        if (cachedConfig != null && cachedConfig.getAid_list() != null && !TextUtils.isEmpty(cachedConfig.getAid_list().getReward_id())) {
            return cachedConfig.getAid_list().getReward_id();
        }
        boolean oldUser = isOldUser();
        return oldUser ? "102185021" : "102185609";
    }

    /**
     * Returns exactly what getRewardId returns; this name has no setting of its own.
     */
    public static String getMSDKRewardVideoId() {
        return getRewardId();
    }

    public static String getFullScreenIdOrEmpty() {
        if (cachedConfig != null && cachedConfig.getAid_list() != null && !TextUtils.isEmpty(cachedConfig.getAid_list().getFull_screen_id())) {
            return cachedConfig.getAid_list().getFull_screen_id();
        }
        boolean oldUser = isOldUser();
        return oldUser ? "" : "";
    }

    public static String getFeedId() {
        if (cachedConfig != null && cachedConfig.getAid_list() != null && !TextUtils.isEmpty(cachedConfig.getAid_list().getFeed_id())) {
            return cachedConfig.getAid_list().getFeed_id();
        }
        boolean oldUser = isOldUser();
        return oldUser ? "102185215" : "102185316";
    }

    public static String getCqpId() {
        if (cachedConfig != null && cachedConfig.getAid_list() != null && !TextUtils.isEmpty(cachedConfig.getAid_list().getCqp_id())) {
            return cachedConfig.getAid_list().getCqp_id();
        }
        boolean oldUser = isOldUser();
        return oldUser ? "102185505" : "102185315";
    }

    /**
     * Never consults the cached bean; only the old-user flag picks between the two literals.
     */
    public static String getFallbackId() {
        boolean oldUser = isOldUser();
        return oldUser ? "887996256" : "887996257";
    }

    public static void saveConfig(AdIdConfigBean adIdConfigBean) {
        // The field is set before serializing, so if writing fails the new config still serves
        // this session but is gone after a restart.
        cachedConfig = adIdConfigBean;
        try {
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream outputStream = new ObjectOutputStream(arrayOutputStream);
            outputStream.writeObject(cachedConfig);
            byte[] bytes = arrayOutputStream.toByteArray();
            String str = Base64.encodeToString(bytes, Base64.DEFAULT);
            // Base64.DEFAULT output may contain line breaks; the static initializer decodes with
            // the same flag, so the stored text round-trips.
            SpUtils.putString("AD_CACHE_CONFIG", str);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Read from preferences on every call, so a flag changed elsewhere is seen at once; it is
     * false when never set. Each fallback path logs once through here.
     */
    public static boolean isOldUser() {
        boolean z = SpUtils.getBoolean("KEY_IS_OLD_USER", false);
        LogUtils2.i("AdCodeIdUtils", "AdCodeUtils isOldUser = " + z);
        return z;
    }

    public static boolean isOld() {
        return isOldUser();
    }

    public static String getDefaultId() {
        return getEmptyString();
    }

    public static String getSplashFallbackId() {
        // Same check as getSplashId, so a configured splash ID is returned by both; only the
        // fallback literal depends on user age here.
        if (cachedConfig != null && cachedConfig.getAid_list() != null && !TextUtils.isEmpty(cachedConfig.getAid_list().getSplash_id())) {
            return cachedConfig.getAid_list().getSplash_id();
        }
        boolean oldUser = isOldUser();
        return oldUser ? "102185022" : "102185214";
    }

    public static String getEmptyString() {
        boolean oldUser = isOldUser();
        return oldUser ? "" : "";
    }

    public static String getFixedId() {
        // Same literal as the new-user branch of getFallbackId.
        return "887996257";
    }

    public static String getConstId() {
        return "YOUR_APP_ID";
    }


    public static String tokenSeed = "YOUR_TOKEN_SEED";
    public static int adTypeA;
    public static int adTypeB;
    public static int adTypeC;

    static {
        // This second static initializer runs after the first one, in textual order, when the
        // class loads.
        adTypeA = 402623;
        adTypeB = 402621;
        adTypeC = 402622;
    }

}
