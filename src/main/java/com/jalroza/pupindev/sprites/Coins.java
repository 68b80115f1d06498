/*
 * Keeps a coin count in Preferences under the key "coins" and draws it as text, with a coin icon,
 * near the right edge. The constructor reads the saved count, which libGDX returns as 0 when the
 * key is missing, and generates a 48 px font. addCoins and takeCoins change the count and write it
 * out at once. The label text is rebuilt only in update, so draw shows the count as of the last
 * update call.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.jalroza.pupindev.states.PlayState;

public class Coins implements GameSprite {
    public static String COIN_TEXTURE_PATH = "dot.png";
    private static final String COINS_KEYWORD = "coins";
    private static final int padding = 20;
    private static final int fontSize = 48;

    private int currentCoins = 0;
    private Texture coinTexture = new Texture(COIN_TEXTURE_PATH);
    private BitmapFont bitmapFont;
    private Preferences scoreSaver = Gdx.app.getPreferences("My Preferences");
    private GlyphLayout coinsLabel;

    public Coins() {
        if(scoreSaver != null)
            currentCoins = scoreSaver.getInteger(COINS_KEYWORD);

        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BebasNeue.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        fontParameter.size = fontSize;
        fontParameter.minFilter = Texture.TextureFilter.Linear;
        fontParameter.magFilter = Texture.TextureFilter.Linear;

        bitmapFont = fontGenerator.generateFont(fontParameter);
        fontGenerator.dispose();

        coinsLabel = new GlyphLayout(bitmapFont, "" + currentCoins);
    }

    /**
     * Flushing on every change writes the count straight to storage instead of leaving it pending.
     */
    private void refresh() {
        scoreSaver.putInteger(COINS_KEYWORD, currentCoins);
        scoreSaver.flush();
    }

    public void addCoins(int newCoins) {
        currentCoins += newCoins;
        refresh();
    }

    /**
     * Subtracts the amount as given. Nothing here keeps the count at or above zero, so callers
     * must check getCoins first if they need a floor.
     */
    public void takeCoins(int newCoins) {
        currentCoins -= newCoins;
        refresh();
    }

    public int getCoins() {
        return currentCoins;
    }

    @Override
    public void draw(SpriteBatch sp) {
        // Right-aligns the text 20 px from the right edge. The y value, 48 + 20 = 68, is the top
        // of the text line.
        bitmapFont.draw(sp, coinsLabel, PlayState.gameWidth - coinsLabel.width - padding, fontSize + padding);

        // Places a 48 px icon to the left of the label, with a 20 px gap. For a label 50 px wide,
        // the text starts at gameWidth - 70 and the icon at gameWidth - 138.
        sp.draw(coinTexture, PlayState.gameWidth - coinsLabel.width - padding * 2 - fontSize, coinsLabel.height + padding * 2 - fontSize, fontSize, fontSize);
    }

    @Override
    public void update(float dt) {
        // Rebuilding the layout every frame keeps coinsLabel.width right for the alignment that
        // draw uses.
        coinsLabel.setText(bitmapFont, "" + currentCoins);
    }

    @Override
    public void dispose() {
        coinTexture.dispose();
    }
}
