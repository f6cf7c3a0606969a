/*
 * Runs as a no-argument lambda that copies the incident's CreateLat value into the held bundle
 * under the "CreateLat" key when invoked.
 */
package com.telratro.venuepro.fragment

import android.os.Bundle
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CreateLatBundleAction(
    private val bundle: Bundle,
    private val incident: FragmentMyIncident
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.putCreateLat()
    }

    fun putCreateLat() {
        this.bundle.putDouble("CreateLat", this.incident.CreateLat)
    }
}
