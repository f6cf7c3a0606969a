/*
 * Callback contract that receives the list of UserMapping member records.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.UserMapping;

import java.util.ArrayList;

public interface IUserMappingList {

    void getMemberList(ArrayList<UserMapping> getMemberList);


}
