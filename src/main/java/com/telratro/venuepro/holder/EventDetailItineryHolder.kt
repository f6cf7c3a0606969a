/*
 * Plain holder of nullable view references for an itinerary detail row; all start null until
 * assigned.
 */
package com.telratro.venuepro.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class EventDetailItineryHolder {
    var txt_subevent: TextView? = null
    var txt_space: TextView? = null
    var txt_date: TextView? = null
    var ll_modules: LinearLayout? = null
    var priority: View? = null
    var priorityLine: View? = null
}
