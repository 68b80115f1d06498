/*
 * Holds the ConnectDots for a round and the box that encloses all of them, and scores a swiped
 * rectangle by how tightly it wraps that box. The dot count is static and shared by every
 * instance: 4, plus one for every 1000 points, up to 10. generateDots moves the existing dots,
 * creates any that are missing, and rebuilds topLeft and bottomRight. keepFirstDots trims extra
 * dots after the count drops. countPoints and getPerfectRetangle read the bounds, which are null
 * until generateDots has run.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalroza.pupindev.states.PlayState;

import java.util.ArrayList;

public class Dots implements GameSprite {
    private static final int startNumberOfDots = 4;

    private static int numberOfDots = startNumberOfDots;

    private ArrayList<ConnectDot> dots = new ArrayList<>();

    private Vector2 topLeft, bottomRight;

    public static int getNoDots() {
        return numberOfDots;
    }

    public static void changeNumberOfDots(int currentScore) {
        // A score of 3500 gives 3 extra dots, for 7 in all. A score of 9000 gives 9, which is
        // capped to 6, for 10 in all.
        int newDotsToAdd = currentScore / 1000;

        if(newDotsToAdd > 6)
            newDotsToAdd = 6;

        numberOfDots = startNumberOfDots + newDotsToAdd;
    }

    public static void restartNumberOfDots() {
        numberOfDots = startNumberOfDots;
    }

    public void emptyDots() {
        dots.clear();
    }

    public Rectangle getPerfectRetangle() {
        return new Rectangle(topLeft.x, topLeft.y, bottomRight.x - topLeft.x, bottomRight.y - topLeft.y);
    }

    private void resetBounds(){
        // Clearing both corners lets the next updateBounds seed them from the first dot.
        bottomRight = topLeft = null;
    }

    private void updateBounds(Vector2 newDotPosition){
        // Each corner gets its own copy, so widening the box never moves the dot it came from.
        if(topLeft == null) topLeft = new Vector2(newDotPosition);
        if(bottomRight == null) bottomRight = new Vector2(newDotPosition);

        if(topLeft.x > newDotPosition.x)
            topLeft.x = newDotPosition.x;
        if(topLeft.y > newDotPosition.y)
            topLeft.y = newDotPosition.y;
        // The maximum is extended by sideWide so the box covers each dot's whole square. Dots at
        // (100,200) and (300,150) give topLeft (100,150) and bottomRight (364,264).
        if(bottomRight.x < newDotPosition.x + Dot.sideWide)
            bottomRight.x = newDotPosition.x + Dot.sideWide;
        if(bottomRight.y < newDotPosition.y + Dot.sideWide)
            bottomRight.y = newDotPosition.y + Dot.sideWide;
    }

    public void generateDots(int paddingLR, int paddingTB) {
        resetBounds();

        // Only the first numberOfDots dots are moved here. Any dots beyond that count stay until
        // keepFirstDots removes them.
        for (int i = 0; i < numberOfDots; i++) {
            ConnectDot updatingDot;
            try {
                updatingDot = dots.get(i);
                updatingDot.generatePosition(paddingLR, paddingTB);
            }catch(IndexOutOfBoundsException e){ //if there is no dot it will be created
                updatingDot = ConnectDot.generateDot(PlayState.gameWidth, PlayState.gameHeight, paddingLR, paddingTB);
                dots.add(updatingDot);
            }

            updateBounds(updatingDot.getPosition());
        }
    }

    public void keepFirstDots() {
        // Removes dots from the end. With 7 dots and a count of 5, the dots at indexes 5 and 6 are
        // dropped.
        int deleteNoElements = dots.size() - numberOfDots;
        if (deleteNoElements > 0)
            dots.subList(dots.size() - deleteNoElements, dots.size()).clear();
    }

    @Override
    public void update(float dt) {
        for (ConnectDot dot : dots) {
            dot.update(dt);
        }
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        for (ConnectDot dot : dots) {
            dot.draw(spriteBatch);
        }
    }

    @Override
    public void dispose() {

    }

    /**
     * Swaps the fields of the caller's vectors in place, so startPoint ends up holding the smaller
     * x and y.
     */
    public int countPoints(Vector2 startPoint, Vector2 endPoint) {
        if(startPoint.x > endPoint.x) {
            float temp = endPoint.x;
            endPoint.x = startPoint.x;
            startPoint.x = temp;
        }

        if(startPoint.y > endPoint.y) {
            float temp = startPoint.y;
            startPoint.y = endPoint.y;
            endPoint.y = temp;
        }

        // Scores only when the box lies wholly inside the swipe, edges included; otherwise the
        // result is 0.
        if((topLeft.x >= startPoint.x) && (topLeft.y >= startPoint.y) && (bottomRight.x <= endPoint.x) && (bottomRight.y <= endPoint.y)){
            float widthShouldBe = Math.abs(bottomRight.x - topLeft.x);
            float heightShouldBe = Math.abs(bottomRight.y - topLeft.y);

            float widthRect = Math.abs(endPoint.x - startPoint.x);
            float heightRect = Math.abs(endPoint.y - startPoint.y);

            // The score is 100 times the ratio of box area to swipe area. A 200×100 box inside a
            // 250×125 swipe scores 0.8·0.8·100 = 64. Containment makes widthRect at least the box
            // width, which is 64 or more, so the divisors are never zero and the score never
            // exceeds 100.
            float widthRatio = widthShouldBe / widthRect;
            float heightRatio = heightShouldBe / heightRect;

            return (int) (100 * widthRatio * heightRatio);
        }
        else
            return 0;
    }
}
