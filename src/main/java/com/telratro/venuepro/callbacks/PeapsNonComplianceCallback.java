/*
 * Passes a clicked non-compliance row position to its host.
 */
package com.telratro.venuepro.callbacks;

public interface PeapsNonComplianceCallback {
    void onItemClick(int adapterPosition);
}
