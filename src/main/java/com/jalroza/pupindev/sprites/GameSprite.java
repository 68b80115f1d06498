/*
 * Sprite contract: advance by elapsed seconds, draw into a SpriteBatch, and free resources.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface GameSprite {
    void draw(SpriteBatch spriteBatch);
    void update(float dt);
    void dispose();
}
