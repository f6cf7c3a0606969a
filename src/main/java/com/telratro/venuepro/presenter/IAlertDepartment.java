/*
 * Declares a method that receives a list of alert departments, plus a getter for an Android
 * Context from the implementer.
 */
package com.telratro.venuepro.presenter;

import android.content.Context;

import com.telratro.venuepro.model.apiDataModel.AlertDepartment;

import java.util.ArrayList;

public interface IAlertDepartment {
    void DepartmentList(ArrayList<AlertDepartment> alertDepartmentList);

    Context getContext();
}
