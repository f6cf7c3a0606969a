/*
 * Reports image and delete taps by position, with a rectify-button flag on delete.
 */
package com.telratro.venuepro.callbacks;

public interface TicketSliderCallback {
    void onImageItemClick(int position);

    void onDeleteItemClick(int position, boolean haveRectifyButton);
}
