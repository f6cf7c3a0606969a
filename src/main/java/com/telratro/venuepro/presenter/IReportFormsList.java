/*
 * Declares one method that receives a list of report form entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.ReportsFormList;

import java.util.ArrayList;

public interface IReportFormsList {
    void ReportFormslist(ArrayList<ReportsFormList> reportslist);
}
