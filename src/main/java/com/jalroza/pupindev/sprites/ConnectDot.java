/*
 * A dot with a movable position, a fade-out animation, and overlap tests based on sideWide (64
 * px). Random positions are uniform inside the game area, inset by padding so the whole 64 px
 * square fits. removeAnimaton starts a 0.5 s fade, which update steps down each frame until the
 * dot is fully transparent. copyDot builds a new dot at the same coordinates with its own Vector2.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.jalroza.pupindev.states.PlayState;

public class ConnectDot extends Dot {
    private static final float removalTimeMax = 0.5f;

    private float removalTime = 0.0f;

    public ConnectDot(float x, float y) {
        super();

        // Replaces the empty Vector2 made by the Dot constructor.
        position = new Vector2(x, y) ;
    }

    @Override
    public Vector2 getPosition() {
        return this.position;
    }

    public Texture getDotImg() {
        return this.dotImgResource;
    }

    public void setPosition(float x, float y) {
        this.position.x = x;
        this.position.y = y;
    }

    @Override
    public ConnectDot copyDot() {
        return new ConnectDot(this.position.x, this.position.y);
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        // Alpha is removalTime / 0.5, so 0.25 s left gives 0.5. Once the timer falls below zero,
        // alpha is set to 0 and the timer to 0, and later updates leave the colour alone.
        if(removalTime > 0) {
            this.setTransparency(removalTime / removalTimeMax);
            removalTime -= dt;
        }
        else if(removalTime < 0) {
            dotColor.set(1.f, 1.f, 1.f, 0.f);
            removalTime = 0.0f;
        }
    }

    public void setTransparency(float ratio) {
        dotColor.set(1, 1, 1, ratio);
    }

    public void removeAnimaton() {
        removalTime = removalTimeMax;
    }

    /**
     * True when the two 64 px squares overlap on both axes, with touching edges not counted. Dots
     * at x 0 and 63 overlap; dots at 0 and 64 do not.
     */
    public boolean overlap(ConnectDot intersectDot) {
        return Math.abs(this.position.x - intersectDot.getPosition().x) < Dot.sideWide &&
                Math.abs(this.position.y - intersectDot.getPosition().y) < Dot.sideWide;
    }

    public static boolean dotOverlaping(ConnectDot dotOne, ConnectDot dotTwo) {
        return Math.abs(dotOne.getPosition().x - dotTwo.getPosition().x) < Dot.sideWide &&
                Math.abs(dotOne.getPosition().y - dotTwo.getPosition().y) < Dot.sideWide;
    }

    public void generatePosition(int paddingLR, int paddingTB) {
        // x falls in [paddingLR, gameWidth - paddingLR - 64). For a width of 480 and padding 64,
        // that is [64, 352). The range is only positive when gameWidth > 2·paddingLR + 64.
        this.position.x = (float)(Math.random() * (PlayState.gameWidth - paddingLR * 2 - Dot.sideWide) + paddingLR);
        this.position.y = (float)(Math.random() * (PlayState.gameHeight - paddingTB * 2 - Dot.sideWide) + paddingTB);
    }

    /**
     * Uses the same range as generatePosition, but takes the game size as parameters.
     */
    public static ConnectDot generateDot(int gameWidth, int gameHeight, int paddingLR, int paddingTB) {
        return new ConnectDot((float)(Math.random() * (gameWidth - paddingLR * 2 - Dot.sideWide) + paddingLR),
                (float)(Math.random() * (gameHeight - paddingTB * 2 - Dot.sideWide) + paddingTB));
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
