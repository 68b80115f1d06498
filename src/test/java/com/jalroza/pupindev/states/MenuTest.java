/*
 * Walks the menus and the lost dialog by tapping buttons and pressing back, checking which state
 * ends up on top of Jalroza's stack. It also shows a GameDialog by hand on the top stage to check
 * its size, its text and its button's listener.
 */
package com.jalroza.pupindev.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.google.android.gms.games.Games;
import com.jalroza.pupindev.AndroidLauncher;
import com.jalroza.pupindev.GameResources;
import com.jalroza.pupindev.Jalroza;
import com.jalroza.pupindev.ui.GameButton;
import com.jalroza.pupindev.ui.GameDialog;

import org.junit.Test;

import java.util.List;

public class MenuTest extends GameCase {
    @Test
    public void menusOpenTheirScreensAndBackReturns() {
        // Coins are saved before the launch so the coins label shows the stored value.
        saveCoins(998);
        Start game = Start.launch();
        Jalroza jalroza = Jalroza.get();
        assertEquals("998", text(GameResources.get().getCoins(), "coinsLabel"));

        game.tap("New game");
        assertSame(jalroza.playState, game.top());
        assertEquals(0, play().getScore());
        // A new run starts with four dots and a paused timer; the timer starts only after a
        // scoring swipe.
        assertEquals(4, ((List<?>) Start.field(dots(), "dots")).size());
        assertTrue(play().gameTimer.isPaused());
        game.back();
        assertSame(jalroza.mainMenu, game.top());

        game.tap("Settings");
        assertSame(jalroza.settingsMenu, game.top());
        game.tap("Go back");
        assertSame(jalroza.mainMenu, game.top());
        game.tap("Settings");
        game.back();
        assertSame(jalroza.mainMenu, game.top());

        // Back on the main menu finishes the activity.
        game.back();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void lostScreenButtons() {
        Start game = Start.launch();
        Jalroza jalroza = Jalroza.get();
        game.tap("New game");
        // A miss on a fresh run loses with 0 points, below the 200 that loseAfter200 reaches, and
        // the ad button stays disabled.
        missDots(game);
        assertSame(jalroza.youLostDialog, game.top());
        assertTrue(((TextButton) Start.field(jalroza.youLostDialog, "buttonShowAd")).isDisabled());

        game.tap("Try Again");
        assertSame(jalroza.playState, game.top());
        // Declining the ad, by the menu button or by back, ends the run.
        int score = loseAfter200(game);
        assertTrue(adOffered());
        game.tap("Back to main menu");
        assertSame(jalroza.mainMenu, game.top());
        game.tap("New game");
        assertEquals(0, play().getScore());
        // Leaving by the menu button ends the run, so its score reaches the leaderboard.
        assertEquals(Long.valueOf(score), Games.Leaderboards.bestScores.get(AndroidLauncher.LEADERBOARD_ID));

        loseAfter200(game);
        assertTrue(adOffered());
        // Back on the lost dialog opens a new run at 0 points rather than the menu.
        game.back();
        assertSame(jalroza.playState, game.top());
        assertEquals(0, play().getScore());
    }

    @Test
    public void gameDialogShowsItsTextAndPassesItsButtonsTaps() {
        Start game = Start.launch();
        Skin skin = GameResources.get().getSkin();
        // An array, because the anonymous listener can only change state held by a final variable.
        final boolean[] tapped = {false};
        GameDialog dialog = new GameDialog("", skin).text("Keep going?").button(new GameButton(skin, "Yes",
                new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        tapped[0] = true;
                    }
                }));
        dialog.show(((UIState) game.top()).mainStage);
        // One frame lays the dialog out before its size is read.
        game.frames(1);
        assertEquals(400f, dialog.getWidth(), 0f);
        assertEquals(250f, dialog.getHeight(), 0f);
        assertEquals("Keep going?", ((Label) dialog.getContentTable().getChildren().first()).getText().toString());

        game.tap("Yes");
        assertTrue(tapped[0]);
    }
}
