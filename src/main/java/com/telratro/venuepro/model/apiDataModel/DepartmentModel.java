package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a master department, with a numeric id and its department type.
 */
public class DepartmentModel {

    /**
     * Both int fields read as 0 when absent or null in the JSON.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("departmentTypeID")
    private int departmentTypeID;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDepartmentTypeID() {
        return departmentTypeID;
    }
}
