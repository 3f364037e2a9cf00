/*
 * Stand-in for libGDX's Android backend, not the real one: this machine has no GPU, and the real
 * backend needs the phone's EGL surface. It runs the game on libGDX's headless backend, with a GL
 * that draws nothing, the returned view's size as the screen, and the view's touches, its BACK key
 * and the phone's accelerometer as input, handed to the game thread as a phone's are. Its speaker
 * plays nothing but remembers what is playing. The game loop ends when the activity is destroyed.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class AndroidApplication extends Activity {
    private static final AtomicInteger TEXTURES = new AtomicInteger();
    /**
     * Draws nothing; hands out shader and program handles and reports them compiled and linked, and
     * gives each texture its own handle, as a phone's GL does, so a disposed texture is told apart.
     */
    private static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
            new Class<?>[] {GL20.class}, (proxy, method, args) -> {
                String name = method.getName();
                if (name.equals("glGenTexture")) {
                    return TEXTURES.incrementAndGet();
                }
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = (Integer) args[1];
                    if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                }
                Class<?> type = method.getReturnType();
                if (type == int.class) {
                    // Every shader and every program gets handle 1, and any other int query gives
                    // 0. A phone's GL hands out distinct handles and real values.
                    return name.equals("glCreateShader") || name.equals("glCreateProgram") ? 1 : 0;
                }
                if (type == boolean.class) {
                    return false;
                }
                // glGetString and the info-log queries give an empty string here, where a phone's
                // GL returns its real text.
                return type == String.class ? "" : null;
            });

    private final Map<String, Preferences> preferences = new ConcurrentHashMap<>();
    private final Touchscreen touchscreen = new Touchscreen();
    private final CountDownLatch ended = new CountDownLatch(1);
    private HeadlessApplication app;
    private View view;
    private SensorManager sensors;

    public View initializeForView(final ApplicationListener listener, AndroidApplicationConfiguration config) {
        view = new View(this);
        final MockGraphics screen = new MockGraphics() {
            @Override
            public int getWidth() {
                return view.getWidth();
            }

            @Override
            public int getHeight() {
                return view.getHeight();
            }

            @Override
            public int getBackBufferWidth() {
                return view.getWidth();
            }

            @Override
            public int getBackBufferHeight() {
                return view.getHeight();
            }

            @Override
            public float getDeltaTime() {
                return Gdx.app.getGraphics().getDeltaTime();
            }
        };
        app = new HeadlessApplication(listener) {
            @Override
            protected void mainLoop() {
                Gdx.graphics = screen;
                Gdx.input = touchscreen;
                Gdx.audio = new Speaker();
                Gdx.gl = Gdx.gl20 = GL;
                try {
                    super.mainLoop();
                } catch (RuntimeException | Error e) {
                    // As on a phone, a crash in the game takes the app down.
                    runOnUiThread(() -> {
                        throw e;
                    });
                } finally {
                    ended.countDown();
                }
            }

            /** A phone keeps an app's preferences in the app's own data folder. */
            @Override
            public Preferences getPreferences(String name) {
                return preferences.computeIfAbsent(name, file -> new HeadlessPreferences(
                        new HeadlessFileHandle(new File(getFilesDir(), file), FileType.Absolute)));
            }
        };
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                app.postRunnable(() -> listener.resize(right - left, bottom - top));
            }
        });
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            int x = (int) event.getX();
            int y = (int) event.getY();
            app.postRunnable(() -> touchscreen.touch(action, x, y));
            return true;
        });
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
            app.postRunnable(() -> touchscreen.back(down));
            return touchscreen.catchBack;
        });
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensors.registerListener(touchscreen, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        sensors.unregisterListener(touchscreen);
        app.exit();
        try {
            ended.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.onDestroy();
    }

    /** The game's input: the view's touches and BACK key, and the accelerometer's x. */
    private static class Touchscreen extends MockInput implements SensorEventListener {
        private InputProcessor processor;
        private volatile boolean catchBack;
        private volatile boolean touched;
        private volatile float accelerometerX;
        private int x, y;

        void touch(int action, int x, int y) {
            this.x = x;
            this.y = y;
            touched = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            if (processor == null) {
                return;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                processor.touchDown(x, y, 0, Input.Buttons.LEFT);
            } else if (action == MotionEvent.ACTION_MOVE) {
                processor.touchDragged(x, y, 0);
            } else {
                // Every other masked action is sent as a touchUp of pointer 0, including
                // ACTION_CANCEL and a second finger's ACTION_POINTER_DOWN. The libGDX Android
                // backend gives each finger its own pointer and sends a second finger's press as a
                // touchDown.
                processor.touchUp(x, y, 0, Input.Buttons.LEFT);
            }
        }

        void back(boolean down) {
            if (processor != null) {
                if (down) {
                    processor.keyDown(Input.Keys.BACK);
                } else {
                    processor.keyUp(Input.Keys.BACK);
                }
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only the x axis is read here, so the y and z readings are MockInput's rather than
            // the sensor's. The libGDX Android backend reads all three axes.
            accelerometerX = event.values[0];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public float getAccelerometerX() {
            return accelerometerX;
        }

        @Override
        public boolean isTouched() {
            return touched;
        }

        @Override
        public boolean isTouched(int pointer) {
            // Only pointer 0 is tracked, so a second finger never counts as touched. The libGDX
            // Android backend tracks each pointer of a multi-touch screen.
            return pointer == 0 && touched;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public void setCatchBackKey(boolean catchBack) {
            this.catchBack = catchBack;
        }

        @Override
        public boolean isCatchBackKey() {
            return catchBack;
        }

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    }

    /** The phone's speaker: loads what a phone would, plays nothing, and keeps what is playing. */
    private static class Speaker extends MockAudio {
        @Override
        public Music newMusic(FileHandle file) {
            exists(file);
            return new PlayingMusic();
        }

        @Override
        public Sound newSound(FileHandle file) {
            exists(file);
            return new PlayingSound();
        }

        private static void exists(FileHandle file) {
            if (!file.exists()) {
                throw new GdxRuntimeException("Couldn't load audio file " + file);
            }
        }
    }

    /** A music track that knows whether it is playing. */
    public static class PlayingMusic extends MockMusic {
        private volatile boolean playing;

        @Override
        public void play() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void stop() {
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }
    }

    /** A sound that counts its starts, once or looping, and knows whether it loops. */
    public static class PlayingSound extends MockSound {
        public volatile int plays;
        public volatile boolean looping;

        @Override
        public long play() {
            // The id returned is the running count of starts, 1 for the first. On a phone, libGDX
            // returns the id of the playing instance.
            return ++plays;
        }

        @Override
        public long play(float volume) {
            return ++plays;
        }

        @Override
        public long loop(float volume) {
            looping = true;
            return ++plays;
        }

        @Override
        public void setLooping(long soundId, boolean looping) {
            this.looping = looping;
        }

        @Override
        public void stop() {
            // This stop only clears the looping flag and leaves plays unchanged. A phone's stop
            // halts every playing instance of the sound.
            looping = false;
        }
    }
}
