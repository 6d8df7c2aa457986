/*
 * Holds the logged-in user's identity in a lazily created singleton and mirrors the values into
 * preferences so they survive restarts. saveUid stores the uid under KEY_UID and derives a display
 * uid, kept under KEY_SHOW_UID. Getters prefer the in-memory static fields and fall back to
 * preferences. login extracts user_id and nickname from any object through Gson and marks
 * AppContext as logged in; clearUid empties the stored values and resets that mark.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.app.AppContext;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserManager {
    /**
     * Kept only in memory, so it is empty again after a restart.
     */
    private String source = "";

    private static UserManager instance;

    private final String TAG = UserManager.class.getSimpleName();

    private UserManager() {
    }

    private static String uid;
    private static String showUid;

    private void generateShowUid(String uid) {
        String showUid = SpUtils.getString("KEY_SHOW_UID", "");
        LogUtils2.i(TAG, "preUid = " + showUid);
        // An existing display uid is kept even when a different uid is being saved, until clearUid
        // empties it.
        if (!TextUtils.isEmpty(showUid)) {
            this.showUid = showUid;
            return;
        }
        // For uid 123 the result is the five characters from RandomUtils.randomString, then
        // "k123".
        this.showUid = RandomUtils.randomString(5) + "k" + uid;
        SpUtils.putString("KEY_SHOW_UID", this.showUid);
    }

    /**
     * The method is already synchronized, so the inner lock repeats the same guard.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }


    public void setSource(String source) {
        this.source = source;
    }

    /** The nickname of the WeChat account the user bound. */
    private String reserved;

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getNickname() {
        return reserved;
    }

    public String getShowUid() {
        if (!TextUtils.isEmpty(this.showUid)) {
            return this.showUid;
        }
        String uid = SpUtils.getString("KEY_SHOW_UID", "");
        LogUtils2.i(TAG, "readShowUid uid = " + uid);
        return uid;
    }


    public void saveUid(String uid) {
        // Empty or null input leaves both memory and preferences unchanged.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        this.uid = uid;
        SpUtils.putString("KEY_UID", uid);
        generateShowUid(uid);
    }

    /**
     * A login (WeChat, Alipay or phone) stores the user the backend answered with, its user_id and
     * nickname, and marks the user logged in.
     */
    public void login(Object answer) {
        JsonElement tree = new Gson().toJsonTree(answer);
        if (tree != null && tree.isJsonObject()) {
            JsonObject user = tree.getAsJsonObject();
            // user_id is read as a long and turned into text, so a JSON 42 or "42" both store
            // "42".
            if (user.has("user_id")) saveUid(String.valueOf(user.get("user_id").getAsLong()));
            if (user.has("nickname")) SpUtils.putString("USER_NAME", user.get("nickname").getAsString());
        }
        // Runs even when the answer had no user_id, so the previously stored uid, possibly empty,
        // is what AppContext receives.
        AppContext.INSTANCE.setUid(getUid());
        AppContext.INSTANCE.setLogin(true);
    }

    public void clearUid() {
        AppContext.INSTANCE.setLogin(false);
        this.uid = "";
        this.showUid = "";
        SpUtils.putString("KEY_UID", "");
        SpUtils.putString("KEY_SHOW_UID", "");
        // USER_NAME is set to null, while the two uid keys are set to empty strings.
        SpUtils.putString("USER_NAME", null);
        LogUtils2.i(TAG, "cleanUid ......");
    }

    public String getUid() {
        // Logs both the in-memory and the stored value on every call.
        LogUtils2.d("用户id  ", this.uid + "  " + SpUtils.getString("KEY_UID", ""));
        // An in-memory uid wins; otherwise the stored value is returned, which is empty when none
        // was ever saved, and the field is not filled from it.
        if (!TextUtils.isEmpty(this.uid)) return this.uid;
        String uid = SpUtils.getString("KEY_UID", "");
        LogUtils2.i(TAG, "readUid uid = " + uid);
        return uid;
    }

    public String getUserId() {
        return getUid();
    }

    public String getSource() {
        return source;
    }



}
