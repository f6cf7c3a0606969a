/*
 * Declares one method that receives a single transaction detail view.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.TransactionDetailView;

public interface IInternalTransactionDetails {
    void getTransactionDetails(TransactionDetailView transactionDetailView);


}
