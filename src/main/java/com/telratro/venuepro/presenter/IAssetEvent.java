/*
 * Declares one method that receives a list of master asset entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.MasterAsset;

import java.util.ArrayList;

public interface IAssetEvent {
    void assetSubmissionList(ArrayList<MasterAsset> masterAssetList);

}
