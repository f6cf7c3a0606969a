/*
 * Gives Kotlin callers one place to start screens: most forms forward to the Java launcher, the
 * for-result form builds its Intent here, and ViewGroup.inflate wraps LayoutInflater.
 */
package cbs.com.bmr.Utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Kotlin form of the screen launcher in com.telratro.venuepro.utils.Activity. */
object MyActivity {

    fun launch(context: Context, cls: Class<*>) =
        com.telratro.venuepro.utils.Activity.launch(context, cls)

    /**
     * Forwards to the same Java method as launchWithBundle.
     */
    fun launch1(context: Context, cls: Class<*>, bundle: Bundle) =
        com.telratro.venuepro.utils.Activity.launchWithBundle(context, cls, bundle)

    fun launchWithBundle(context: Context, cls: Class<*>, bundle: Bundle) =
        com.telratro.venuepro.utils.Activity.launchWithBundle(context, cls, bundle)

    fun launchClearTop(context: Context, cls: Class<*>) =
        com.telratro.venuepro.utils.Activity.launchClearTop(context, cls)

    /**
     * The bundle's extras go on the Intent, and the answer reaches this activity's
     * onActivityResult under requestCode.
     */
    fun launchWithBundleResult(activity: Activity, cls: Class<*>, bundle: Bundle, requestCode: Int) =
        activity.startActivityForResult(Intent(activity, cls).putExtras(bundle), requestCode)
}

/**
 * With attachToRoot false the view gets this group's layout params but is not added, so the caller
 * adds it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
