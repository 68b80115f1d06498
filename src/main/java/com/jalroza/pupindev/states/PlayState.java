/*
 * Runs a round of the swiping game: the player drags a rectangle over generated dots, and on
 * release the dots inside are scored, the timer is topped up and a new layout is drawn, while
 * touching the red bounds or a visible red dot, or scoring nothing, ends the round. pan and
 * panStop feed the SwipeRectangle, update and render walk the sprite list each frame, and
 * prepareToLose and lost choose between offering an ad-based continue and resetting. The static
 * size fields give the sprites one fixed world, 500 units wide with a height set from the screen's
 * aspect ratio.
 */
package com.jalroza.pupindev.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalroza.pupindev.GameResources;
import com.jalroza.pupindev.GameSettings;
import com.jalroza.pupindev.Jalroza;
import com.jalroza.pupindev.apiservices.ApiServices;
import com.jalroza.pupindev.sprites.Bounds;
import com.jalroza.pupindev.sprites.Coins;
import com.jalroza.pupindev.sprites.Dots;
import com.jalroza.pupindev.sprites.GameSprite;
import com.jalroza.pupindev.sprites.HighScore;
import com.jalroza.pupindev.sprites.RateScore;
import com.jalroza.pupindev.sprites.RedDot;
import com.jalroza.pupindev.sprites.SwipeRectangle;
import com.jalroza.pupindev.sprites.Timer;

import java.util.ArrayList;

public class PlayState extends State {
    public static final int gameWidth = 500;
    private static float screenWidth = Gdx.graphics.getWidth();
    private static float screenHeight = Gdx.graphics.getHeight();
    /**
     * Computed once when the class loads, so Gdx graphics must exist by then; a 1080 by 1920
     * screen gives 500 * 1920 / 1080 = 888 after truncation.
     */
    public static final int gameHeight = (int)((gameWidth * screenHeight) / screenWidth);
    public static final int textPaddingLR = 70;
    public static final int textPaddingTopBott = 70;
    public static final int generatingPaddingDots = 100;
    public Timer gameTimer;

    private static final int maxScore = 5000;
    private static final int POINT_AD_TRESHOLD = 200;
    private Jalroza mainGame;
    private boolean adContinueUsed = false;
    private static final Color startColor = new Color(0, 0.25f, 0, 1);
    private Color backgroundColor = startColor;
    private int score = 0;
    private Sound swipeSoundResource;

    private ArrayList<GameSprite> spritesList;
    private SpriteBatch spriteBatch;
    private ApiServices apiServices;
    private Vector3 touchPosition;
    private boolean isDrawingRectangle;
    private Vector2 startRectanglePoint, endRectanglePoint;
    private HighScore highscore;
    private RateScore rateScore;
    private Coins coinsResource;
    private BitmapFont bitmapFont;
    private GlyphLayout scoreLayout;
    private String scoreLabel;
    private Dots generatedDots;
    private RedDot redDot;
    private Bounds bounds;
    private SwipeRectangle rectangle;

    public PlayState(ApiServices apiServices) {
        mainGame = Jalroza.get();
        swipeSoundResource = GameResources.get().getSwipeSound();
        spritesList = new ArrayList<GameSprite>();
        spriteBatch = new SpriteBatch();
        touchPosition = new Vector3();
        isDrawingRectangle = false;
        startRectanglePoint = new Vector2();
        endRectanglePoint = new Vector2();
        this.apiServices = apiServices;
        bitmapFont = GameResources.get().getLabelFont();
        scoreLabel = "score: " + score;
        scoreLayout = new GlyphLayout(bitmapFont, scoreLabel);
        cam = new OrthographicCamera(gameWidth, gameHeight);
        // Centering the camera on half the viewport puts the world origin at the bottom-left, so
        // game coordinates run from 0 to gameWidth and from 0 to gameHeight.
        cam.position.set((cam.viewportWidth / 2), (cam.viewportHeight / 2), 0f);
        cam.update();
        spriteBatch.setProjectionMatrix(cam.combined);
        generatedDots = new Dots();
        // List order is update and draw order: dots first, then red dot, bounds, swipe box, timer,
        // with the score overlays drawn last on top.
        spritesList.add(generatedDots);
        // placed off screen until a position is generated
        redDot = new RedDot(-64f, -64f);
        spritesList.add(redDot);
        bounds = new Bounds(Bounds.minPadding);
        spritesList.add(bounds);
        rectangle = new SwipeRectangle(PlayState.gameWidth, PlayState.gameHeight);
        spritesList.add(rectangle);
        // Has to follow the creation of rectangle and redDot, since it clears the one and may
        // place the other.
        drawNewDots();
        gameTimer = new Timer(PlayState.gameHeight);
        spritesList.add(gameTimer);
        coinsResource = GameResources.get().getCoins();
        spritesList.add(coinsResource);
        highscore = new HighScore();
        spritesList.add(highscore);
        rateScore = new RateScore();
        spritesList.add(rateScore);
        setGestureListener();
    }

