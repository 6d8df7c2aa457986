// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a native ad slot; callers only pass it on.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
}
