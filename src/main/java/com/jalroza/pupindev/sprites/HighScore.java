package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalroza.pupindev.GameResources;
import com.jalroza.pupindev.states.PlayState;

/**
 * Best score, saved under "highscore" and drawn 70 px in from the top right.
 */
public class HighScore implements GameSprite {
    private int currentHighscore;
    private boolean updateRequest;

    private String highscoreString;

    private Preferences scoreSaverResource;
    private BitmapFont highscoreFontResource;

    private GlyphLayout highscoreLayout;

    public HighScore() {
        this.scoreSaverResource = GameResources.get().getPreferences();
        this.currentHighscore = scoreSaverResource.getInteger("highscore");
        this.highscoreString = "best: " + currentHighscore;

        this.highscoreFontResource = GameResources.get().getLabelFont();
        this.highscoreLayout = new GlyphLayout(highscoreFontResource, highscoreString);
    }

    /**
     * Only a strictly higher score is saved and flushed; the label rebuild waits for update.
     */
    public void putScore(int score) {
        if(currentHighscore < score) {
            scoreSaverResource.putInteger("highscore", score);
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
        this.highscoreFontResource.draw(sp, this.highscoreLayout, 500 - highscoreLayout.width - 70, PlayState.gameHeight - 70);
    }

    /**
     * Text is rebuilt once per change rather than every frame.
     */
    @Override
    public void update(float dw) {
        if(updateRequest) {
            highscoreString = "best: " + currentHighscore;
            highscoreLayout.setText(highscoreFontResource, highscoreString);
            updateRequest = false;
        }
    }

    @Override
    public void dispose() {
    }
}
