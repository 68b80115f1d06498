/*
 * Holds two boolean settings, sound and vibration, in a map whose keys and defaults come from two
 * parallel arrays. The constructor fills in the defaults, and get replaces them with saved values
 * once Gdx.app exists. The setters update the map and write it to the shared preferences only when
 * a value actually changed.
 */
package com.jalroza.pupindev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Klasa sadrzi sve postavke
 */
public class GameSettings {

    /**
     * These two arrays are matched by index: 0 is sound and 1 is vibration, so a new setting needs
     * an entry in both.
     */
    protected static final String[] settingKeysBooleans = new String[]{"SOUND_SETTING", "VIBRATION_SETTING"};
    protected static final boolean[] settingValueBoleans = new boolean[]{true, true};
    protected Map<String, Boolean> settingBooleans = new HashMap<String, Boolean>();
    /**
     * True while the map holds a value that has not been saved yet.
     */
    protected boolean changed = false;

    protected Preferences settingsSaver;

    /**
     * singleton
     */
    private static GameSettings instance;

    public static void initiate() {
        if (instance == null) {
            instance = new GameSettings();
        }
    }

    public static GameSettings get() {
        GameSettings.initiate();
        // The preferences open only once the game runs, so the saved settings are read on the
        // first call after that.
        if (instance.settingsSaver == null && Gdx.app != null) {
            instance.loadSettings();
        }
        return instance;
    }

    /**
     * singleton kraj
     */

    private GameSettings() {
        // Defaults go into the map so that the getters return a value even before the preferences
        // are read.
        for (int i = 0; i < settingKeysBooleans.length; i++) {
            settingBooleans.put(settingKeysBooleans[i],
                    settingValueBoleans[i]);
        }
    }

    private void loadSettings() {
        settingsSaver = GameResources.get().getPreferences();
        for (int i = 0; i < settingKeysBooleans.length; i++) {
            // A key that has not been saved yet falls back to its default from
            // settingValueBoleans.
            settingBooleans.put(settingKeysBooleans[i],
                    settingsSaver.getBoolean(settingKeysBooleans[i], settingValueBoleans[i]));
        }
    }

    private void saveSettings() {
        if (changed) {
            for (String key : settingKeysBooleans) {
                settingsSaver.putBoolean(key, settingBooleans.get(key));
            }
            // Writes every key, then flushes once.
            settingsSaver.flush();
            changed = false;
        }
    }

    public void setSoundSettings(boolean toBe) {
        // For example, setSoundSettings(false) while sound is on stores false and saves; calling
        // it again with false changes nothing, so nothing is written.
        if (toBe != settingBooleans.get(settingKeysBooleans[0])) {
            settingBooleans.put(settingKeysBooleans[0], toBe);
            changed = true;
        }
        saveSettings();
    }

    public boolean getSoundSettings() {
        return settingBooleans.get(settingKeysBooleans[0]);
    }

    public void setVibrationSettings(boolean toBe) {
        if (toBe != settingBooleans.get(settingKeysBooleans[1])) {
            settingBooleans.put(settingKeysBooleans[1], toBe);
            changed = true;
        }
        saveSettings();
    }

    public boolean getVibrationSettings() {
        return settingBooleans.get(settingKeysBooleans[1]);
    }
}
