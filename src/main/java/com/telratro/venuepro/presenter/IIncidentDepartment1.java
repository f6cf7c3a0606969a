/*
 * Declares one method that receives a list of department model entries, under the same method name
 * that IIncidentDepartment uses.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.DepartmentModel;

import java.util.ArrayList;

public interface IIncidentDepartment1 {
    void incidentDepartmentList(ArrayList<DepartmentModel> incidentListDetails);
}
