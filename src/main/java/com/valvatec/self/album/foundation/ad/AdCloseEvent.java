/*
 * A plain event object with one public field, set by the constructor and read directly by
 * subscribers.
 */
package com.valvatec.self.album.foundation.ad;

/**
 * Posted on the default EventBus by AdManager when a full-screen ad closes (completed true) or
 * cannot be shown (completed false). BaseAdActivity and BaseAdFragment pass completed to the
 * onAdClosed of the class named in BaseAdActivity.adTargetClass.
 */
public class AdCloseEvent {
    public boolean completed;

    public AdCloseEvent(boolean completed) {
        this.completed = completed;
    }
}
