/*
 * Places a 48-unit red square somewhere on the play field outside a given forbidden rectangle,
 * either by moving an existing dot with generatePosition or by building a new one with
 * generateDot. Both measure the free gap on each side of the forbidden area, minus screen padding
 * and a 16-unit margin, take the first gap wider than the dot in the order top, left, right,
 * bottom, and pick a random point inside that band. The working values are static, so each call
 * overwrites them for every instance, and the static showRedDots flag is what PlayState reads to
 * decide whether the dot is drawn and checked.
 */
package com.jalroza.pupindev.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalroza.pupindev.states.PlayState;

public class RedDot extends Dot {
    /**
     * Hit box the same size as the drawn dot; its corner follows position whenever
     * generatePosition runs.
     */
    private Rectangle dotRectangle;
    private static float distanceXInterval, distanceYInterval, startXPoint, startYPoint;
    private static float leftEdgeRectangle, rightEdgeRectangle, topEdgeRectangle, bottomEdgeRectangle;
    private static float dotX, dotY;
    /**
     * Side length in game units, used for the hit box and the end point, and as the width a gap
     * must exceed to hold the dot.
     */
    private static final int redDotSide = 48;
    private static final float marginForbiddenArea = 16f;

    public RedDot(float x, float y) {
        position.x = x;
        position.y = y;
        dotRectangle = new Rectangle(x, y, redDotSide, redDotSide);
        dotColor = new Color(0.9f, 0f, 0f, 1);
    }

    public Rectangle getDotRectangle() {
        return dotRectangle;
    }

    /**
     * Opposite corner of the square, e.g. a dot at (120, 430) ends at (168, 478); PlayState pairs
     * it with getPosition for the swipe overlap test.
     */
    public Vector2 getEndPoint() {
        return new Vector2(position.x + redDotSide, position.y + redDotSide);
    }

    public void generatePosition(int paddingLR, int paddingTB, Rectangle forbiddenArea) {
        // Free space on each side of the forbidden area, e.g. with padding 100, a 500-wide field
        // and a forbidden area at x 200 of width 100, left is 200 - 100 - 16 = 84 and right is 500
        // - 100 - 300 - 16 = 84.
        leftEdgeRectangle = forbiddenArea.getX() - paddingLR - marginForbiddenArea;
        rightEdgeRectangle = PlayState.gameWidth - paddingLR - (forbiddenArea.getX() + forbiddenArea.getWidth()) - marginForbiddenArea;
        topEdgeRectangle = PlayState.gameHeight - paddingTB - (forbiddenArea.getY() + forbiddenArea.getHeight()) - marginForbiddenArea;
        bottomEdgeRectangle = forbiddenArea.getY() - marginForbiddenArea - paddingTB;

        if (leftEdgeRectangle < redDotSide && rightEdgeRectangle < redDotSide && topEdgeRectangle < redDotSide && bottomEdgeRectangle < redDotSide) {
            showRedDots = false;
        }
        // Bands are tried in a fixed order, so a roomy top gap wins even when a side is wider; the
        // top band spans the full padded width and starts 16 units above the forbidden area.
        if (topEdgeRectangle > redDotSide) {
            startXPoint = paddingLR;
            distanceXInterval = PlayState.gameWidth - paddingLR * 2;
            startYPoint = forbiddenArea.getY() + forbiddenArea.getHeight() + marginForbiddenArea;
            distanceYInterval = topEdgeRectangle;
        } else if (leftEdgeRectangle > redDotSide) {
            startXPoint = paddingLR;
            distanceXInterval = leftEdgeRectangle;
            startYPoint = paddingTB;
            distanceYInterval = PlayState.gameHeight - paddingTB * 2;
        } else if (rightEdgeRectangle > redDotSide) {
            startXPoint = forbiddenArea.getX() + forbiddenArea.getWidth() + marginForbiddenArea;
            distanceXInterval = rightEdgeRectangle;
            startYPoint = paddingTB;
            distanceYInterval = PlayState.gameHeight - paddingTB * 2;
        } else if (bottomEdgeRectangle > redDotSide) {
            startXPoint = paddingLR;
            distanceXInterval = PlayState.gameWidth - paddingLR * 2;
            startYPoint = paddingTB;
            distanceYInterval = bottomEdgeRectangle;
        }
        // Subtracting the side keeps the whole square inside the band: with gameHeight 888,
        // padding 100 and a forbidden area ending at y 400, the top gap is 372, start y is 416 and
        // y falls in [416, 740), so the dot's top edge stays at or below 788.
        position.x = startXPoint + (float) Math.random() * (distanceXInterval - redDotSide);
        position.y = startYPoint + (float) Math.random() * (distanceYInterval - redDotSide);
        dotRectangle.setPosition(position);
    }

    /**
     * Same band choice as generatePosition, but it returns a fresh dot, or null without touching
     * showRedDots when no gap exceeds the side.
     */
    public static RedDot generateDot(int paddingLR, int paddingTB, Rectangle forbiddenArea) {
        leftEdgeRectangle = forbiddenArea.getX() - paddingLR - marginForbiddenArea;
        rightEdgeRectangle = PlayState.gameWidth - paddingLR - (forbiddenArea.getX() + forbiddenArea.getWidth()) - marginForbiddenArea;
        topEdgeRectangle = PlayState.gameHeight - paddingTB - (forbiddenArea.getY() + forbiddenArea.getHeight()) - marginForbiddenArea;
        bottomEdgeRectangle = forbiddenArea.getY() - marginForbiddenArea - paddingTB;

        if (leftEdgeRectangle < redDotSide && rightEdgeRectangle < redDotSide && topEdgeRectangle < redDotSide && bottomEdgeRectangle < redDotSide) {
            return null;
        }
        if (topEdgeRectangle > redDotSide) {
            startXPoint = paddingLR;
            distanceXInterval = PlayState.gameWidth - paddingLR * 2;
            startYPoint = forbiddenArea.getY() + forbiddenArea.getHeight() + marginForbiddenArea;
            distanceYInterval = topEdgeRectangle;
        } else if (leftEdgeRectangle > redDotSide) {
            startXPoint = paddingLR;
            distanceXInterval = leftEdgeRectangle;
            startYPoint = paddingTB;
            distanceYInterval = PlayState.gameHeight - paddingTB * 2;
        } else if (rightEdgeRectangle > redDotSide) {
            startXPoint = forbiddenArea.getX() + forbiddenArea.getWidth() + marginForbiddenArea;
            distanceXInterval = rightEdgeRectangle;
            startYPoint = paddingTB;
            distanceYInterval = PlayState.gameHeight - paddingTB * 2;
        } else if (bottomEdgeRectangle > redDotSide) {
            startXPoint = paddingLR;
            distanceXInterval = PlayState.gameWidth - paddingLR * 2;
            startYPoint = paddingTB;
            distanceYInterval = bottomEdgeRectangle;
        }
        dotX = startXPoint + (float) Math.random() * (distanceXInterval - redDotSide);
        dotY = startYPoint + (float) Math.random() * (distanceYInterval - redDotSide);
        return new RedDot(dotX, dotY);
    }

    @Override
    public void update(float dt) {
        super.update(dt);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected RedDot copyDot() {
        return new RedDot(position.x, position.y);
    }

    @Override
    public int dotSize() {
        return redDotSide;
    }

    /**
     * Shared by all red dots; PlayState sets it in drawNewDots and tests it when drawing and
     * scoring.
     */
    public static boolean showRedDots = false;
}
