/*
 * Immutable pair set once in the constructor; data is typed Object, so a receiver checks the
 * action before casting data to the type that action carries.
 */
package com.ixnerio.customers.Views.Util;

/**
 * Event posted on the bus with an action name ("POST_OTP_SUCCESS", ...) and the data that goes
 * with it (a response body or an error text).
 */
public class BusMessage {

    private final String action;
    private final Object data;

    public BusMessage(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }
}
