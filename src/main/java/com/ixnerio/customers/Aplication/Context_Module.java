/*
 * Holds the Context passed in and hands it back; null is not checked here.
 */
package com.ixnerio.customers.Aplication;

import android.content.Context;

public class Context_Module {

    private Context context;

    public Context_Module(Context context) {

        this.context = context;
    }

    public Context context() { return context; }
}
