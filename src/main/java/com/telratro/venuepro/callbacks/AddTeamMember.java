/*
 * Lets a list report which position was clicked to its host.
 */
package com.telratro.venuepro.callbacks;

public interface AddTeamMember {
    void onItemClick1(int position);
}
