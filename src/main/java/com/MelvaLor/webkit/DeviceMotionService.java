/*
 * Collects accelerometer readings (sensor type 1) for a DeviceMotionManager; start and stop set
 * running, while suspend and resume act only while running is true. startListening registers on
 * the first such sensor through a lazily made Handler, and if that fails posts a RetryRunnable
 * once, guarded by fallbackPending. Each reading is kept in lastValues, and the first one after a
 * reset runs fallbackRunnable at once; unregisterFallback cancels pending runs and clears
 * lastValues so the next reading triggers it again.
 */
package com.MelvaLor.webkit;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.uc.ListenerHub;

import java.util.List;

final class DeviceMotionService implements SensorEventListener
{
    private SensorManager sensorManager;
    /**
     * Most recent sensor values; null means the next reading should run fallbackRunnable
     * immediately.
     */
    float[] lastValues;
    DeviceMotionManager manager;  // 拥有此service的manager
    boolean running, fallbackPending;
    Handler handler;
    Runnable fallbackRunnable;

    public DeviceMotionService(DeviceMotionManager manager)
    {		
        this.manager = manager;
        assert this.manager != null;
    }

    private SensorManager getSensorManager()
    {
        if(sensorManager == null)
            sensorManager = (SensorManager)UCMobileWebKit.getInstance().appContext.getSystemService("sensor");
        return sensorManager;
    }

    private void ensureHandler()
    {
        if(handler == null)
        {
            // new Handler() binds to the looper of the thread that first gets here, so sensor
            // callbacks and posted runnables run on that thread.
            handler = new Handler();
            fallbackRunnable = new FallbackRunnable(this);
        }
    }

    private void unregisterFallback()
    {
        // Requires handler to exist; every startListening call leaves it set, so stop and suspend
        // rely on start having run first.
        handler.removeCallbacks(fallbackRunnable);
        lastValues = null;  // 下次fallback要重新发送一次
    }

    @Jni
    public final void start()
    {
        running = true;
        startListening();
    }

    @Jni
    public final void stop()
    {
        running = false;
        unregisterFallback();
        stopListening();
    }

    @Jni
    public final void suspend()
    {
        if(running)
        {
            unregisterFallback();
            stopListening();
        }
    }

    @Jni public final void resume()
    {
        if(running)
            startListening();
    }

    private void startListening()
    {
        boolean flag = false;
        List sensors = getSensorManager().getSensorList(1);
        if(!sensors.isEmpty())
        {
            ensureHandler();
            // Rate 2 is SensorManager.SENSOR_DELAY_UI; registerListener returns false when
            // registration fails, which leads to the retry path.
            flag = getSensorManager().registerListener(this, (Sensor)sensors.get(0), 2, handler);
        }
        if(!flag)
        {
            // fallbackPending stops repeated failures from stacking up retry posts.
            if(!fallbackPending)
            {
                fallbackPending = true;
                ensureHandler();
                handler.post(new RetryRunnable(this));
            }
        }
        else
        {
            ListenerHub.getInstance().addListener(this);
        }
    }

    private void stopListening()
    {
        getSensorManager().unregisterListener(this);
        ListenerHub.getInstance().removeListener(this);
    }

    @Override
    public final void onSensorChanged(SensorEvent event)
    {
        // These asserts only run when assertions are enabled; otherwise values of any length are
        // stored.
        assert event.values.length == 3;
        assert event.sensor.getType() == 1;
        if(!running)
            return;
        boolean flag = lastValues == null;
        // The event's array is kept by reference, not copied.
        lastValues = event.values;
        if(flag)
        {
            ensureHandler();
            fallbackRunnable.run();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy)
    {
        // 无作为
    }
}
