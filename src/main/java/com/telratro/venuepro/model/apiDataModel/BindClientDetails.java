/*
 * Wraps the clientMaster object of a JSON payload so Gson can bind it into a PostClientDetails.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class BindClientDetails {
    @SerializedName("clientMaster")

    PostClientDetails postClientDetails;

    public PostClientDetails getPostClientDetails() { return postClientDetails;}

    public void setPostClientDetails(PostClientDetails postClientDetails) {
        this.postClientDetails = postClientDetails;
    }
}
