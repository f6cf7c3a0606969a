/*
 * Declares one method that receives a list of resource stock entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.ResourceStock;

import java.util.ArrayList;

public interface IResourceStock {
    void stockList(ArrayList<ResourceStock> AlertStockList);
}
