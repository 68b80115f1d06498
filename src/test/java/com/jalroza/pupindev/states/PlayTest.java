/*
 * Plays whole rounds through Start's swipes and checks score, rating, coins, sound, timer, losing
 * messages, achievements, the leaderboard and rewarded ads. Each test starts from the main menu,
 * taps New game and reads PlayState's private fields through Start.field. The Games stubs collect
 * unlocked achievements and best scores in static collections that GameCase clears before each
 * test.
 */
package com.jalroza.pupindev.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.games.Games;
import com.jalroza.pupindev.AndroidLauncher;
import com.jalroza.pupindev.sprites.RedDot;
import com.jalroza.pupindev.sprites.Timer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PlayTest extends GameCase {
    private static void assertLost(Start game, String why) {
        // The full description is the failure message, so a failed check shows what was on screen.
        assertTrue(game.describe(), game.describe().startsWith("On top: YouLost\nLabels: " + why + "\n"));
    }

    private static Start newGame() {
        Start game = Start.launch();
        game.tap("New game");
        return game;
    }

    @Test
    public void aSwipeAroundAllDotsScoresByHowCloseItFits() {
        saveCoins(10);
        Start game = newGame();
        PlayState play = play();
        Rectangle box = dots().getPerfectRetangle();
        // A margin of a twentieth on each side makes the swipe 1.1 times as wide and as tall as
        // the dots' box, so the score is near 100 / 1.21, about 82.
        float marginX = box.width / 20, marginY = box.height / 20;
        game.swipe(box.x - marginX, box.y + box.height + marginY, box.x + box.width + marginX, box.y - marginY);
        Vector2 from = (Vector2) Start.field(play, "startRectanglePoint");
        Vector2 to = (Vector2) Start.field(play, "endRectanglePoint");
        // Computed from the points PlayState actually recorded, since the touches are rounded to
        // pixels, and truncated like the game's int score.
        int score = (int) (100 * box.area() / ((to.x - from.x) * (to.y - from.y)));
        assertEquals(score, play.getScore());
        Object rate = Start.field(play, "rateScore");
        assertEquals("EXCELLENT!!", text(rate, "glyphLayout"));
        assertEquals("score: " + score, text(play, "scoreLayout"));
        assertEquals(14, com.jalroza.pupindev.GameResources.get().getCoins().getCoins());
        assertEquals(1, soundsPlayed());
        assertFalse(play.gameTimer.isPaused());
        // The rating fades out, and the batch gets its own colour back; a poor fit is not rated.
        game.frames(1);
        // Index 1 holds the layout's packed colour, whose top 8 bits are its alpha; below 255
        // means the fade has begun.
        assertTrue(((GlyphLayout) Start.field(rate, "glyphLayout")).colors.get(1) >>> 24 < 255);
        assertEquals(Color.WHITE, ((SpriteBatch) Start.field(play, "spriteBatch")).getColor());
        play.addScore(30);
        assertNull(Start.field(rate, "rateScore"));
        // A scoring swipe lays out new dots.
        assertNotEquals(box, dots().getPerfectRetangle());

        play.gameTimer.update(6f);
        encloseDots(game, 5);
        // Six seconds run down first, and the scoring swipe that follows leaves about 12 seconds
        // on the clock.
        assertEquals(12f, (Float) Start.field(play.gameTimer, "currentTime"), 0.1f);
    }

    @Test
    public void lostRoundsSayWhy() {
        Start game = newGame();
        // Starting 15 units from the left edge near the top puts the swipe over the red border.
        game.swipe(15, 700, 200, 600);
        assertLost(game, "Don't swipe over red area.");
        assertEquals(300, vibratedFor());

        game.tap("Try Again");
        Rectangle box = dots().getPerfectRetangle();
        // Shifted 5 units right, the swipe leaves the leftmost dots outside.
        game.swipe(box.x + 5, box.y + box.height + 5, box.x + box.width + 5, box.y - 5);
        assertLost(game, "Swipe over all dots!");

        game.tap("Try Again");
        encloseDots(game, 5);
        // Pushing the timer past its start value ends the round on the next frame.
        play().gameTimer.update(Timer.startTime + 1);
        game.frames(1);
        assertLost(game, "Time's up!");
    }

    @Test
    public void aLongRunUnlocksAchievementsAndRecordsTheBest() throws Exception {
        saveCoins(990);
        Start game = newGame();
        PlayState play = play();
        // The red dot shows above 1000 points where a band beside the dots can hold it.
        for (int swipes = 0; swipes < 40 && (play.getScore() <= 1000 || !RedDot.showRedDots); swipes++) {
            encloseDots(game, 2);
        }
        assertTrue(Games.Achievements.unlocked.contains(AndroidLauncher.ACHIEVEMENT_PERFECT_RECT));
        assertTrue(Games.Achievements.unlocked.contains(AndroidLauncher.ACHIEVEMENT_OVER_1000));
        assertTrue(Games.Achievements.unlocked.contains(AndroidLauncher.ACHIEVEMENT_THOUSAND_COINS));

        assertTrue(RedDot.showRedDots);
        int score = play.getScore();
        RedDot redDot = (RedDot) Start.field(play, "redDot");
        assertEquals(redDot.getPosition(), redDot.getDotRectangle().getPosition(new Vector2()));
        assertEquals(Color.WHITE, ((SpriteBatch) Start.field(play, "spriteBatch")).getColor());
        // The swipe encloses the dots and both ends of the red dot, so it loses only for touching
        // the red dot.
        Rectangle around = dots().getPerfectRetangle().merge(redDot.getPosition()).merge(redDot.getEndPoint());
        game.swipe(around.x - 2, around.y + around.height + 2, around.x + around.width + 2, around.y - 2);
        assertLost(game, "Don't swipe over red dots.");
        assertTrue(adOffered());
        game.tap("Try Again");
        game.frames(1);
        assertEquals("best: " + score, text(Start.field(play, "highscore"), "highscoreLayout"));
        assertEquals(Long.valueOf(score), Games.Leaderboards.bestScores.get(AndroidLauncher.LEADERBOARD_ID));

        // After a new process the best score is read back from saved data.
        Start.newProcess();
        Start.launch();
        assertEquals("best: " + score, text(Start.field(play(), "highscore"), "highscoreLayout"));
    }

    @Test
    public void aRewardedAdContinuesTheRunOnce() {
        Start game = newGame();
        PlayState play = play();
        int score = loseAfter200(game);
        assertTrue(adOffered());
        game.tap("Watch ad to continue");
        // The stubbed ad grants its reward at once, and the run resumes with its score.
        assertEquals("You got reward!", ShadowToast.getTextOfLatestToast());
        assertSame(play, game.top());
        assertEquals(score, play.getScore());

        missDots(game);
        assertLost(game, "Swipe over all dots!");
        // Only one continue per run: the second loss offers no ad and ends the run.
        assertFalse(adOffered());
        assertEquals(Long.valueOf(score), Games.Leaderboards.bestScores.get(AndroidLauncher.LEADERBOARD_ID));
    }

    @Test
    public void anAdThatFailsToLoadOffersNoContinue() {
        // With no active network the ad fails to load when the run starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Start game = newGame();
        assertEquals("Can't load ad!", ShadowToast.getTextOfLatestToast());
        loseAfter200(game);
        assertFalse(adOffered());
    }

    @Test
    public void signedOutGamesCallsAreCaughtAndPlayGoesOn() {
        Start game = newGame();
        // The activity is paused and stopped, and lost() records no achievement or score without
        // throwing.
        game.controller.pause().stop();
        play().addScore(95);
        play().lost();
        assertTrue(Games.Achievements.unlocked.isEmpty());
        assertTrue(Games.Leaderboards.bestScores.isEmpty());

        // Two frames after resuming let the lost dialog show before its button is tapped.
        game.controller.start().resume();
        game.frames(2);
        game.tap("Try Again");
        assertSame(play(), game.top());
    }
}
