/*
 * Declares two methods that receive the same PEAPs event list type, one for submissions and one
 * for defect rectification.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;

import java.util.ArrayList;

public interface IPeapEvent {
    void peapsubmissionList(ArrayList<PEAPsEvent> masterPeapList);

    void DefectRectificationList(ArrayList<PEAPsEvent> masterPeapList);
}
