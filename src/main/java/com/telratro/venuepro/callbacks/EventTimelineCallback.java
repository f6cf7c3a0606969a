/*
 * Passes a clicked timeline row position to its implementer.
 */
package com.telratro.venuepro.callbacks;

public interface EventTimelineCallback {
    void onItemClick(int adapterPosition);
}
