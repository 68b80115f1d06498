/*
 * Abstract base for sprites drawn as a square of side sideWide (64 px), tinted by dotColor, using
 * the dot texture from GameResources. draw saves the batch colour, draws with the dot's colour,
 * and then restores the saved colour so the tint does not carry over to later draws. Subclasses
 * supply copyDot and may override dotSize. dispose frees nothing, as the texture is fetched, not
 * created here.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.jalroza.pupindev.GameResources;

public abstract class Dot implements GameSprite {
    public static final int sideWide = 64;

    protected Color spriteColor;
    protected Texture dotImgResource;
    protected Vector2 position;
    protected Color dotColor;

    public Dot() {
        this.dotImgResource = GameResources.get().getDotTexture();
        this.position = new Vector2();
        this.dotColor = new Color(1, 1, 1, 1);
    }

    public Vector2 getPosition() {
        return this.position;
    }

    protected abstract Dot copyDot();

    protected int dotSize(){ return sideWide; }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        // cpy keeps a separate value; otherwise setColor below would also change the colour that
        // gets restored.
        spriteColor = spriteBatch.getColor().cpy();

        spriteBatch.setColor(dotColor);
        spriteBatch.draw(dotImgResource, position.x, position.y, this.dotSize(), this.dotSize());

        spriteBatch.setColor(spriteColor);
    }

    @Override
    public void update(float dt)
    {
    }
}
