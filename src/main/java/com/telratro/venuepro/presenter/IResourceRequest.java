/*
 * Declares one method that receives a list of resource request entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.ResourceRequest;

import java.util.ArrayList;

public interface IResourceRequest {
    void resourceList(ArrayList<ResourceRequest> AlertDepartmentList);
}
