package com.garrilix.common.event;

/**
 * Posted by the guide overlay; step 0 clicks the idiom task and step 1 the spin task.
 */
public class GuideStepEvent {
    private int step;

    public GuideStepEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
