// Stand-in for the rule type of an unidentified form-validation library (shrunk com.a.a.b.n), which no registry serves.
package com.a.a.b;

import android.content.Context;

/** A check on an input's value, with the message shown when it fails. */
public abstract class n {
    private String message;
    private int messageRes;

    protected abstract boolean test(String value);

    /** Sets the message. */
    public n a(String message) {
        this.message = message;
        return this;
    }

    /** Sets the message (the other name callers use). */
    public n b(String message) {
        return a(message);
    }

    /** Sets the message as a string resource, read through the validator's context. */
    public n setMessage(int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    String message(Context context) {
        return messageRes != 0 ? context.getString(messageRes) : message;
    }
}
