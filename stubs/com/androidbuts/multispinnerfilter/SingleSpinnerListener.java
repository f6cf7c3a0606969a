// Stand-in for the MultiSpinnerFilter library (not served by a registry): callback of
// SingleSpinnerSearch.
package com.androidbuts.multispinnerfilter;

public interface SingleSpinnerListener {

    /** The item the user chose; it is the same object as in the list given to setItems. */
    void onItemsSelected(KeyPairBoolData selectedItem);

    /** The user cleared the selection. */
    void onClear();
}
