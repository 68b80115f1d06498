/*
 * Drives AndroidLauncher under Robolectric as a device would: launch builds and resumes the
 * activity, gives AndroidGraphics a surface and draws frames, and each input helper sends Android
 * events to the game's view and then draws a frame so libGDX handles them. Tests call newProcess
 * before launch when they need fresh game singletons. The top screen is read from Jalroza's
 * private state stack, and field reads private fields so tests can inspect game state.
 */
package com.jalroza.pupindev.states;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalroza.pupindev.AndroidLauncher;
import com.jalroza.pupindev.GameResources;
import com.jalroza.pupindev.GameSettings;
import com.jalroza.pupindev.Jalroza;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * The start: does the host's part for the game under Robolectric. It launches AndroidLauncher,
 * hands libGDX's graphics a 1080x1920 surface, draws frames, and passes touches and keys to the
 * view. Run alone, it prints the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * screen() scales play-world coordinates to this surface.
     */
    public static final int WIDTH = 1080, HEIGHT = 1920;
    /**
     * The GL from the current EGL context, which EGLImpl always returns, is passed to every
     * surface and frame callback.
     */
    private static final GL10 GL = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();

    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher activity;
    private AndroidGraphics graphics;

    @Test
    public void start() {
        System.out.println(launch().describe());
    }

    /** Forgets the game's singletons, as a new process would. */
    public static void newProcess() throws Exception {
        // Each class's static instance field is set to null, so the next get() builds it anew.
        for (Class<?> singleton : new Class<?>[]{Jalroza.class, GameResources.class, GameSettings.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    public static Start launch() {
        Start game = new Start();
        // setup() takes the activity through create, start and resume.
        game.controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        game.activity = game.controller.get();
        game.graphics = (AndroidGraphics) game.activity.getGraphics();
        // The surface is created and then sized before any frame, so the game's first frame sees
        // 1080x1920.
        game.graphics.onSurfaceCreated(GL, null);
        game.graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
        game.frames(3);
        return game;
    }

    /**
     * Each frame first idles the main looper so posted Android work (toasts, ad callbacks) runs,
     * then draws. The final idle runs what the last frame posted, and a count of 0 only idles.
     */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            graphics.onDrawFrame(GL);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public State top() {
        // peek() throws EmptyStackException if no state is showing.
        return ((Stack<State>) field(Jalroza.get(), "showingStates")).peek();
    }

    public void touch(int action, float x, float y) {
        // Each event gets a new down time, so a MOVE does not carry its gesture's start time. The
        // frame afterwards lets libGDX process the queued event.
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        frames(1);
    }

    /** Taps the top screen's button or check box with this text where it is on the screen. */
    public void tap(String text) {
        // If several buttons match, the last one in tree order wins; if none does, button stays
        // null and the next line throws.
        TextButton button = null;
        for (Actor actor : actors(((UIState) top()).mainStage.getRoot())) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
                button = (TextButton) actor;
            }
        }
        // The button's centre, converted to stage and then to screen coordinates with y measured
        // down from the top.
        Vector2 at = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        button.getStage().stageToScreenCoordinates(at);
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
    }

    /** Drags from one corner to the other, in the play world's units, as a pan across frames. */
    public void swipe(float fromX, float fromY, float toX, float toY) {
        Vector2 from = screen(fromX, fromY), to = screen(toX, toY);
        // The pan starts once the touch leaves the tap square, so the finger comes down above it.
        touch(MotionEvent.ACTION_DOWN, from.x, from.y - 30);
        // Each touch draws a frame, so the pan reaches the game as separate moves through the
        // midpoint.
        touch(MotionEvent.ACTION_MOVE, from.x, from.y);
        touch(MotionEvent.ACTION_MOVE, (from.x + to.x) / 2, (from.y + to.y) / 2);
        touch(MotionEvent.ACTION_MOVE, to.x, to.y);
        touch(MotionEvent.ACTION_UP, to.x, to.y);
    }

    public static Vector2 screen(float worldX, float worldY) {
        // Y flips: world y 0 maps to screen y 1920 at the bottom, and world y gameHeight maps to
        // 0.
        return new Vector2(worldX * WIDTH / PlayState.gameWidth, HEIGHT - worldY * HEIGHT / PlayState.gameHeight);
    }

    public void back() {
        // A full down and up of the key, then two frames so the state change and its follow-up are
        // drawn.
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }

    /** The top screen's name, then the text of its labels and of its buttons. */
    public String describe() {
        // A label inside a TextButton is that button's text, which is already listed under
        // buttons. A screen that is not a UIState gives empty lists.
        List<String> labels = new ArrayList<>(), buttons = new ArrayList<>();
        if (top() instanceof UIState) {
            for (Actor actor : actors(((UIState) top()).mainStage.getRoot())) {
                if (actor instanceof TextButton) {
                    buttons.add(((TextButton) actor).getText().toString());
                } else if (actor instanceof Label && !(actor.getParent() instanceof TextButton)) {
                    labels.add(((Label) actor).getText().toString());
                }
            }
        }
        return "On top: " + top().getClass().getSimpleName() + "\nLabels: " + String.join(", ", labels)
                + "\nButtons: " + String.join(", ", buttons);
    }

    /**
     * Depth first, each parent before its children.
     */
    private static List<Actor> actors(Group group) {
        List<Actor> all = new ArrayList<>();
        for (Actor child : group.getChildren()) {
            all.add(child);
            if (child instanceof Group) {
                all.addAll(actors((Group) child));
            }
        }
        return all;
    }

    public static Object field(Object owner, String name) {
        // Walks from the runtime class up through its superclasses, so a subclass field hides a
        // superclass field of the same name. A name that no class declares ends in an exception
        // once the walk passes Object.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field found = type.getDeclaredField(name);
                found.setAccessible(true);
                return found.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
