/*
 * start registers this listener for the accelerometer at the UI rate, and stop unregisters it from
 * all sensors. Each reading takes the length of the acceleration vector minus standard gravity. If
 * that exceeds the threshold and more than 1000 ms have passed since the last trigger, the action
 * runs. lastShake starts at 0, so the first strong enough reading always triggers.
 */
package com.valdanor.amiibo.splashAD;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer while started and runs the action when the phone is shaken harder
 * than the threshold (m/s², gravity left out), at most once a second.
 */
class ShakeHelper implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Runnable onShake;
    private final float threshold;
    private long lastShake;

    ShakeHelper(Context context, Runnable onShake, float threshold) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.onShake = onShake;
        this.threshold = threshold;
    }

    void start() {
        // With no sensor service or no accelerometer, nothing registers and the action never runs.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // For example, lying still gives about 0, while a reading of (0, 0, 20) gives about 10.19;
        // because of abs, a sudden drop in force, such as free fall near 0, also gives about 9.81.
        double force = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        long now = System.currentTimeMillis();
        // The wall-clock gap is taken, so the window is measured from the last trigger, not from
        // the last reading.
        if (force > threshold && now - lastShake > 1000) {
            lastShake = now;
            onShake.run();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
