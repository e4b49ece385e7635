/*
 * One callback, given an int position, that swipe handling code calls back into.
 */
package com.telteza.simplepasswordmanager.Utils;

public interface SwipeControllerActions {
    void onRightClicked(int position);
}
