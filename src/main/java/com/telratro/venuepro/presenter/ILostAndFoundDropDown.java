/*
 * Declares methods that receive the category and subcategory lists as dropdown entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;

import java.util.ArrayList;

public interface ILostAndFoundDropDown {
    void Categorylist(ArrayList<CommonDropDown> categorylist);

    void SubCategorylist(ArrayList<CommonDropDown> subcategorylist);
}
