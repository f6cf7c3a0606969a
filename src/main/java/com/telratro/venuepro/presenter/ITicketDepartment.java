/*
 * Callback contract that receives ticket department data: a list of department records and a list
 * of category dropdown entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.MasterDepartment;

import java.util.ArrayList;

public interface ITicketDepartment {

    void ticketDepartmentList(ArrayList<MasterDepartment> coreDepartmentArrayList);

    void ticketDepartmentCategory(ArrayList<CommonDropDown> coreDepartmentArrayList);

}
