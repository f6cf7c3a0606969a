/*
 * Reports clicks on a row, on an event inside it, and on an event's edit action.
 */
package com.telratro.venuepro.callbacks;

public interface BookedDetailsCallback {
    void onItemClick(int adapterPosition);
    void onEventItemClick(int position, int eventPosition);
    void onEventEditClick(int position, int eventId, String eventName, int startTime, int endTIme, int status);
}
