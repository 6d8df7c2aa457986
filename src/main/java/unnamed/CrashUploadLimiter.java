/*
 * Limits crash-report uploads using state kept in the app's SharedPreferences. For each type, the
 * key "last_<type>_info" holds a JSON object that maps a process tag to its last upload time.
 * canUploadNow and canUploadFrequent test that time against an interval, and recordUpload writes
 * it, so recordUpload must run after each upload for the interval to take effect. A second key,
 * named by today's date, holds per-type counts that checkDailyLimit both tests and increments.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUploadLimiter {
    /**
     * The interval comes from the tracker callback for this type.
     */
    public static boolean canUploadNow(String processTag, int exeType, long curMills) {
        return canUploadFrequent(processTag, exeType, curMills, ExceptionTracker.getInstance().getCallback().getUploadInterval(exeType));
    }

    /**
     * An empty tag returns true before any preference is read. A tag with no stored time reads as
     * 0 through optLong. Example: last 1000, now 4000 and interval 5000 gives 3000 < 5000, so the
     * call returns false. Stored JSON that fails to parse is printed, and the call returns true.
     */
    public static boolean canUploadFrequent(String processTag, int exeType, long curMills, long uploadInterval) {
        boolean canUpload = true;
        String exeIntervalName = "last_" + typeName(exeType) + "_info";
        if (TextUtils.isEmpty(processTag)) {
            return true;
        }
        SharedPreferences sp = AppContext.getInstance().getPreferences();
        String lastInfo = sp.getString(exeIntervalName, "");
        Logger2.d("Papm.Crash.Extra.Utils", exeIntervalName + " : " + lastInfo + " happenTime: " + curMills + " minUploadInterval: " + uploadInterval);
        if (!TextUtils.isEmpty(lastInfo)) {
            try {
                JSONObject jsonLastInfo = new JSONObject(lastInfo);
                long lastUploadTime = jsonLastInfo.optLong(processTag);
                if (curMills - lastUploadTime < uploadInterval) {
                    Logger2.i("Papm.Crash.Extra.Utils", "canUploadFrequent upload too frequent.");
                    canUpload = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return canUpload;
    }


    /**
     * Nothing is stored for an empty tag. commit writes the preference synchronously before the
     * method returns.
     */
    public static void recordUpload(String processTag, int exeType, long curMills) {
        String exeIntervalName = "last_" + typeName(exeType) + "_info";
        if (!TextUtils.isEmpty(processTag)) {
            try {
                SharedPreferences sp = AppContext.getInstance().getPreferences();
                // The stored JSON is updated in place, so every tag's latest time is kept.
                JSONObject jsonLastInfo;
                try {
                    // An empty or malformed stored string makes the constructor throw, so the call
                    // starts again from an empty object.
                    jsonLastInfo = new JSONObject(sp.getString(exeIntervalName, ""));
                } catch (JSONException e) {
                    jsonLastInfo = new JSONObject();
                }
                jsonLastInfo.put(processTag, curMills);
                sp.edit().putString(exeIntervalName, jsonLastInfo.toString()).commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Codes 1 to 4 have names. Any other code gives "", which makes the preference key
     * "last__info".
     */
    public static String typeName(int type) {
        if (type == 1) {
            return "crash";
        } else if (type == 2) {
            return "anr";
        } else if (type == 3) {
            return "wrong";
        } else if (type == 4) {
            return "xlog";
        }
        return "";
    }


    /**
     * The first name in array order that the thread name contains wins, so "titan-support" maps to
     * "titan". When no name matches, the result is "main".
     */
    public static String getProcessTag(String threadName) {
        String[] processArray = {"ant", "titan", "support", "damon", "dexopt", "lifecycle"};
        for (int i = 0; i < 6; i++) {
            String processName = processArray[i];
            if (threadName.contains(processName)) {
                return processName;
            }
        }
        return "main";
    }


    /**
     * The daily cap for this type comes from the tracker callback.
     */
    public static boolean canUploadDaily(int exeType) {
        int maxCount = ExceptionTracker.getInstance().getCallback().getDailyMaxCount(exeType);
        return checkDailyLimit(exeType, maxCount);
    }


    /**
     * Checking also counts: each call that returns true increments today's count, so a maxCount of 3
     * lets three uploads a day through.
     */
    public static boolean checkDailyLimit(int exeType, int maxCount) {
        JSONObject jsonTodayInfo = null;
        String exeName = typeName(exeType);
        String today = DateUtil.getToday();
        SharedPreferences sp = AppContext.getInstance().getPreferences();
        // The key is today's date string, so a new day finds no entry and starts counting from 0.
        String todayInfo = sp.getString(today, "");
        Logger2.d("Papm.Crash.Extra.Utils", "canUploadToday: " + todayInfo);
        int count = 0;
        if (!TextUtils.isEmpty(todayInfo)) {
            try {
                jsonTodayInfo = new JSONObject(todayInfo);
                count = jsonTodayInfo.optInt(exeName);
                if (count >= maxCount) {
                    Logger2.i("Papm.Crash.Extra.Utils", "DAILY_UPLOAD_MAX can not upload more");
                    // Returns here without writing, so the stored count stays at the cap.
                    return false;
                }
            } catch (JSONException e) {
                // If parsing fails, jsonTodayInfo stays null and count stays 0. The write below
                // then replaces the day's entry with one holding only this type, set to 1.
                e.printStackTrace();
            }
        }

        try {
            if (jsonTodayInfo == null) {
                jsonTodayInfo = new JSONObject();
            }
            jsonTodayInfo.put(exeName, count + 1);
            sp.edit().putString(today, jsonTodayInfo.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
