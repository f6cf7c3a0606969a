/*
 * Callback contract for a to-do form's dropdowns. Each method receives one list of CommonDropDown
 * entries for a single field, so an implementation fills one selector per callback.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;

import java.util.ArrayList;

public interface ITodoListDropDown {
    void StatusList(ArrayList<CommonDropDown> coreStatus);

    void ProjectList(ArrayList<CommonDropDown> coreProjects);

    void PriorityList(ArrayList<CommonDropDown> coreReferences);

    void ModuleList(ArrayList<CommonDropDown> coreReferences);

    void TypeList(ArrayList<CommonDropDown> coreReferences);

    void AssigneeList(ArrayList<CommonDropDown> coreReferences);

    void EventList(ArrayList<CommonDropDown> strings);

    void ProjectOwnerList(ArrayList<CommonDropDown> strings);

    void SubProjectList(ArrayList<CommonDropDown> subproject);

    void DepartmentList(ArrayList<CommonDropDown> departmentlist);
}
