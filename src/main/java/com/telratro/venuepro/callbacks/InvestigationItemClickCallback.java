/*
 * Passes a clicked investigation row position to its implementer.
 */
package com.telratro.venuepro.callbacks;

public interface InvestigationItemClickCallback {
    void onItemClick(int adapterPosition);
}
