/*
 * Builds a settings screen with a title, sound and vibration check boxes and a back button,
 * stacked in the inherited centered table. Each box starts from the value read from GameSettings
 * and writes its new state back there whenever it is toggled, while the back button asks Jalroza
 * to return to the previous state.
 */
package com.jalroza.pupindev.states;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.jalroza.pupindev.GameSettings;
import com.jalroza.pupindev.Jalroza;

import java.util.ArrayList;

public class SettingsMenu extends UIState 
{

    /**
     * Holds the inputs in the order they are laid out: sound, vibration, then back.
     */
    private ArrayList<Button> settingInputs = new ArrayList<>();
    private Label titleLabel;
    private CheckBox vibrationCB;
    private CheckBox soundCB;
    private TextButton backButton;

    public SettingsMenu() 
    {
        titleLabel = new Label("Settings", skinResource, "title");
        soundCB = new CheckBox("Sound", skinResource);
        settingInputs.add(soundCB);
        vibrationCB = new CheckBox("Vibration", skinResource);
        settingInputs.add(vibrationCB);
        backButton = new TextButton("Go back", skinResource);
        settingInputs.add(backButton);
        
        //Load existing settings the player saved
        soundCB.setChecked(GameSettings.get().getSoundSettings());
        // The listeners are attached only after these calls, so setting the loaded values does not
        // trigger a save.
        vibrationCB.setChecked(GameSettings.get().getVibrationSettings());

        uiTable.add(titleLabel).pad(20);
        uiTable.row();
        // Every input gets a 300 by 80 cell on its own row with 20 padding, and uniformX keeps
        // their widths equal.
        for (Button btn : settingInputs)
            uiTable.add(btn).width(300).height(80).pad(20).fillX().uniformX().row();
        
        backButton.addListener(new ChangeListener() 
        {
            @Override
            public void changed(ChangeEvent event, Actor actor) 
            {
                Jalroza.get().goBack();
            }
        });
        
        soundCB.addListener(new ChangeListener() 
        {
            @Override
            public void changed(ChangeEvent event, Actor actor) 
            {
                GameSettings.get().setSoundSettings(soundCB.isChecked());
            }
        });
        
        vibrationCB.addListener(new ChangeListener() 
        {
            @Override
            public void changed(ChangeEvent event, Actor actor) 
            {
                GameSettings.get().setVibrationSettings(vibrationCB.isChecked());
            }
        });
    }

}
