package com.garrilix.common.event;

/**
 * Posted when the lucky red pack page finishes, so the home guide can go on.
 */
public class GuideTargetHolder {
    private boolean finished;

    public GuideTargetHolder(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }
}
