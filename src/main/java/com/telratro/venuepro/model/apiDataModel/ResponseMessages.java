package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Generic response that carries a single message.
 */
public class ResponseMessages {

    @SerializedName("message")
    private String message;

    /**
     * Null when the response has no message field.
     */
    public String getMessage() {
        return message;
    }
}
