/*
 * Declares a method that receives purchase order entries, and an item click handler that takes a
 * position.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.GeneratePurchaseOrder;

import java.util.ArrayList;

public interface IMyStockList {
    void MyStocklist(ArrayList<GeneratePurchaseOrder> MyStockList);

    public void ItemClick(int nPosition);
}
