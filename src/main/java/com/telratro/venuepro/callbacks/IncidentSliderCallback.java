/*
 * Reports a tap on an image, or on its delete control, by position.
 */
package com.telratro.venuepro.callbacks;

public interface IncidentSliderCallback {
    void onImageItemClick(int position);
    void onDeleteItemClick(int position);
}
