package com.garrilix.common.event;

/**
 * Posted when the quiz home free energy video finishes, with the task id and ad position.
 */
public class QuizEnergyEvent {
    private String taskId;
    private int position;

    public QuizEnergyEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPosition() {
        return position;
    }
}
