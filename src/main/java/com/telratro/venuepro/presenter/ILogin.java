/*
 * Declares one method that receives a client code result as a message string.
 */
package com.telratro.venuepro.presenter;

public interface ILogin {
    void getClientCode(String message);
}
