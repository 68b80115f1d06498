/*
 * A text button with fixed padding and a fixed preferred size of 100 by 50, whatever its text,
 * that takes its listener at construction.
 */
package com.jalroza.pupindev.ui;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class GameButton extends TextButton {

    public GameButton(Skin buttonSkin, String buttonText, EventListener inputListener) {
        super(buttonText, buttonSkin);
        pad(15, 30, 15, 30);
        addListener(inputListener);
    }

    @Override
    public float getPrefWidth() {
        return 100f;
    }

    @Override
    public float getPrefHeight() {
        return 50f;
    }
}
