/*
 * Reports row actions by position; onItemReport declares TransactionTooLargeException, so every
 * caller must catch or declare it.
 */
package com.telratro.venuepro.callbacks;

import android.os.TransactionTooLargeException;

public interface IncidentsCallback {
    void onItemClick(int position);
    void onItemShowLocation(int position);
    void onItemConvertToInvestigationOrIncident(int position);

    void onItemReport(int position) throws TransactionTooLargeException;
}
