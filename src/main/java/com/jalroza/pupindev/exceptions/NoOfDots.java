/*
 * A SquareException subtype that adds no state or behaviour of its own.
 */
package com.jalroza.pupindev.exceptions;

public class NoOfDots extends SquareException {
}
