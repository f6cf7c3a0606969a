/*
 * Models one alert history record from JSON: an id, message, pinned flag, priority, event name,
 * and audit fields for creation, change, deletion and organization. Gson fills the private fields
 * by their @SerializedName keys, and the plain getters and setters expose them without checks.
 * Audit values, including isDeleted, stay strings, so any date parsing or flag test happens in
 * callers.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;


public class AlertHistory {


    @SerializedName("id")
    private int id;

    @SerializedName("message")
    private String message;

    /**
     * Read through isPinnedAlert() and written through setPinnedAlert(), the same key and accessor
     * names AlertsResponse uses.
     */
    @SerializedName("isPinnedAlert")
    private boolean isPinnedAlert;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Declared after its accessors, which has no effect in Java, and Gson binds it by the priority
     * key alone.
     */
    @SerializedName("priority")
    private int priority;

    @SerializedName("eventName")
    private String eventName;


    /**
     * strCreatedBy and createdBy arrive under two separate keys and are stored apart, so setting
     * one never changes the other.
     */
    @SerializedName("strCreatedBy")
    private String strCreatedBy;

    @SerializedName("createdOn")
    private String CreatedOn;
    @SerializedName("createdBy")
    private String CreatedBy;
    @SerializedName("modifiedOn")
    private String ModifiedOn;
    @SerializedName("isDeleted")
    private String IsDeleted;
    /**
     * modifiedBy holds a user identifier like createdBy.
     */
    @SerializedName("modifiedBy")
    private String ModifiedBy;
    @SerializedName("organizationId")
    private String OrganizationId;

    public boolean isPinnedAlert() {
        return isPinnedAlert;
    }

    public void setPinnedAlert(boolean pinnedAlert) {
        isPinnedAlert = pinnedAlert;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEventName() {return eventName;    }

    public void setEventName(String eventName) {this.eventName = eventName;  }

    public String getStrCreatedBy() {return strCreatedBy;    }

    public void setStrCreatedBy(String strCreatedBy) {this.strCreatedBy = strCreatedBy;  }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedOn() { return CreatedOn; }

    public void setCreatedOn(String createdOn) { CreatedOn = createdOn;  }

    public String getCreatedBy() {return CreatedBy;  }

    public void setCreatedBy(String createdBy) {CreatedBy = createdBy;  }

    public String getModifiedOn() { return ModifiedOn;   }

    public void setModifiedOn(String modifiedOn) { ModifiedOn = modifiedOn;  }

    public String getIsDeleted() {  return IsDeleted;   }

    public void setIsDeleted(String isDeleted) { IsDeleted = isDeleted;   }

    public String getModifiedBy() { return ModifiedBy;   }

    public void setModifiedBy(String modifiedBy) {  ModifiedBy = modifiedBy;     }

    public String getOrganizationId() {    return OrganizationId;    }

    public void setOrganizationId(String organizationId) {  OrganizationId = organizationId;   }
}
