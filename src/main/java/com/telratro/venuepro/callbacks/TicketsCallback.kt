/*
 * Reports a click on a list item to an implementer by its position.
 */
package com.telratro.venuepro.callbacks

interface TicketsCallback {
    fun onItemClick(position: Int)
}
