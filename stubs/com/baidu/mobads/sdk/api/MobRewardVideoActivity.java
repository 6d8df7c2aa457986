// Stand-in for the Baidu ad SDK (com.baidu.mobads): an ad activity, empty (the app only checks for it with instanceof).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
