package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.LostMatchListing;

import java.util.ArrayList;

/**
 * Callback that receives the candidate matches for a lost or found item.
 */
public interface ILostMatchList {
    /**
     * Capitalised method name; an override must match it, case included.
     */
    void LostMatchList(ArrayList<LostMatchListing> lostMatchList);
}
