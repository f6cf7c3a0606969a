/*
 * Declares one method that receives a list of accreditation info entries along with a QR path
 * string.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.AccrediationInfo;

import java.util.ArrayList;

public interface IAccrediationList {
    void accrediationList(ArrayList<AccrediationInfo> CardDetailsAccreditation, String QRPath);

}
