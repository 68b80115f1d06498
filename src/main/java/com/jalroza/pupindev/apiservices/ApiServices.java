/*
 * Joins the ad and game-service operations, and adds a lookup of strings by key.
 */
package com.jalroza.pupindev.apiservices;

public interface ApiServices extends AdHandler, GameServices {
    String getString(String key);
}
