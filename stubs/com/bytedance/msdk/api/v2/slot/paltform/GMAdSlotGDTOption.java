// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the GDT (Tencent) options of a slot; callers only build and pass it.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() {
    }

    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
