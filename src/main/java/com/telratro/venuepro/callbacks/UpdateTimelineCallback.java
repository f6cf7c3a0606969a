/*
 * Passes a single true or false status to the listener.
 */
package com.telratro.venuepro.callbacks;

public interface UpdateTimelineCallback {
    void onItemClick(boolean status);

}
