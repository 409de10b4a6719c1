// Stand-in for Places' TypeFilter (the Places SDK is not served here).
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    /**
     * The real enum has more values than ADDRESS.
     */
    ADDRESS
}
