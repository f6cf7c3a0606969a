/*
 * Declares one method that receives sections as the same alert section type that IAlertsSection
 * uses.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.AlertSection;

import java.util.ArrayList;

public interface IResourceSection {
    void sectionList(ArrayList<AlertSection> AlertSectionList);
}
