package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalroza.pupindev.states.PlayState;

public class SwipeRectangle implements GameSprite {
    private Texture squareTexture = new Texture("rect.png");
    private float x, y, width, height;
    private Rectangle swipedRectangle;
    public Vector2 gameSize;

    public SwipeRectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Normalizes a drag toward the left or downward, e.g. x 300 with width -100 gives a
        // rectangle starting at 200 of width 100; only the local copy changes, the fields keep the
        // raw values.
        x = width < 0 ? x + width : x;
        y = height < 0 ? y + height : y;
        swipedRectangle = new Rectangle(x, y, Math.abs(width), Math.abs(height));
        gameSize = new Vector2(PlayState.gameWidth, PlayState.gameHeight);
    }
    public SwipeRectangle(float gameWidth, float gameHeight) {
        this(0, 0, 0, 0);
    }

    public Rectangle getSwipedRectangle() {
        return swipedRectangle;
    }

    /**
     * Reports overlap when any of the four corners of the box from startPoint to endPoint lies
     * inside the swiped rectangle.
     */
    public boolean contains(Vector2 startPoint, Vector2 endPoint) {
        return   swipedRectangle.contains(startPoint) ||
                 swipedRectangle.contains(endPoint)   ||
                 swipedRectangle.contains(new Vector2(startPoint.x, endPoint.y)) ||
                 swipedRectangle.contains(new Vector2(endPoint.x, startPoint.y));
    }

    public void setCoords(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        swipedRectangle.set(width < 0 ? x + width : x, height < 0 ? y + height : y, Math.abs(width), Math.abs(height));
    }

    public Vector2 fromDot() {
        return new Vector2(x, y);
    }
    public Vector2 toDot() {
        return new Vector2(x + width, y + height);
    }

    public void clear() {
        x = width = height = y = 0;
        swipedRectangle.set(0, 0, 0, 0);
    }
    @Override
    public void draw(SpriteBatch batch) {
        // Drawn with the signed size so the texture spans from the start point toward the finger.
        batch.draw(squareTexture, x, y, width, height);
    }

    @Override
    public void update(float dt) {}

    @Override
    public void dispose() {
        squareTexture.dispose();
    }
}
