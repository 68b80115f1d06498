/*
 * Draws a red border band around the PlayState area and tests whether a swiped rectangle's end
 * dots reach into that band. The band width, padding, is kept between minPadding (32) and
 * maxPadding (64) by setPadding. While isChangeing is set, update moves the padding along a sine
 * of the time that has built up. A single texture made from a pixmap is stretched to draw all four
 * bands, and dispose frees it.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalroza.pupindev.states.PlayState;

public class Bounds implements GameSprite{
    public static final int minPadding = Dot.sideWide / 2;
    public static final int maxPadding = Dot.sideWide;
    public static float piSeconds = 1.2f;

    private int padding = maxPadding;
    private Pixmap boundPix = new Pixmap(maxPadding, maxPadding, Pixmap.Format.RGBA8888);

    private Texture boundsTexture;

    private float sumTime = 0.0f;

    public boolean isChangeing = false;
    /**
     * The constructor stores padding as it is given, without the clamping that setPadding applies.
     */
    public Bounds(int padding) {
        this.padding = padding;
        boundPix.setColor(new Color(0.67f, 0.1f, 0.10f, 0.9f));
        boundPix.fillRectangle(0, 0, maxPadding, PlayState.gameHeight);

        boundsTexture = new Texture(boundPix);

        // The Texture holds its own copy of the pixels, so the pixmap can be freed as soon as the
        // texture is built.
        boundPix.dispose();
    }

    /**
     * Clamps to the range [minPadding, maxPadding]. For example, 80 becomes 64 and 10 becomes 32.
     */
    public void setPadding(int newPadding) {
        if(newPadding > maxPadding)
            newPadding = maxPadding;

        padding = newPadding < minPadding ? minPadding : newPadding;
    }

    /**
     * A rectangle counts as overlapping if either end dot reaches into any border band, edges
     * included.
     */
    public boolean isOverlaping(SwipeRectangle drawedRectangle) {
        return drawedRectangle.fromDot().x <= padding ||
                drawedRectangle.toDot().x <= padding ||
                drawedRectangle.fromDot().y <= padding ||
                drawedRectangle.toDot().y <= padding ||
                drawedRectangle.fromDot().x >= PlayState.gameWidth - padding ||
                drawedRectangle.toDot().x >= PlayState.gameWidth - padding ||
                drawedRectangle.fromDot().y >= PlayState.gameHeight - padding ||
                drawedRectangle.toDot().y >= PlayState.gameHeight - padding;
    }

    /**
     * Left and right bands take the full height; top and bottom span only the gameWidth - 2*padding
     * between them, so corners are drawn once.
     */
    @Override
    public void draw(SpriteBatch sp) {
        sp.draw(boundsTexture, 0, 0, padding, PlayState.gameHeight);
        sp.draw(boundsTexture, PlayState.gameWidth - padding, 0, padding, PlayState.gameHeight);
        sp.draw(boundsTexture, padding, PlayState.gameHeight - padding, PlayState.gameWidth - padding * 2, padding);
        sp.draw(boundsTexture, padding, 0, PlayState.gameWidth - padding * 2, padding);
    }

    @Override
    public void update(float dt) {
        // A non-positive dt is raised to 0.001, so the animation time always moves forward.
        if(dt <= 0.f) dt = 0.001f;

        if(isChangeing) {
            // sumTime wraps modulo π/piSeconds, so the sine argument stays in [0, π) and sin stays
            // in [0, 1]. Padding therefore rises from 32 to 64 and falls back once every π/1.2 ≈
            // 2.62 s. At sumTime ≈ 1.31 s, sin is 1 and padding is 64. The int cast truncates.
            int newPadding = (int)(Math.sin(piSeconds * sumTime) * (Bounds.maxPadding - Bounds.minPadding)) + Bounds.minPadding;
            this.setPadding(newPadding);
            sumTime +=dt;
            sumTime = (float) (sumTime % (Math.PI / piSeconds));
        }
    }

    @Override
    public void dispose() {
        boundsTexture.dispose();
    }
}
