package com.jalroza.pupindev.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.jalroza.pupindev.Jalroza;

/**
 * Osnova svakog ekrana: libGDX Screen koji prima i geste. Jalroza ga azurira i crta dok je na
 * vrhu stacka.
 */
public abstract class State implements Screen, GestureDetector.GestureListener {
    protected OrthographicCamera cam;
    /**
     * The state's own gesture detector comes first; what a subclass adds after it (UIState's
     * stage) gets every event that the detector leaves unhandled.
     */
    protected InputMultiplexer inputMultiplexer = new InputMultiplexer(new GestureDetector(this) {
        @Override
        public boolean keyDown(int keycode) {
            if (keycode == Input.Keys.BACK) {
                back();
                return true;
            }
            return false;
        }
    });

    /**
     * This state takes over the game's input.
     */
    public void setGestureListener() {
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * Back returns to the state below, or exits on the bottom one.
     */
    protected void back() {
        Jalroza.get().goBack();
    }

    public abstract void update(float dt);

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }
}
