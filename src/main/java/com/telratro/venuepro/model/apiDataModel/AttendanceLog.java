/*
 * Carries one attendance summary from JSON: previous assembly in and out values plus actual and
 * approved duty hours, all kept as strings.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class AttendanceLog {
    /**
     * The JSON uses snake_case keys prefixed with prev_, while the field names drop that prefix.
     * Renaming a field is harmless, but changing the key string breaks binding.
     */
    @SerializedName("prev_assembly_in")
    private String assemblyIn;

    @SerializedName("prev_assembly_out")
    private String assemblyOut;
    /**
     * Hours stay as the server's strings, so any sum or comparison must parse them first.
     */
    @SerializedName("actualDutyHours")
    private String actualDutyHours;
    @SerializedName("approvedHours")
    private String approvedHours;

    public String getAssemblyIn() {
        return assemblyIn;
    }

    public void setAssemblyIn(String assemblyIn) {
        this.assemblyIn = assemblyIn;
    }

    public String getAssemblyOut() {
        return assemblyOut;
    }

    public void setAssemblyOut(String assemblyOut) {
        this.assemblyOut = assemblyOut;
    }

    public String getActualDutyHours() {
        return actualDutyHours;
    }

    public void setActualDutyHours(String actualDutyHours) {
        this.actualDutyHours = actualDutyHours;
    }

    public String getApprovedHours() {
        return approvedHours;
    }

    public void setApprovedHours(String approvedHours) {
        this.approvedHours = approvedHours;
    }


}
