/*
 * Asks the host to show a fragment, and also passes a title string.
 */
package com.telratro.venuepro.callbacks;

import androidx.fragment.app.Fragment;

public interface FragmentTicketCallback {
    void launchFragment(Fragment fragment, boolean addToBackStack, String title);
}
