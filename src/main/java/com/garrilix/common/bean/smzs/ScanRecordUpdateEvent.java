/*
 * Immutable event carrying one boolean, set in the constructor and read through isUpdate.
 */
package com.garrilix.common.bean.smzs;

public class ScanRecordUpdateEvent {
    private boolean update;

    public ScanRecordUpdateEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