    public void addScore(int score) {
        this.score += score;
        // The parameter shadows the field, so the 90 check and setRate use this swipe's points,
        // while the calls below pass the running total.
        if (score > 90) {
            apiServices.unlockPerfectRectangle();
        }
        rateScore.setRate(score);
        gameTimer.addTime();
        Timer.accelerateTime(this.score);
        Dots.changeNumberOfDots(this.score);
        // Runs after changeNumberOfDots, so coins are paid from the dot count for the new total.
        coinsResource.addCoins(Dots.getNoDots());
        if (this.score > 1000) {
            apiServices.unlockOneThousand();
        }
        if (coinsResource.getCoins() > 1000) {
            apiServices.unlockOneThousandCoins();
        }
    }

    public void prepareToLose() {
        if (GameSettings.get().getVibrationSettings()) {
            Gdx.input.vibrate(300);
        }
        gameTimer.restartTimer();
        gameTimer.stop();
        bounds.isChangeing = false;
        // A continue is offered while none has been used in this run, and only with at least 200
        // points and an ad loaded; otherwise the round ends at once.
        if (getScore() >= POINT_AD_TRESHOLD && apiServices.isAdLoaded() && !adContinueUsed) {
            Jalroza.get().youLostDialog.setShowAdButton(true);
            Jalroza.get().newState(Jalroza.get().youLostDialog);
        } else {
            Jalroza.get().youLostDialog.setShowAdButton(false);
            lost();
        }
    }

    public void lost() {
        // When a reward is earned and no continue was used, the score is kept and the run carries
        // on; otherwise the score is recorded and submitted, and the dot count, score and continue
        // flag reset before the lost dialog opens.
        if (apiServices.isRewardEarned() && !adContinueUsed) {
            adContinueUsed = true;
        } else {
            highscore.putScore(score);
            apiServices.addScore(score);
            adContinueUsed = false;
            score = 0;
            Dots.restartNumberOfDots();
            Jalroza.get().newState(Jalroza.get().youLostDialog);
        }
    }

    public int getScore() {
        return score;
    }

