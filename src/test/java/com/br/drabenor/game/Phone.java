package com.br.drabenor.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/**
 * Starts the game from AndroidLauncher, as a phone does, and plays it as a player would: touches
 * where a control is drawn, the BACK key and tilting. Every read of the game runs on its loop.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {
    /**
     * Every wait fails after 15 seconds.
     */
    static final long TIMEOUT = 15000;
    ActivityController<AndroidLauncher> controller;
    AndroidLauncher launcher;
    private SensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void launch() {
        // The accelerometer is added before the activity is built, so the game finds one when it
        // starts.
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        waitFor(() -> screen() instanceof MenuScreen);
    }

    @After
    public void close() {
        // A test may have destroyed the launcher already.
        if (!launcher.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    static Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    static Preferences preferences() {
        return Gdx.app.getPreferences("preferences");
    }

    /** Runs the task on the game loop and returns its result, running the phone's UI meanwhile. */
    static <T> T onGame(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        // On the game's own thread the task runs at once. Posting it there and then waiting for it
        // would never finish.
        if (Thread.currentThread().getName().equals("HeadlessApplication")) {
            future.run();
        } else {
            Gdx.app.postRunnable(future);
        }
        // Runs the main looper while waiting, so game code that posts to the UI thread can go on.
        until("the game loop did not answer", future::isDone);
        try {
            return future.get();
        } catch (Exception e) {
            // Exceptions from the task, assertion failures included, become a test failure on the
            // calling thread.
            throw new AssertionError(e);
        }
    }

    /** Waits, with the game running, until the condition holds on the game loop. */
    static void waitFor(Callable<Boolean> condition) {
        // Each check runs on the game loop, between frames.
        until("the game did not get there", () -> onGame(condition));
    }

    /** Waits, running the phone's UI, until the condition holds. */
    static void until(String failure, BooleanSupplier condition) {
        // The deadline uses wall-clock time; each try runs the UI and then sleeps 10 ms.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail(failure);
            }
            idle();
            pause(10);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static Actor cell(Table table, int index) {
        return onGame(() -> table.getCells().get(index).getActor());
    }

    /** The activity the app asked the phone to start last. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Touches the middle of the actor where the screen shows it, once it has stopped sliding in. */
    void tap(Actor actor) {
        waitFor(() -> {
            // The touch is sent only when neither the actor nor any of its parents has actions
            // left, so a dialog that slides in is hit where it comes to rest.
            for (Actor moving = actor; moving != null; moving = moving.getParent()) {
                if (moving.hasActions()) {
                    return false;
                }
            }
            return true;
        });
        Vector2 at = onGame(() -> actor.localToScreenCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
    }

    /** A touch event at a point of the game's view, sent through the activity's window. */
    void touch(int action, float x, float y) {
        View view = launcher.findViewById(android.R.id.content);
        int[] window = new int[2];
        view.getLocationInWindow(window);
        long now = SystemClock.uptimeMillis();
        // The point is offset by the content view's position in the window before it is
        // dispatched.
        launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, action, window[0] + x, window[1] + y, 0));
        // Waits until the game loop has run a task after the event.
        onGame(() -> true);
    }

    void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        onGame(() -> true);
    }

    void tilt(float x) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
    }

    /** A field of the game that it keeps to itself. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            return (T) declared(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            declared(owner, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(Object owner, String name) {
        // Walks up the class chain, so fields declared in a superclass are found too; the nearest
        // declaration wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new AssertionError("no field " + name);
    }
}
