// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): an ad activity, empty (the app only checks for it with instanceof).
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class KsRewardVideoActivity extends Activity {
}
