/*
 * Gson fills the three public String fields from the annotated keys, leaving each null when
 * absent.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class OptionValueList {
    @SerializedName("id")
    public String id;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("optionGroup")
    public String optionGroup;
}
