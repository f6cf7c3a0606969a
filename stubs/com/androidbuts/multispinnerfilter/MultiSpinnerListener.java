// Stand-in for the MultiSpinnerFilter library (not served by a registry): callback of
// MultiSpinnerSearch.
package com.androidbuts.multispinnerfilter;

import java.util.List;

public interface MultiSpinnerListener {

    /** The whole item list after the user confirmed; the chosen ones have isSelected() true. */
    void onItemsSelected(List<KeyPairBoolData> items);
}
