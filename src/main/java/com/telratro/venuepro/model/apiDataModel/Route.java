/*
 * Carries a venue code and its route URL, along with an id and record fields, all mapped to JSON
 * by Gson. The constructor sets only venueCode, for example to build a request body. Every other
 * field comes from deserialization or from setters.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class Route {

    @SerializedName("venueCode")
    private String venueCode;
    @SerializedName("routeUrl")
    private String routeUrl;
    @SerializedName("id")
    private int id;
    /**
     * The annotations map lowercase JSON keys onto these capitalized fields. The accessors keep
     * the camel-case names, so getCreatedOn reads the field CreatedOn.
     */
    @SerializedName("createdOn")
    private String CreatedOn;
    @SerializedName("createdBy")
    private String CreatedBy;
    @SerializedName("modifiedOn")
    private String ModifiedOn;
    @SerializedName("modifiedBy")
    private String ModifiedBy;
    /**
     * isDeleted and organizationId are Strings here. Gson's string adapter turns a JSON true into
     * "true" and a JSON number 5 into "5".
     */
    @SerializedName("isDeleted")
    private String IsDeleted;
    @SerializedName("organizationId")
    private String OrganizationId;

    /**
     * Leaves id at 0 and all other strings null until they are set.
     */
    public Route(String venueCode) {
        this.venueCode = venueCode;
    }

    public String getVenueCode() {
        return venueCode;
    }

    public void setVenueCode(String venueCode) {
        this.venueCode = venueCode;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }
}
