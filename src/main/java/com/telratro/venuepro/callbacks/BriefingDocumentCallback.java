/*
 * Passes the clicked list position back to the implementing screen.
 */
package com.telratro.venuepro.callbacks;

public interface BriefingDocumentCallback {
    void onItemClick(int adapterPosition);
}
