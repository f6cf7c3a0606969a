/*
 * Request body for a password change, which Gson writes out under the keys userName, oldPassword
 * and password.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of LoginEmployee/ChangePassword.
 */
public class ChangePassword {

    @SerializedName("userName")
    private String userName;

    @SerializedName("oldPassword")
    private String oldPassword;

    @SerializedName("password")
    private String password;

    /**
     * All three values are set only here, because there are no setters. Of the three, only the new
     * password can be read back.
     */
    public ChangePassword(String userName, String oldPassword, String password) {
        this.userName = userName;
        this.oldPassword = oldPassword;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
