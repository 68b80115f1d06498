package com.jalroza.pupindev.states;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.IntArray;
import com.google.android.gms.games.Games;
import com.jalroza.pupindev.GameResources;
import com.jalroza.pupindev.Jalroza;
import com.jalroza.pupindev.sprites.Dots;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What every test of the game shares: a new process to launch in, and the player's moves on the
 * play screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    @Before
    public void newProcess() throws Exception {
        Start.newProcess();
        Games.Leaderboards.bestScores.clear();
        Games.Achievements.unlocked.clear();
    }

    static void saveCoins(int coins) {
        RuntimeEnvironment.getApplication().getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
                .edit().putInt("coins", coins).commit();
    }

    static PlayState play() {
        return Jalroza.get().playState;
    }

    static Dots dots() {
        return (Dots) Start.field(play(), "generatedDots");
    }

    /** Swipes a rectangle that encloses every dot with this margin; gives the dots' box. */
    static Rectangle encloseDots(Start game, float margin) {
        Rectangle box = dots().getPerfectRetangle();
        game.swipe(box.x - margin, box.y + box.height + margin, box.x + box.width + margin, box.y - margin);
        return box;
    }

    static boolean adOffered() {
        return !((TextButton) Start.field(Jalroza.get().youLostDialog, "buttonShowAd")).isDisabled();
    }

    /** Scores 200 or more, then misses the dots; gives the run's score. */
    static int loseAfter200(Start game) {
        for (int swipes = 0; swipes < 10 && play().getScore() < 200; swipes++) {
            encloseDots(game, 2);
        }
        int score = play().getScore();
        missDots(game);
        return score;
    }

    /** Swipes a rectangle smaller than a dot, clear of the red border. */
    static void missDots(Start game) {
        game.swipe(120, 300, 160, 260);
    }

    static int soundsPlayed() {
        return ((IntArray) Start.field(GameResources.get().getSwipeSound(), "streamIds")).size;
    }

    static long vibratedFor() {
        return shadowOf((Vibrator) Start.field(Gdx.input, "vibrator")).getMilliseconds();
    }

    /** The text that a sprite's layout draws. */
    static String text(Object sprite, String layoutField) {
        StringBuilder text = new StringBuilder();
        for (GlyphLayout.GlyphRun run : ((GlyphLayout) Start.field(sprite, layoutField)).runs) {
            for (BitmapFont.Glyph glyph : run.glyphs) {
                text.append((char) glyph.id);
            }
        }
        return text.toString();
    }
}
