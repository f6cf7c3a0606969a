/*
 * Declares one method that receives a list of user route history entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.UserRouteHistory;

import java.util.ArrayList;

public interface IEmployeeRouteList {
    void EmployeeRouteList(ArrayList<UserRouteHistory> employeelist);
}
