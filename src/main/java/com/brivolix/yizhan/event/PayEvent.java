/*
 * Immutable event carrying a payment result code, which is fixed once in the constructor.
 */
package com.brivolix.yizhan.event;

public class PayEvent {
    public final int resultCode;
    public PayEvent(int errorCode) {
        resultCode = errorCode;
    }
}
