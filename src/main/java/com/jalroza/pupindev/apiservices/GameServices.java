/*
 * Declares achievement unlocks and score submission for an implementation to supply.
 */
package com.jalroza.pupindev.apiservices;

public interface GameServices {
    void unlockOneThousand();
    void unlockOneThousandCoins();
    void unlockPerfectRectangle();
    
    void addScore(int newScore);
    
}
