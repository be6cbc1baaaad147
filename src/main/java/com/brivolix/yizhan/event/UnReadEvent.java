/*
 * Immutable event carrying an unread count, which is fixed once at construction.
 */
package com.brivolix.yizhan.event;

public class UnReadEvent {
    public final int count;

    public UnReadEvent(int count) {
        this.count = count;
    }
}
