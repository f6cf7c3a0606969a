/*
 * Passes a clicked submitted-list row position to its host.
 */
package com.telratro.venuepro.callbacks;

public interface PeapSubmittedListCallback {
    void onItemClick(int adapterPosition);
}
