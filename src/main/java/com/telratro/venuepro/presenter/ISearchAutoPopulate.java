package com.telratro.venuepro.presenter;

/**
 * Callback for filling a form from a search by mobile number.
 */
public interface ISearchAutoPopulate {
    /**
     * Passed as a String, so leading zeros and a plus sign survive.
     */
    void initSearchAutoPopulate(String number);
}
