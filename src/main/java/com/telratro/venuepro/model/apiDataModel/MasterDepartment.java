package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a master department. The id is a String; callers parse it as an int.
 */
public class MasterDepartment {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Null when the response has no id, since Gson leaves missing fields unset.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
