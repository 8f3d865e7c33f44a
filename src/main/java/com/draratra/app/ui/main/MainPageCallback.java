/*
 * Declares a single refresh hook that a main page can be asked to run.
 */
package com.draratra.app.ui.main;

public interface MainPageCallback {

    void refresh() ;
}
