/*
 * Countdown bar at the top of the screen: update drains currentTime at a rate scaled by the static
 * timeAcceleration and shrinks the drawn width in proportion, while addTime refills it after a
 * good swipe. It starts paused; PlayState resumes it on a drag and stops it on loss or pause, and
 * timesUp turns true once the time drops below zero.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Timer implements GameSprite {
    private Texture backgroundImage;
    public static float timeAcceleration = 1f;
    private static final float startTimeAcceleration = 1f;
    private static final float deltaTimeAccelerationPerThousand = 0.09f;
    public static float timeAddedAfterSwipe = 3f;
    public static final float startTime = 15f;
    public static float maxWidth = 500f;
    private float currentWidth, currentTime;
    private boolean paused;
    private static final float timerHeight = 32;
    private Vector2 position;

    public Timer(int gameHeight) {
        paused = true;
        backgroundImage = new Texture("timer.png");
        restartTimer();
        position = new Vector2(0, gameHeight - timerHeight);
    }

    public static void accelerateTime(int points) {
        // acceleration grows with the square of completed thousands of points
        points = points / 1000;
        timeAcceleration = 1f + points * points * deltaTimeAccelerationPerThousand;
    }

    public void addTime() {
        currentTime += timeAddedAfterSwipe;
        // The bonus never lifts the time above the 15-second start, so 13 seconds plus 3 becomes
        // 15.
        if (currentTime > startTime) {
            currentTime = startTime;
        }
    }

    public void restartTimer() {
        currentWidth = maxWidth;
        currentTime = startTime;
        timeAcceleration = startTimeAcceleration;
    }

    public boolean timesUp() {
        return currentTime < 0;
    }

    public void stop() {
        paused = true;
    }

    public void goOn() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void draw(SpriteBatch sp) {
        sp.draw(backgroundImage, position.x, position.y, currentWidth, timerHeight);
    }

    @Override
    public void update(float deltaTime) {
        // A zero or negative step is replaced by a tiny positive one so the clock still moves.
        if (deltaTime <= 0) {
            deltaTime = 0.001f;
        }
        if (!paused) {
            // The width comes from the time before this frame's decrement, so the bar trails the
            // clock by one update.
            currentWidth = (currentTime / startTime) * maxWidth;
            currentTime -= timeAcceleration * deltaTime;
        }
    }

    @Override
    public void dispose() {
        backgroundImage.dispose();
    }
}
