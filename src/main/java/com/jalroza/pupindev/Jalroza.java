package com.jalroza.pupindev;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.jalroza.pupindev.apiservices.ApiServices;
import com.jalroza.pupindev.states.MainMenu;
import com.jalroza.pupindev.states.PlayState;
import com.jalroza.pupindev.states.SettingsMenu;
import com.jalroza.pupindev.states.State;
import com.jalroza.pupindev.states.YouLost;

import java.util.Stack;

/**
 * Glavni game. U Jalroza-u se upravlja stateovima i svim potrebnim objektima. Singleton je,
 * postoji samo jedna instanca.
 */
public class Jalroza extends ApplicationAdapter {
    private static Jalroza instance;

    /**
     * Ekrani koji se mogu prikazati.
     */
    public MainMenu mainMenu;
    public PlayState playState;
    public SettingsMenu settingsMenu;

    public YouLost youLostDialog;

    public Array<Screen> screens = new Array<Screen>();

    /**
     * ovaj stack drzi stanja koja se trenutno prikazuju
     */
    private Stack<State> showingStates = new Stack<State>();

    public ApiServices apiServices;

    private Jalroza(ApiServices apiServices) {
        this.apiServices = apiServices;
    }

    public static Jalroza init(ApiServices apiServices) {
        // The resource and settings singletons exist before the game does.
        GameResources.initiate(); //initiate Game resources
        GameSettings.initiate();

        if (instance == null) {
            instance = new Jalroza(apiServices);
        }
        // A new activity in the same process takes over as the game's ApiServices.
        instance.apiServices = apiServices;
        return instance;
    }

    /**
     * This returns null until init() has run.
     */
    public static Jalroza get() {
        return instance;
    }

    /**
     * Promjena ekrana, znaci samo dodavanje tog ekrana na stack
     *
     * @param go new state to go to
     */

    public void newState(State go) {
        // A state equal to the one on top is not pushed a second time.
        if (showingStates.empty() || (!showingStates.empty() && !go.equals(showingStates.peek()))) {
            showingStates.push(go);
            // The new top state takes over gesture input.
            showingStates.peek().setGestureListener();
        }
    }

    /**
     * Vraca se na prethodno stanje, a ako ga nema izlazi iz aplikacije.
     */
    public void goBack() {
        // The bottom state is never popped; pressing back from it exits the app.
        if (showingStates.size() > 1) {
            showingStates.pop();
            showingStates.peek().setGestureListener();
        } else Gdx.app.exit();
    }

    /**
     * Skida stanja sa stacka dok se ne dodje do trazenog (ili do prvog).
     */
    public void backToState(State go) {
        // Popping stops at the bottom state even if go is not on the stack, so the stack never
        // becomes empty and go is not added.
        while (showingStates.size() > 1 && !showingStates.peek().equals(go)) {
            showingStates.pop();
        }
        showingStates.peek().setGestureListener();
    }

    @Override
    public void create() {
        /**
         * Inicijalizuju se ekrani, tj StateovI
         * Main menu je prvi
         */
        // A new launch in the same process starts over from its own states.
        showingStates.clear();
        screens.clear();
        youLostDialog = new YouLost(apiServices);
        playState = new PlayState(apiServices);
        settingsMenu = new SettingsMenu();
        mainMenu = new MainMenu();

        screens.add(playState);
        screens.add(youLostDialog);
        screens.add(mainMenu);
        screens.add(settingsMenu);

        newState(mainMenu);

        // The back key is caught so the game's states handle it instead of the activity closing.
        Gdx.input.setCatchBackKey(true);
        // Only the first state gets show() here; newState() does not call show().
        showingStates.peek().show();

    }

    @Override
    public void render() {
        float dt = Gdx.graphics.getDeltaTime();

        // Only the top state is updated and drawn; states beneath it stay frozen.
        showingStates.peek().update(dt);
        showingStates.peek().render(dt);
    }

    @Override
    public void dispose() {
        youLostDialog.dispose();
        playState.dispose();
        mainMenu.dispose();
        settingsMenu.dispose();

        // Shared resources are disposed after the states that use them.
        GameResources.get().dispose();
    }
}
