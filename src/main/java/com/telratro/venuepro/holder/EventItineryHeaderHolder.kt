/*
 * Holds nullable references to a header row's two text views and image.
 */
package com.telratro.venuepro.holder

import android.widget.ImageView
import android.widget.TextView

class EventItineryHeaderHolder() {
    var txt_subevent: TextView? = null
    var txt_date: TextView? = null
    var img_post: ImageView? = null
}
