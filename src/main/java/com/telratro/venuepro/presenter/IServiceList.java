/*
 * Declares one method that receives a list of service details.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.ServiceDetails;

import java.util.ArrayList;

public interface IServiceList {
    void serviceList(ArrayList<ServiceDetails> ServiceList);
}
