/*
 * A lazily filled singleton cache of shared game assets: the UI skin, two textures, two sizes of
 * the same font, the swipe sound, the coins object and the preferences file. Each getter creates
 * its object on the first call and returns that same object afterwards. dispose frees only what
 * has been loaded and nulls it, so a later getter builds it again. The getters use Gdx.files,
 * Gdx.audio and Gdx.app, so they only work once libGDX is running.
 */
package com.jalroza.pupindev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.jalroza.pupindev.sprites.Coins;

/**
 * Ovaj objekat sadrzi sve resurse game-a
 */
public class GameResources {
    /**
     * HIGHSCORE_NAME is a key in the preferences file named PREFERENCES_NAME, which GameSettings
     * also uses through getPreferences.
     */
    public static final String HIGHSCORE_LABEL = "best: ",
            HIGHSCORE_NAME = "highscore",
            PREFERENCES_NAME = "game.prefs";

    private BitmapFont bebasNeueFontLabel, bebasNeueFontButton;
    private Skin uiSkin;
    private Preferences preferences;
    private Texture dotTexture, btnTexture;
    private Sound swipeSound;
    private Coins gameCoins;

    private static GameResources instance;

    /**
     * Creates the single instance the first time only; get calls this too, so callers need not.
     */
    public static void initiate() {
        if (instance == null) {
            instance = new GameResources();
        }
    }

    public static GameResources get() {
        GameResources.initiate();
        return instance;
    }

    private GameResources() {
    }

    public Skin getSkin() {
        if (uiSkin == null) {
            uiSkin = new Skin(Gdx.files.internal("skin/uiskin.json"));
        }
        return uiSkin;
    }

    public Texture getDotTexture() {
        if (dotTexture == null) {
            dotTexture = new Texture("dot.png");
        }
        return dotTexture;
    }

    public Texture getBtnTexture() {
        if (btnTexture == null) {
            btnTexture = new Texture("youlostbtn.png");
        }
        return btnTexture;
    }

    /**
     * Generates the font at 30 px in white at 0.9 alpha, with linear filtering so it scales
     * smoothly.
     */
    public BitmapFont getLabelFont() {
        if (bebasNeueFontLabel == null) {
            FileHandle fontFile = Gdx.files.internal("fonts/BebasNeue.ttf");
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.color = new Color(1, 1, 1, 0.9f);
            parameter.size = 30;
            parameter.minFilter = Texture.TextureFilter.Linear;
            parameter.magFilter = Texture.TextureFilter.Linear;
            bebasNeueFontLabel = generator.generateFont(parameter);
            // The generator is freed right away; the generated BitmapFont keeps its own glyph
            // textures and stays usable.
            generator.dispose();
        }

        return bebasNeueFontLabel;
    }

    /**
     * Same steps as getLabelFont at 36 px; a second font is needed because the size is fixed when
     * the font is generated.
     */
    public BitmapFont getButtonFont() {
        if (bebasNeueFontButton == null) {
            FileHandle fontFile = Gdx.files.internal("fonts/BebasNeue.ttf");
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.color = new Color(1, 1, 1, 0.9f);
            parameter.size = 36;
            parameter.minFilter = Texture.TextureFilter.Linear;
            parameter.magFilter = Texture.TextureFilter.Linear;
            bebasNeueFontButton = generator.generateFont(parameter);
            generator.dispose();
        }
        return bebasNeueFontButton;
    }

    public Coins getCoins() {
        if (gameCoins == null) {
            gameCoins = new Coins();
        }
        return gameCoins;
    }

    /**
     * The preferences are not freed or cleared in dispose, so the same object is kept across
     * disposals.
     */
    public Preferences getPreferences() {
        if (preferences == null) {
            preferences = Gdx.app.getPreferences(PREFERENCES_NAME);
        }
        return preferences;
    }

    public Sound getSwipeSound() {
        if (swipeSound == null) {
            swipeSound = Gdx.audio.newSound(Gdx.files.internal("swipe.wav"));
        }
        return swipeSound;
    }

    /**
     * Each resource is checked for null first, because anything never requested was never loaded.
     */
    public void dispose() {
        if (uiSkin != null)
            uiSkin.dispose();
        if (dotTexture != null)
            dotTexture.dispose();
        if (btnTexture != null)
            btnTexture.dispose();
        if (bebasNeueFontLabel != null)
            bebasNeueFontLabel.dispose();
        if (bebasNeueFontButton != null)
            bebasNeueFontButton.dispose();
        if (gameCoins != null)
            gameCoins.dispose();
        if (swipeSound != null)
            swipeSound.dispose();

        // Clearing the references lets each getter load a fresh copy after disposal.
        uiSkin = null;
        dotTexture = null;
        btnTexture = null;
        bebasNeueFontLabel = null;
        bebasNeueFontButton = null;
        gameCoins = null;
        swipeSound = null;
    }
}
