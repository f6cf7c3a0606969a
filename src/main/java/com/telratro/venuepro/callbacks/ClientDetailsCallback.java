/*
 * Reports a clicked row position, or a row's client details to add or update.
 */
package com.telratro.venuepro.callbacks;

import com.telratro.venuepro.model.apiDataModel.ClientListDetails;

public interface ClientDetailsCallback {
    void onItemClick(int adapterPosition);
    void oAddUpdateClient(int adapterPosition, ClientListDetails clients);
}
