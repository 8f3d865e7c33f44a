/*
 * Carries the id of a deleted entry and a flag; the one-argument constructor leaves action at
 * false, the same as passing false to the two-argument one.
 */
package com.draratra.app.bean;

/**
 * A clock-in entry deleted from a list, so the map drops its marker (marker period = id).
 */
public class MapMarketDelEvent {

    private int id;
    private boolean action;

    public MapMarketDelEvent(int id) {
        this.id = id;
    }

    public MapMarketDelEvent(int id, boolean action) {
        this.id = id;
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public boolean isAction() {
        return action;
    }
}
