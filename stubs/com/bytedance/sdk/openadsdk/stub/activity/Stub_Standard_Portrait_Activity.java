// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad activity, empty (the app only checks for it with instanceof).
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
