/*
 * Base for menu screens: it sets up a Stage scaled by a FitViewport to the play area size, a
 * centered table filling that stage for subclasses to add widgets to, and a skin from
 * GameResources, then draws the stage each frame on a black background.
 */
package com.jalroza.pupindev.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.jalroza.pupindev.GameResources;

public abstract class UIState extends State
{

    protected Stage mainStage;
    protected Skin skinResource;
    protected Table uiTable;

    public UIState() 
    {
        mainStage = new Stage(new FitViewport(PlayState.gameWidth, PlayState.gameHeight));
        skinResource = GameResources.get().getSkin();
        uiTable = new Table();
        
        // Registers the stage with the inherited multiplexer so its widgets receive touch and key
        // input.
        inputMultiplexer.addProcessor(mainStage);

        mainStage.addActor(uiTable);
        uiTable.setFillParent(true);
        uiTable.setSkin(skinResource);
        uiTable.center();
    }

    @Override
    public void update(float dt) 
    {
    }

    @Override
    public void render(float delta) 
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mainStage.act(delta);
        mainStage.draw();
    }

    @Override
    public void show() 
    {

    }

    @Override
    public void dispose() 
    {
        mainStage.dispose();
    }

}
