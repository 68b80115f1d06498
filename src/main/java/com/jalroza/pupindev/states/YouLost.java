/*
 * Shows the game-over screen with an advice label and three buttons. Try Again and Back to main
 * menu both reset the reward and mark the play state as lost before switching state, while the ad
 * button resets the reward, plays a video ad and goes back without marking the loss.
 * setShowAdButton and setLabelText let the caller adjust the ad button and the message before the
 * screen is shown.
 */
package com.jalroza.pupindev.states;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.jalroza.pupindev.GameResources;
import com.jalroza.pupindev.Jalroza;
import com.jalroza.pupindev.apiservices.ApiServices;

public class YouLost extends UIState 
{

    private TextButton buttonTryAgain;
    private TextButton buttonShowAd;
    private TextButton buttonBackToHome;
    private Label adviceLabel;
    private ApiServices apiService;

    public YouLost(ApiServices apiServices)
    {
        apiService = apiServices;
        buttonTryAgain = new TextButton("Try Again", GameResources.get().getSkin());
        buttonShowAd = new TextButton("Watch ad to continue", GameResources.get().getSkin());
        buttonBackToHome = new TextButton("Back to main menu", GameResources.get().getSkin());
        adviceLabel = new Label("Cover up all dots!", GameResources.get().getSkin());
        // Centering matters because the label is stretched to the same 300 wide cell as the
        // buttons.
        adviceLabel.setAlignment(Align.center);

        uiTable.add(adviceLabel).width(300).height(80).pad(20).fillX().uniformX().row();
        uiTable.add(buttonTryAgain).width(300).height(80).pad(20).fillX().uniformX().row();
        uiTable.add(buttonShowAd).width(300).height(80).pad(20).fillX().uniformX().row();
        uiTable.add(buttonBackToHome).width(300).height(80).pad(20).fillX().uniformX().row();
            
        buttonTryAgain.addListener(new ChangeListener() 
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                //Try again button.
                back();
            }
        });
        
        buttonShowAd.addListener(new ChangeListener() 
        {
            @Override
            public void changed(ChangeEvent event, Actor actor) 
            {
                //Play ad button.
                apiService.restartReward();
                apiService.playVideoAd();
                // Unlike the other buttons, this path does not call playState.lost(), so the run
                // is not marked as lost.
                Jalroza.get().goBack();
            }
        });
        
        buttonBackToHome.addListener(new ChangeListener() 
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                //Back to main menu button.
                // The run ends as it does on Try Again.
                apiService.restartReward();
                Jalroza.get().playState.lost();
                // Same steps as back(), except the state returned to is the main menu instead of
                // the play state.
                Jalroza.get().backToState(Jalroza.get().mainMenu);
            }
        });

    }
    
    /**
     * Back, like Try Again, ends the run, even one that the ad could continue.
     */
    @Override
    protected void back()
    {
        apiService.restartReward();
        Jalroza.get().playState.lost();
        Jalroza.get().backToState(Jalroza.get().playState);
    }
    
    public void setShowAdButton(boolean showingAdDialog)
    {
        // Passing false disables the ad button; passing true enables it.
        buttonShowAd.setDisabled(!showingAdDialog);
    }
    
    public void setLabelText(String labelText)
    {
        // Replaces the default "Cover up all dots!" advice.
        adviceLabel.setText(labelText);
    }

    @Override
    public boolean tap(float x, float y, int count, int button)
    {
        // Returning false reports the tap as not handled here.
        return false;
    }
}
