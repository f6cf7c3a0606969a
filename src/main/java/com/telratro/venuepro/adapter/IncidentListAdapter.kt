/*
 * Shows a list of incident records as cards in a RecyclerView and sends taps on three of each
 * card's text views back to an IncidentsCallback. Each row is created from one layout and filled
 * in by the holder's bindViewHolder: names, date and time, age, zone, form counts, a colored
 * status badge, a priority background, and a row of six icons chosen by incident type. The adapter
 * reads the list it was given directly and keeps no other data. Because the view type equals the
 * position, a holder made for one row is only reused for that same row. Clicks are reported by
 * adapter position, so the caller must look the incident up in the same list.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.TransactionTooLargeException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.callbacks.IncidentsCallback
import com.telratro.venuepro.model.apiDataModel.Incidents
import com.telratro.venuepro.utils.Utils

import java.util.Arrays
import java.util.Locale

/**
 * The context is used by the inner holder to resolve colors and drawables, so it must be able to
 * resolve this app's resources.
 */
class IncidentListAdapter(
    val context: Context,
    val incidentlist: List<Incidents>,
    val callback: IncidentsCallback
) : RecyclerView.Adapter<IncidentListAdapter.IncidentsHolder1>() {

    override fun getItemCount(): Int = incidentlist.size
    /**
     * All binding work is in the holder, and it takes only the Incidents item, not its position.
     */
    override fun onBindViewHolder(holder: IncidentsHolder1, position: Int) = holder.bindViewHolder(incidentlist[position])
    /**
     * Every row inflates the same layout. The callback is passed to each holder so its click
     * handler can report back without going through the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidentsHolder1 = IncidentsHolder1(parent.inflate(R.layout.incident_list_new_item), callback)
    /**
     * The id is the row index itself, so it changes when items are inserted or removed above a
     * row.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Each position gets its own view type, so RecyclerView pools holders per position. Values the
     * binder sets but never resets, such as highlighted icon backgrounds and hidden gender or age
     * views, therefore stay with that row and do not show up on other incidents.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Declared inner so it can read the adapter's context when it resolves colors and drawables.
     */
    inner class IncidentsHolder1(itemView: View, private val callback: IncidentsCallback) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
    var clicked = false
    var selected_position = -1 // no selection by default
    var previous_position = -1
        fun bindViewHolder(incidents: Incidents) {
            try {
                // Collapses every run of whitespace, including newlines, into one space. For
                // example "Slip\n   fall" becomes "Slip fall". Leading or trailing runs are also
                // turned into a single space rather than removed.
                itemView.findViewById<TextView>(R.id.incidentName_textView).text =
                    incidents.incidentTypeName.replace("(\\s+)".toRegex(), " ")
                // When there is a title it is shown at 20sp, and the name keeps the size set in
                // the layout. Without a title, the title view gets an empty string and size 0 so
                // it takes no visible height, and the name is raised to 20sp instead. The two
                // assignments in the title branch leave the final size at 20.
                if (incidents.incidentTitle != null && incidents.incidentTitle.length != 0) {
                    itemView.findViewById<TextView>(R.id.incidentTitle_textView).text =
                        incidents.incidentTitle.replace("(\\s+)".toRegex(), " ")
                    itemView.findViewById<TextView>(R.id.incidentTitle_textView).textSize = (0).toFloat()
                    itemView.findViewById<TextView>(R.id.incidentTitle_textView).textSize = (20).toFloat()
                } else {
                    itemView.findViewById<TextView>(R.id.incidentTitle_textView).text = ""
                    itemView.findViewById<TextView>(R.id.incidentTitle_textView).textSize = (0).toFloat()
                    itemView.findViewById<TextView>(R.id.incidentName_textView).textSize = (20).toFloat()
                }
                // The date view and the time view are both filled from the same createdOn value,
                // using two different Utils formatters.
                itemView.findViewById<TextView>(R.id.date1_textView).text =
                    Utils.getCommonTimeNew1(incidents.createdOn)
                itemView.findViewById<TextView>(R.id.time1_textView).text =
                    Utils.getCommonTimeNew2(incidents.createdOn)
                // Puts the age directly before a unit suffix, so an age of 34 is shown as "34Yrs".
                itemView.findViewById<TextView>(R.id.age_textView).text = String.format("%sYrs",incidents.age)
                if (incidents.zoneName != null) {
                    itemView.findViewById<TextView>(R.id.locationVencePlace_textView).text = incidents.zoneName
                } else {
                    itemView.findViewById<TextView>(R.id.locationVencePlace_textView).text = "-"
                }



                // The answered count goes on the left and the assigned count on the right, and a
                // missing side is shown as "-". For example, answered "2" with assigned null shows
                // "2" and "-". When both are null, the left view is blank and the right view shows
                // "-".
                if (incidents.assignedFormCount != null && incidents.answeredFormCount != null) {
                    itemView.findViewById<TextView>(R.id.firstCount_textView).text = incidents.answeredFormCount
                    itemView.findViewById<TextView>(R.id.secondCount_textView).text = incidents.assignedFormCount

                } else if (incidents.assignedFormCount == null && incidents.answeredFormCount != null) {
                    itemView.findViewById<TextView>(R.id.firstCount_textView).text = incidents.answeredFormCount
                    itemView.findViewById<TextView>(R.id.secondCount_textView).text = "-"

                } else if (incidents.assignedFormCount != null && incidents.answeredFormCount == null) {
                    itemView.findViewById<TextView>(R.id.firstCount_textView).text = "-"
                    itemView.findViewById<TextView>(R.id.secondCount_textView).text = incidents.assignedFormCount
                }
                else{
                    itemView.findViewById<TextView>(R.id.firstCount_textView).text =""
                    itemView.findViewById<TextView>(R.id.secondCount_textView).text = "-"
                }

                // A new drawable is built on every bind, so rows never share one mutable
                // background when their colors differ. The radii array holds x and y pairs for the
                // top-left, top-right, bottom-right and bottom-left corners. Only top-right and
                // bottom-left are rounded, by 20 pixels.
                val backgroundDrawable = GradientDrawable()
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
                backgroundDrawable.cornerRadii = floatArrayOf(
                    0f, 0f,
                    20f, 20f,
                    0f, 0f,
                    20f, 20f
                )
                // The status must match one of four exact, case-sensitive strings. "In Progress"
                // is shown as the fixed text "INPROGRESS", while the other three are uppercased
                // with the default locale. Any other status leaves the badge text and background
                // as they were before.
                if (incidents.strStatus == "New") {
                    itemView.findViewById<TextView>(R.id.status_textView).text = incidents.strStatus.uppercase(
                        Locale.getDefault()
                    )
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.incident_status_new))
                    itemView.findViewById<LinearLayout>(R.id.status_bg_layout).background =backgroundDrawable
                } else if (incidents.strStatus == "In Progress") {
                    itemView.findViewById<TextView>(R.id.status_textView).text ="INPROGRESS"
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.incident_status_inprogress))
                    itemView.findViewById<LinearLayout>(R.id.status_bg_layout).background =backgroundDrawable
                } else if (incidents.strStatus == "Closed") {
                    itemView.findViewById<TextView>(R.id.status_textView).text = incidents.strStatus.uppercase(
                        Locale.getDefault()
                    )
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.incident_status_complete))
                    itemView.findViewById<LinearLayout>(R.id.status_bg_layout).background =backgroundDrawable
                } else if (incidents.strStatus == "Escalated") {
                    itemView.findViewById<TextView>(R.id.status_textView).text = incidents.strStatus.uppercase(
                        Locale.getDefault()
                    )
                    backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.incident_status_escalted))
                    itemView.findViewById<LinearLayout>(R.id.status_bg_layout).background =backgroundDrawable

                }

                // Maps numeric gender codes 1 to 4 to labels, and shows "-" for any other value.
                if (incidents.gender == 2) {
                    itemView.findViewById<TextView>(R.id.gender_textView).text ="Female"

                } else if (incidents.gender == 3) {
                    itemView.findViewById<TextView>(R.id.gender_textView).text ="Non-Binary"
                } else if (incidents.gender == 4) {
                    itemView.findViewById<TextView>(R.id.gender_textView).text ="Prefer Not To Say"
                } else if (incidents.gender == 1) {
                    itemView.findViewById<TextView>(R.id.gender_textView).text ="Male"
                } else {
                    itemView.findViewById<TextView>(R.id.gender_textView).text ="-"
                }


                Log.e("Low Priority", "" + incidents.incidentLevel)
                System.out.println("getIncidentLevel" + incidents.incidentLevel)
                // Levels 1, 2 and 3 choose the low, medium and high backgrounds. Every other
                // value, including 0 or any unexpected number, falls back to the low background.
                if (incidents.incidentLevel == 1) {
                    itemView.findViewById<ConstraintLayout>(R.id.cardView4).setBackgroundResource(R.drawable.background_priority_low)
                } else if (incidents.incidentLevel == 2) {
                    itemView.findViewById<ConstraintLayout>(R.id.cardView4).setBackgroundResource(R.drawable.background_priority_medium)
                } else if (incidents.incidentLevel == 3) {
                    itemView.findViewById<ConstraintLayout>(R.id.cardView4).setBackgroundResource(R.drawable.background_priority_high)
                }else{
                    itemView.findViewById<ConstraintLayout>(R.id.cardView4).setBackgroundResource(R.drawable.background_priority_low)
                }


                // The type string picks both the main icon and the set of six secondary icons. Any
                // type other than these two leaves all seven images as the layout defines them.
                if (incidents.strType == "Medical") {
                    itemView.findViewById<ImageView>(R.id.incident_type_imageView).setImageResource(R.drawable.ic_stethoscope)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon1_imageView).setImageResource(R.drawable.ic_mobile)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon2_imageView).setImageResource(R.drawable.ic_talking)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon3_imageView).setImageResource(R.drawable.ic_breathing)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon4_imageView).setImageResource(R.drawable.ic_injury)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon5_imageView).setImageResource(R.drawable.ic_bleeding)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon6_imageView).setImageResource(R.drawable.ic_criminal)
                    if (incidents.personAbility != null) {
                        // personAbility is a comma-separated list of codes, and each known code
                        // highlights one icon. For example "1,4" highlights the first and fourth
                        // icons. Codes are matched exactly, so a padded token such as " 4" or a
                        // blank string highlights nothing.
                        for (ability in incidents.personAbility.split(",".toRegex()).toTypedArray()) {
                            when (ability) {
                                "1" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon1_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "2" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon2_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "3" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon3_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "4" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon4_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "5" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon5_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "6" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon6_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                            }
                        }
                    }

                } else if (incidents.strType == "Non-Medical") {
                    itemView.findViewById<ImageView>(R.id.incident_type_imageView).setImageResource(R.drawable.ic_nonmedical)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon1_imageView).setImageResource(R.drawable.ic_aggression)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon2_imageView).setImageResource(R.drawable.ic_broken)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon3_imageView).setImageResource(R.drawable.ic_maintenance)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon4_imageView).setImageResource(R.drawable.ic_fire)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon5_imageView).setImageResource(R.drawable.ic_electrical)
                    itemView.findViewById<ImageView>(R.id.nonmedical_icon6_imageView).setImageResource(R.drawable.ic_misc11)
                    // Gender and age are hidden for non-medical incidents, and nothing in this
                    // method makes them visible again.
                    itemView.findViewById<TextView>(R.id.gender_textView).visibility=View.GONE
                    itemView.findViewById<TextView>(R.id.age_textView).visibility=View.GONE
                    if (incidents.personAbility != null) {
                        val abilities = incidents.personAbility.split(",".toRegex()).toTypedArray()
                        Log.e("personality", "" + Arrays.toString(abilities))

                        // Non-medical rows use the codes "7" to "12" for the same six icon slots
                        // that medical rows fill with "1" to "6". Codes from the other range are
                        // ignored.
                        for (ability in abilities) {
                            when (ability) {
                                "7" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon1_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "8" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon2_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "9" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon3_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "10" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon4_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "11" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon5_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                                "12" -> itemView.findViewById<ImageView>(R.id.nonmedical_icon6_imageView).background = context.getDrawable(R.drawable.bg_button_selected)
                            }
                        }
                    }


                }


            }
            catch (e:Exception){
                // Any exception stops binding at the step that threw, so later views keep their
                // earlier content. The error is only printed, and the row is still shown.
                System.out.println("incidentAdapterUpdate$e")

            }
            // The listeners are attached outside the try block, so the three actions still respond
            // even if filling the row failed partway. The holder itself is the listener, and
            // onClick tells the actions apart by view id.
            itemView.findViewById<TextView>(R.id.details_textView).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.txt_reports).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.txt_create_investigation).setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The adapter position is read when the tap happens, not when the row was bound, so it
            // follows any later moves of the row.
            when (v!!.id) {
                R.id.txt_create_investigation -> callback.onItemConvertToInvestigationOrIncident(adapterPosition)
                R.id.details_textView -> callback.onItemClick(adapterPosition)
                // Only a TransactionTooLargeException thrown from inside onItemReport is caught
                // and its stack trace printed. Any other exception from the report callback, and
                // every exception from the other two callbacks, is not caught here.
                R.id.txt_reports -> {
                    try {
                        callback.onItemReport(adapterPosition)
                    } catch (e: TransactionTooLargeException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
