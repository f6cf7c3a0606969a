/*
 * Declares one method that receives a list of master department entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.MasterDepartment;

import java.util.ArrayList;

public interface IIncidentDepartment {
    void incidentDepartmentList(ArrayList<MasterDepartment> incidentListDetails);
}
