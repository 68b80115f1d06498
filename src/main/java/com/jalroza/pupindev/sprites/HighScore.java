/*
 * Shows the best score near the top-right corner. It reads the score from the shared Preferences
 * in GameResources and saves it when beaten. putScore stores and flushes only a strictly higher
 * score, then flags the label. update rebuilds the text on the next frame, so until then draw
 * shows the old value. The font and preferences come from GameResources, so dispose has nothing to
 * free.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalroza.pupindev.GameResources;
import com.jalroza.pupindev.states.PlayState;

public class HighScore implements GameSprite {
    private int currentHighscore;
    private boolean updateRequest;

    private String highscoreString;

    private Preferences scoreSaverResource;
    private BitmapFont highscoreFontResource;

    private GlyphLayout highscoreLayout;

    public HighScore() {
        this.scoreSaverResource = GameResources.get().getPreferences();
        this.currentHighscore = scoreSaverResource.getInteger(GameResources.HIGHSCORE_NAME);
        this.highscoreString = GameResources.HIGHSCORE_LABEL + currentHighscore;

        this.highscoreFontResource = GameResources.get().getLabelFont();
        this.highscoreLayout = new GlyphLayout(highscoreFontResource, highscoreString);
    }

    public void putScore(int score) {
        // An equal score is ignored: with a high score of 500, putScore(500) changes nothing.
        if(currentHighscore < score) {
            scoreSaverResource.putInteger(GameResources.HIGHSCORE_NAME, score);
            scoreSaverResource.flush();

            currentHighscore = score;
            updateRequest = true;
        }
    }

    public int getHighScore() {
        return currentHighscore;
    }

    @Override
    public void draw(SpriteBatch sp) {
        // Right-aligns the label textPaddingLR in from the right edge and textPaddingTopBott down
        // from the top.
        this.highscoreFontResource.draw(sp, this.highscoreLayout, PlayState.gameWidth - highscoreLayout.width - PlayState.textPaddingLR, PlayState.gameHeight - PlayState.textPaddingTopBott);
    }

    @Override
    public void update(float dt) {
        if(updateRequest) {
            highscoreString = GameResources.HIGHSCORE_LABEL + currentHighscore;
            highscoreLayout.setText(highscoreFontResource, highscoreString);
            updateRequest = false;
        }
    }

    @Override
    public void dispose() {
    }
}
