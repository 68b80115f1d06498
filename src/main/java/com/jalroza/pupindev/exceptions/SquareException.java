/*
 * Checked exception whose toString returns one fixed message in place of the class name and
 * detail.
 */
package com.jalroza.pupindev.exceptions;

public class SquareException extends Exception {
    @Override
    public String toString() {
        return "Error happend!";
    }
}
