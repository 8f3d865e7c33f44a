/*
 * Makes a support Fragment by reflection from its fully qualified class name.
 */
package com.draratra.app.utils;

import android.support.v4.app.Fragment;

/**
 * Makes a fragment from its class name, as a layout names it.
 */
public class FragmentFactory {

    /**
     * A new instance of the support Fragment className, made with its public no-argument
     * constructor.
     *
     * @throws IllegalArgumentException when there is no such fragment class or it cannot be made
     */
    public static Fragment create(String className) {
        try {
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            // Every failure comes out as this one exception, with the cause attached. That
            // includes a class that is not a Fragment and a constructor that throws.
            throw new IllegalArgumentException("Cannot create fragment " + className, e);
        }
    }
}
