/*
 * Builds the start screen: the constructor creates a title label and two text buttons, then show
 * lays them out in the uiTable and attaches handlers that switch the game to the play or settings
 * state. Rendering draws the stage through UIState and then the coin counter on top with the
 * stage's batch.
 */
package com.jalroza.pupindev.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.jalroza.pupindev.GameResources;
import com.jalroza.pupindev.Jalroza;
import com.jalroza.pupindev.sprites.Coins;

public class MainMenu extends UIState {
    private TextButton newGameBtn, settingsBtn;
    private Coins showCoinsResource;
    private Array<Button> buttons;
    private Label titleLabel;
    public static final String TEXT_BUTTON_STYLE = "jalrozaBtn";
    public static final String TITLE_LABEL_STYLE = "title";

    public MainMenu() {
        showCoinsResource = GameResources.get().getCoins();

        buttons = new Array<Button>();

        titleLabel = new Label("Square it", skinResource, TITLE_LABEL_STYLE);

        newGameBtn = new TextButton("New game", skinResource);
        buttons.add(newGameBtn);
        settingsBtn = new TextButton("Settings", skinResource);
        buttons.add(settingsBtn);

        newGameBtn.setWidth(300f);

        setGestureListener();
    }

    @Override
    public void show() {
        uiTable.add(titleLabel).pad(50f, 50f, 50f, 50f);
        uiTable.row();
        // Each button gets a 300 by 80 cell with uniformX so the button cells share one width, and
        // a row break after every cell stacks them vertically.
        for (Button thisBtn : buttons) {
            thisBtn.setWidth(300f);
            uiTable.add(thisBtn).width(300f).height(80f).pad(20f).fillX().uniformX();
            uiTable.row();
        }
        newGameBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Dots are regenerated before switching so the play state opens on a fresh layout.
                Jalroza.get().playState.drawNewDots();
                Jalroza.get().newState(Jalroza.get().playState);
            }
        });
        settingsBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Jalroza.get().newState(Jalroza.get().settingsMenu);
            }
        });
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The coin sprite takes a SpriteBatch, so the stage batch is cast and given its own begin
        // and end after the stage has drawn.
        mainStage.getBatch().begin();
        showCoinsResource.draw((SpriteBatch) mainStage.getBatch());
        mainStage.getBatch().end();
    }
}