    public void drawNewDots() {
        rectangle.clear();
        generatedDots.generateDots(generatingPaddingDots, generatingPaddingDots);
        // The count is set from the current score after generating and before keepFirstDots is
        // called.
        Dots.changeNumberOfDots(score);
        generatedDots.keepFirstDots();
        RedDot.showRedDots = false;
        // Red dots appear only above 1000 points and are placed outside the perfect rectangle of
        // the new dots, so a correct swipe can avoid them.
        if (score > 1000) {
            RedDot.showRedDots = true;
            redDot.generatePosition(generatingPaddingDots, generatingPaddingDots, generatedDots.getPerfectRetangle());
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void update(float dt) {
        scoreLabel = "score: " + score;
        scoreLayout.setText(bitmapFont, scoreLabel);
        updateColor();
        if (gameTimer.timesUp()) {
            gameTimer.stop();
            gameTimer.restartTimer();
            Jalroza.get().youLostDialog.setLabelText("Time's up!");
            prepareToLose();
        }
        for (GameSprite currentSprite : spritesList) {
            currentSprite.update(dt);
        }
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void updateColor() {
        float newGreenColor = 0f;
        if (score <= maxScore) {
            // Green rises linearly to a cap of 0.25 at 5000 points, e.g. 2500 points gives 0.5 *
            // 0.25 = 0.125.
            newGreenColor = (float)score / maxScore;
        } else {
            newGreenColor = 1f;
        }
        newGreenColor *= 0.25f;
        backgroundColor.set(0f, newGreenColor, 0f, 1f);
    }

    @Override
    public void render(float deltaTime) {
        // State is advanced before clearing so the clear color and sprites reflect this frame's
        // score and timer.
        update(deltaTime);
        Gdx.gl.glClearColor(getBackgroundColor().r, getBackgroundColor().g, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();
        for (GameSprite currentSprite : spritesList) {
            // The red dot stays in the list at all times and is skipped here while the shared flag
            // is off.
            if (currentSprite instanceof RedDot) {
                if (RedDot.showRedDots) {
                    currentSprite.draw(spriteBatch);
                }
            } else {
                currentSprite.draw(spriteBatch);
            }
        }
        bitmapFont.setColor(Color.WHITE);
        // Placed in world units through the camera projection, 70 in from the left and 70 below
        // the top.
        bitmapFont.draw(spriteBatch, scoreLayout, textPaddingLR, gameHeight - textPaddingTopBott);
        spriteBatch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        gameTimer.stop();
    }

    @Override
    public void resume() {
        gameTimer.goOn();
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        for (GameSprite currentSprite : spritesList) {
            currentSprite.dispose();
        }
        spriteBatch.dispose();
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // A drag starts the countdown, which is paused after construction and after a loss.
        if (gameTimer.isPaused()) {
            gameTimer.goOn();
        }
        if (!bounds.isChangeing) {
            bounds.isChangeing = true;
        }
        // A negative step moves the point back by that step and makes the delta positive.
        if (deltaX < 0f) {
            x = x + deltaX;
            deltaX *= -1;
        }
        if (deltaY < 0f) {
            y = y + deltaY;
            deltaY *= -1;
        }
        touchPosition.set(x, y, 0f);
        // unproject turns screen pixels, with y growing downward, into world coordinates with y
        // growing upward.
        cam.unproject(touchPosition);
        // The first event of a drag fixes the start corner; later events move only the end corner,
        // and the box is rebuilt from both each time.
        if (!isDrawingRectangle) {
            isDrawingRectangle = true;
            startRectanglePoint.set(touchPosition.x, touchPosition.y);
            endRectanglePoint.set(touchPosition.x, touchPosition.y);
            rectangle.setCoords(startRectanglePoint.x, startRectanglePoint.y, endRectanglePoint.x - startRectanglePoint.x, endRectanglePoint.y - startRectanglePoint.y);
        } else {
            endRectanglePoint.set(touchPosition.x, touchPosition.y);
        }
        rectangle.setCoords(startRectanglePoint.x, startRectanglePoint.y, endRectanglePoint.x - startRectanglePoint.x, endRectanglePoint.y - startRectanglePoint.y);
        return true;
    }

    private boolean swipeIsCorrect(int addScore) {
        // A swipe counts only if it scored points, stays clear of the bounds, and, while red dots
        // are active above 1000 points, does not reach the red dot.
        return  addScore != 0 &&
                !bounds.isOverlaping(rectangle) &&
                (!RedDot.showRedDots || score <= 1000 || !(rectangle.contains(redDot.getPosition(), redDot.getEndPoint())));
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        touchPosition.set(x, y, 0f);
        cam.unproject(touchPosition);
        isDrawingRectangle = false;
        endRectanglePoint.x = touchPosition.x;
        endRectanglePoint.y = touchPosition.y;
        rectangle.setCoords(startRectanglePoint.x, startRectanglePoint.y, endRectanglePoint.x - startRectanglePoint.x, endRectanglePoint.y - startRectanglePoint.y);
        // Points come from the dots between the start corner and the release point.
        int scoreToAdd = generatedDots.countPoints(startRectanglePoint, endRectanglePoint);
        if (swipeIsCorrect(scoreToAdd)) {
            if (GameSettings.get().getSoundSettings()) {
                swipeSoundResource.play(1.0f);
            }
            addScore(scoreToAdd);
            drawNewDots();
        } else {
            // Failure messages are chosen in priority order: bounds first, then red dot, then
            // missed dots.
            if (bounds.isOverlaping(rectangle)) {
                Jalroza.get().youLostDialog.setLabelText("Don't swipe over red area.");
            } else if (redDot != null && RedDot.showRedDots && score > 1000 && rectangle.contains(redDot.getPosition(), redDot.getEndPoint())) {
                Jalroza.get().youLostDialog.setLabelText("Don't swipe over red dots.");
            } else {
                Jalroza.get().youLostDialog.setLabelText("Swipe over all dots!");
            }
            gameTimer.stop();
            prepareToLose();
        }
        return true;
    }

    @Override
    public void pinchStop() {

    }
}
