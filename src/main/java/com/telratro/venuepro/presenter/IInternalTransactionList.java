/*
 * Declares a method that receives internal transaction details, and an item click handler that
 * takes a position.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.InternalTransactionDetail;

import java.util.ArrayList;

public interface IInternalTransactionList {
    void transactionList(ArrayList<InternalTransactionDetail> alertDepartmentList);

    public void ItemClick(int nPosition);
}
