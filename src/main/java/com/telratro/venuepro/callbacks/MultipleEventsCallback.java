/*
 * Passes a clicked event row position back to its implementer.
 */
package com.telratro.venuepro.callbacks;

public interface MultipleEventsCallback {
    void onItemClick(int adapterPosition);
}
