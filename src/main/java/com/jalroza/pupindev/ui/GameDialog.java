/*
 * A dialog that cannot be moved or resized, reports a fixed 400 by 250 preferred size, and keeps
 * its skin so text() can build enlarged labels from it.
 */
package com.jalroza.pupindev.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class GameDialog extends Dialog {

    private Skin dialogSkin;

    public GameDialog(String title, Skin dialogsSkin) {
        super(title, dialogsSkin);
        dialogSkin = dialogsSkin;
        initialize();
    }

    private void initialize() {
        padTop(60);
        padBottom(60);
        // Each button added later gets a 60 high cell through these defaults.
        getButtonTable().defaults().height(60);
        setMovable(false);
        setResizable(false);
    }

    @Override
    public GameDialog text(String text) {
        Label dialogsText = new Label(text, dialogSkin, "default");
        // Scales the label's font to 1.4 times the size of the skin's default style.
        dialogsText.setFontScale(1.4f);
        super.text(dialogsText);
        return this;
    }

    public GameDialog button(GameButton addedButton) {
        super.button(addedButton);
        return this;
    }

    @Override
    public float getPrefWidth() {
        return 400f;
    }

    @Override
    public float getPrefHeight() {
        return 250f;
    }
}
