// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads): an ad activity, empty (the app only checks for it with instanceof).
package com.qq.e.ads;

import android.app.Activity;

public class RewardvideoPortraitADActivity extends Activity {
}
