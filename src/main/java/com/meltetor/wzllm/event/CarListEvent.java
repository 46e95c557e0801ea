/*
 * Event object carrying one mutable flag that says whether the car list should update.
 */
package com.meltetor.wzllm.event;

public class CarListEvent {
    private boolean shouldUpdate;
    public CarListEvent(boolean shouldUpdate){
        this.shouldUpdate=shouldUpdate;
    }

    public boolean isShouldUpdate() {
        return shouldUpdate;
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }
}
