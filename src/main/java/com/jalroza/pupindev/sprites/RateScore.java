/*
 * Shows a word rating for a swipe score, which slides and fades over 0.8 s. setRate maps the score
 * to a Rates value and calls play, which resets the timer and position only while nothing is
 * showing. While the timer runs, update moves the text's offset from the top from 100 to 50 and
 * lowers its alpha from 1 toward 0. draw shows the text only while a rate is set and time remains.
 * The font is generated here and freed in dispose.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.jalroza.pupindev.states.PlayState;

import org.jetbrains.annotations.Contract;

public class RateScore implements GameSprite {
    private float yCoord;
    private static final float startYCoord = 100;
    private static final float endYCoord = 50;
    private static final float showTime = 0.8f;
    private float showingTime = 0;
    private float opacityColor = 1;

    private enum Rates {
        PERFECT("PERFECT!!!"), EXCELLENT("EXCELLENT!!"), VERY_GOOD("VERY GOOD!"), GOOD("GOOD");

        private String rate;

        Rates(String newRate) {
            rate = newRate;
        }

        public String getRate() {
            return rate;
        }
    }

    private Rates rateScore;
    private BitmapFont rateFont;
    private GlyphLayout glyphLayout;

    public RateScore() {
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BebasNeue.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        fontParameter.size = 30;
        fontParameter.minFilter = Texture.TextureFilter.Linear;
        fontParameter.magFilter = Texture.TextureFilter.Linear;
        fontParameter.color = new Color(1, 1, 1, 0.9f);

        rateFont = fontGenerator.generateFont(fontParameter);
        fontGenerator.dispose();
        glyphLayout = new GlyphLayout(rateFont, "");
    }

    /**
     * Above 90 PERFECT, 76-90 EXCELLENT, 61-75 VERY GOOD, 46-60 GOOD; 45 or less gets no rate,
     * so nothing shows.
     */
    public void setRate(int score) {
        if(score > 90) rateScore = Rates.PERFECT;
        else if(score > 75) rateScore = Rates.EXCELLENT;
        else if(score > 60) rateScore = Rates.VERY_GOOD;
        else if(score > 45) rateScore = Rates.GOOD;
        else rateScore = null;

        // A null rate leaves the old text in place, but paused() then keeps draw from showing it.
        if(rateScore != null)
            glyphLayout.setText(rateFont, rateScore.getRate());

        this.play();
    }

    /**
     * Nothing shows without a rate or once showTime has run out.
     */
    @Contract(pure = true)
    private boolean paused() {
        return rateScore == null || showingTime <= 0;
    }

    /**
     * A call made during a showing does not restart the timer, so a new rate changes only the
     * text.
     */
    public void play() {
        if(this.paused()) {
            showingTime = showTime;
            yCoord = startYCoord;
        }
    }

    @Override
    public void draw(SpriteBatch sp) {
        if(!paused()) {
            Color oldColor = sp.getColor().cpy();

            sp.setColor(new Color(1, 1, 1, opacityColor));
            // The font draws in the colour that its layout was made with, so the layout takes the
            // batch's.
            rateFont.setColor(sp.getColor());
            glyphLayout.setText(rateFont, rateScore.getRate());
            rateFont.draw(sp, glyphLayout, (PlayState.gameWidth - glyphLayout.width) / 2, PlayState.gameHeight - yCoord);

            sp.setColor(oldColor);
        }
    }

    @Override
    public void update(float dt) {
        if(!paused()) {
            showingTime -= dt;
            // Halfway through, at showingTime 0.4, the offset is 75 and the alpha is 0.5. On the
            // last step showingTime can go negative, but paused() then stops draw, so the negative
            // alpha is never used.
            yCoord = startYCoord + (1 - showingTime / showTime) * (endYCoord - startYCoord);
            opacityColor = showingTime / showTime;
        }
    }

    @Override
    public void dispose() {
        rateFont.dispose();
    }
}
