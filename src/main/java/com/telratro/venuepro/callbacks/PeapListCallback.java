/*
 * Passes a clicked row position from the list to its host.
 */
package com.telratro.venuepro.callbacks;

public interface PeapListCallback {
    void onItemClick(int adapterPosition);
}
