/*
 * Callback contract with a single hook for handling a back press.
 */
package com.telratro.venuepro.presenter;

public interface IYearView {
    void backPressed();
}
