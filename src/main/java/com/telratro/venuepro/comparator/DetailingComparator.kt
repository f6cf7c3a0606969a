/*
 * Orders EventDetailing items by requiredBy; a null item compares equal to anything.
 */
package com.telratro.venuepro.comparator

import com.telratro.venuepro.model.apiDataModel.EventDetailing
import java.util.Comparator
import java.util.Locale

class DetailingComparator : Comparator<EventDetailing?> {
    override fun compare(o1: EventDetailing?, o2: EventDetailing?): Int {
        return if (o1 != null && o2 != null) {
            // When both are present the order is case-sensitive ascending, so "B" comes before
            // "a".
            if (o1.requiredBy != null && o2.requiredBy != null) {
                (o1.requiredBy ?: "").compareTo(o2.requiredBy.orEmpty())
            } else {
                // A missing requiredBy counts as empty and the order flips to case-insensitive
                // descending: null versus "B" is positive, so the null one sorts last.
                val firstVal: String? = if (o1.requiredBy == null) "" else o1.requiredBy
                val secondVal: String? = if (o2.requiredBy == null) "" else o2.requiredBy
                secondVal!!.uppercase(Locale.getDefault())
                    .compareTo(firstVal!!.uppercase(Locale.getDefault()))
            }
        } else {
            0
        }
    }
}
