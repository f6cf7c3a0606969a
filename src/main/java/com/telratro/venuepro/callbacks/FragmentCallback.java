/*
 * Asks the host to show a fragment, with a flag for adding it to the back stack.
 */
package com.telratro.venuepro.callbacks;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void launchFragment(Fragment fragment, boolean addToBackStack);
}
