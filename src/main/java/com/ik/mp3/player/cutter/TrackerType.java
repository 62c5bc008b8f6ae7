/*
 * Three tracker kinds: app, global and ecommerce.
 */
package com.ik.mp3.player.cutter;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER;


}
