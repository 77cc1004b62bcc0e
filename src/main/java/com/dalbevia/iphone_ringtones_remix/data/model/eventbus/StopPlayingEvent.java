/*
 * Has no fields; an instance carries no data beyond its type.
 */
package com.dalbevia.iphone_ringtones_remix.data.model.eventbus;

public class StopPlayingEvent {

    public StopPlayingEvent() {

    }
}
