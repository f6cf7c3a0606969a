/*
 * Action that, when run, stores the incident's CreateLat in the bundle under the key "CreateLat".
 */
package com.telratro.venuepro.fragment

import android.os.Bundle

internal class FragmentAllIncidentOnItemClickAction(private val bundle: Bundle,private val incident: FragmentAllIncident) : Function0<Unit> {
    override fun invoke() {
        bundle.putDouble("CreateLat", incident.CreateLat)
    }
}
