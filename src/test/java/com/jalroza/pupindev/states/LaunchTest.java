/*
 * Tests what a launch leaves on screen and what carries over between launches. Each test runs in a
 * fresh process set up by GameCase, so its launches start from cleared singletons. A second launch
 * in the same process shares Jalroza with the first, while Start.newProcess drops it and keeps the
 * saved preferences.
 */
package com.jalroza.pupindev.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.jalroza.pupindev.Jalroza;

import org.junit.Test;

public class LaunchTest extends GameCase {
    @Test
    public void startShowsTheMainMenu() {
        Start game = Start.launch();
        assertSame(Jalroza.get().mainMenu, game.top());
        assertEquals("On top: MainMenu\nLabels: Square it\nButtons: New game, Settings", game.describe());
    }

    @Test
    public void getStringLooksUpTheAppsStrings() {
        assertEquals("Square it", Start.launch().activity.getString("app_name"));
    }

    @Test
    public void aSecondLaunchInTheProcessTakesOverTheGame() {
        Start first = Start.launch();
        // Back on the main menu, the bottom screen, finishes the activity instead of popping a
        // state.
        first.back();
        assertTrue(first.activity.isFinishing());

        // No newProcess here, so Jalroza survives and must switch its apiServices to the new
        // activity.
        Start second = Start.launch();
        assertSame(second.activity, Jalroza.get().apiServices);
        assertSame(Jalroza.get().mainMenu, second.top());
        second.back();
        assertTrue(second.activity.isFinishing());
    }

    @Test
    public void settingsTurnedOffStayOffAfterANewStart() throws Exception {
        Start game = Start.launch();
        game.tap("Settings");
        game.tap("Sound");
        game.tap("Vibration");

        // Only the singletons are cleared; the test's shared preferences stay, so the new launch
        // reads the turned-off settings back.
        Start.newProcess();
        game = Start.launch();
        game.tap("Settings");
        SettingsMenu settings = Jalroza.get().settingsMenu;
        assertFalse(((CheckBox) Start.field(settings, "soundCB")).isChecked());
        assertFalse(((CheckBox) Start.field(settings, "vibrationCB")).isChecked());

        game.tap("Go back");
        game.tap("New game");
        encloseDots(game, 5);
        assertTrue(play().getScore() > 0);
        missDots(game);
        assertSame(Jalroza.get().youLostDialog, game.top());
        // A scoring swipe plays one sound with sound on (see PlayTest), so zero streams and zero
        // vibration after a score and a loss show both settings still apply.
        assertEquals(0, soundsPlayed());
        assertEquals(0, vibratedFor());
    }
}
