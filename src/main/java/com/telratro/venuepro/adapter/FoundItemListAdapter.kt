/*
 * Shows lost-and-found records in a RecyclerView, one expandable card per record, with a
 * multi-select mode and a title search. The adapter keeps the full list in orderList and the
 * displayed list in orderListnew. getFilter replaces orderListnew and onBindViewHolder reads from
 * it, so positions reported to the callback index the displayed list. Selection mode is the shared
 * pair isEnabled and selectedList. A long press outside that mode passes a new one-id list to the
 * callback, setValues installs a list and flag and rebinds every row, and checkbox taps add or
 * remove ids in that list.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.model.apiDataModel.LostFoundListing
import com.telratro.venuepro.utils.Utils
import com.bumptech.glide.Glide

import java.util.ArrayList
import java.util.Locale

/**
 * orderList is the unfiltered source the filter searches, and orderListnew is the list shown and
 * indexed by position. selectedList holds record ids, not row positions. isEnabled switches
 * checkbox selection mode on.
 */
class FoundItemListAdapter (
    val context: Context,
    private val orderList: ArrayList<LostFoundListing>,
    private var orderListnew: ArrayList<LostFoundListing>,
    var selectedList: ArrayList<Int>,
    var isEnabled: Boolean,
    private val callback: LostItemEditCallback) : RecyclerView.Adapter<FoundItemListAdapter.MyTodoListHolder>(),
    Filterable {

    /**
     * Returns the adapter's own list object, so later checkbox taps keep changing the list the
     * caller holds.
     */
    fun getSelected(): ArrayList<Int> {
        return selectedList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoundItemListAdapter.MyTodoListHolder {

        // The holder receives the same callback the adapter was given, so its click listeners can
        // report row positions.
        return MyTodoListHolder(parent.inflate(R.layout.item_found_item), callback)
    }

    override fun onBindViewHolder(holder: MyTodoListHolder, position: Int) {
        // Binds from orderListnew, so while a filter is active, position refers to the filtered
        // list and not to orderList.
        holder.bindViewHolder(orderListnew[position])
    }

    override fun getItemCount(): Int {
        // Follows the displayed list, so it shrinks to the match count under a filter and is zero
        // when nothing matches.
        return orderListnew.size
    }

    /**
     * RecyclerView reuses each row view for other records, so every field, visibility, listener
     * and layout parameter must be set or cleared on each bind path.
     */
    inner class MyTodoListHolder(itemView: View, private val callback: LostItemEditCallback) : RecyclerView.ViewHolder(itemView) {
        fun bindViewHolder(lostFoundListing: LostFoundListing) {
            // Runs of whitespace, including line breaks, collapse to one space: "Black\n  wallet"
            // becomes "Black wallet". The same replace is applied to most strings below.
            if (lostFoundListing.title != null && lostFoundListing.title.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.txt_name).setText(
                    lostFoundListing.title.replace("\\s+".toRegex(), " ")
                )
            }
            // The checkbox shows only in selection mode; GONE also frees its space in the row.
            if (isEnabled) {
                itemView.findViewById<CheckBox>(R.id.cb_select).visibility = View.VISIBLE
            } else
                itemView.findViewById<CheckBox>(R.id.cb_select).visibility = View.GONE
            // The checked state is reset on every bind so a recycled checkbox does not carry
            // another record's tick. Outside selection mode it is always unchecked.
            if (isEnabled && selectedList.contains(lostFoundListing.id)) {
                itemView.findViewById<CheckBox>(R.id.cb_select).isChecked = true
            } else
                itemView.findViewById<CheckBox>(R.id.cb_select).isChecked = false

            // Numbers of 10 to 13 digits are shown with area code and optional country code
            if (lostFoundListing.mobileNumber == null || lostFoundListing.mobileNumber.isEmpty()) {
                itemView.findViewById<TextView>(R.id.txt_mobile).visibility = View.GONE
            } else {
                // For example, 1234567890 becomes (123)-456-7890.
                if (lostFoundListing.mobileNumber.length == 10) {
                    val oldMobileNumber = "(" + lostFoundListing.mobileNumber.subSequence(0, 3)
                        .toString() + ")-" + lostFoundListing.mobileNumber.subSequence(3, 6).toString() + "-" + lostFoundListing.mobileNumber.subSequence(
                        6, 10
                    ).toString()
                    itemView.findViewById<TextView>(R.id.txt_mobile)
                        .setText(oldMobileNumber)
                } else if (lostFoundListing.mobileNumber.length == 11) {
                    // The first digit is the country code: 11234567890 becomes +1 (123)-456-7890.
                    val oldMobileNumber = "+" + lostFoundListing.mobileNumber.subSequence(0, 1)
                        .toString() + " (" + lostFoundListing.mobileNumber.subSequence(
                        1,
                        4
                    ).toString() + ")-" + lostFoundListing.mobileNumber.subSequence(
                        4,
                        7
                    ).toString() + "-" + lostFoundListing.mobileNumber.subSequence(
                        7,
                        11
                    ).toString()
                    itemView.findViewById<TextView>(R.id.txt_mobile)
                        .setText(oldMobileNumber)
                } else if (lostFoundListing.mobileNumber.length == 12) {
                    // The first two digits are the country code: 121234567890 becomes +12
                    // (123)-456-7890.
                    val oldMobileNumber = "+" + lostFoundListing.mobileNumber.subSequence(0, 2)
                        .toString() + " (" + lostFoundListing.mobileNumber.subSequence(
                        2,
                        5
                    ).toString() + ")-" + lostFoundListing.mobileNumber.subSequence(
                        5,
                        8
                    ).toString() + "-" + lostFoundListing.mobileNumber.subSequence(
                        8,
                        12
                    ).toString()
                    itemView.findViewById<TextView>(R.id.txt_mobile)
                        .setText(oldMobileNumber)
                } else if (lostFoundListing.mobileNumber.length == 13) {
                    // The first three digits are the country code: 1231234567890 becomes +123
                    // (123)-456-7890.
                    val oldMobileNumber = "+" + lostFoundListing.mobileNumber.subSequence(0, 3)
                        .toString() + " (" + lostFoundListing.mobileNumber.subSequence(
                        3,
                        6
                    ).toString() + ")-" + lostFoundListing.mobileNumber.subSequence(
                        6,
                        9
                    ).toString() + "-" + lostFoundListing.mobileNumber.subSequence(
                        9,
                        13
                    ).toString()
                    itemView.findViewById<TextView>(R.id.txt_mobile)
                        .setText(oldMobileNumber)
                } else {
                    // Any other length, such as 9 or 14 characters, is shown unchanged.
                    itemView.findViewById<TextView>(R.id.txt_mobile)
                        .setText(lostFoundListing.mobileNumber)
                }
                // Visibility is set again here because a recycled row may have hidden this view
                // for a previous record without a number.
                itemView.findViewById<TextView>(R.id.txt_mobile).visibility = View.VISIBLE
            }

            // The label and the name are hidden or shown together, depending only on whether a
            // reporter name is present.
            if (lostFoundListing.reportedName == null || lostFoundListing.reportedName.isEmpty()) {
                itemView.findViewById<TextView>(R.id.txt_by).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.txt_by1).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.txt_by1).text = context.resources.getString(R.string.found_by)
                itemView.findViewById<TextView>(R.id.txt_by).text = lostFoundListing.reportedName.replace("\\s+".toRegex(), " ")
                itemView.findViewById<TextView>(R.id.txt_by).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_by1).visibility = View.VISIBLE
            }

            if (lostFoundListing.foundDatetime == null || lostFoundListing.foundDatetime.isEmpty()) {
                itemView.findViewById<TextView>(R.id.txt_date).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.txt_time).visibility = View.GONE
            } else {
                // Date and time are two separate renderings of the same foundDatetime string by
                // the Utils helpers; both hide together when the string is null or empty.
                itemView.findViewById<TextView>(R.id.txt_date).text =
                    Utils.getEventDate1(lostFoundListing.foundDatetime)
                itemView.findViewById<TextView>(R.id.txt_time).text =
                    Utils.getLostAndFound1(lostFoundListing.foundDatetime)
                itemView.findViewById<TextView>(R.id.txt_date).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_time).visibility = View.VISIBLE
            }


            // itemTypeId picks what fills the category and subcategory slots: 1 uses category
            // names, 2 uses vehicle type and number, and 3 uses person name and gender. Gender
            // codes 1 to 4 map to fixed labels, and any other value leaves the slot empty.
            itemView.findViewById<TextView>(R.id.txt_category).text = ""
            itemView.findViewById<TextView>(R.id.txt_subcategory).text = ""
            // Both slots are blanked just above, so a recycled row of a different type, or a
            // record missing these fields, shows nothing instead of a previous item's values.
            if (lostFoundListing.itemTypeId == 1) {
                if (lostFoundListing.categoryName != null && lostFoundListing.categoryName.isNotEmpty())
                    itemView.findViewById<TextView>(R.id.txt_category).text =
                        lostFoundListing.categoryName
                if (lostFoundListing.subCategoryName != null && lostFoundListing.subCategoryName.isNotEmpty())
                    itemView.findViewById<TextView>(R.id.txt_subcategory).text =
                        lostFoundListing.subCategoryName
            } else if (lostFoundListing.itemTypeId == 2) {
                if (lostFoundListing.vehicleType != null && lostFoundListing.vehicleType.isNotEmpty())
                    itemView.findViewById<TextView>(R.id.txt_category).text =
                        lostFoundListing.vehicleType.replace("\\s+".toRegex(), " ")
                if (lostFoundListing.vehicleNumber != null && lostFoundListing.vehicleNumber.isNotEmpty())
                    itemView.findViewById<TextView>(R.id.txt_subcategory).text =
                        lostFoundListing.vehicleNumber.replace("\\s+".toRegex(), " ")
            } else if (lostFoundListing.itemTypeId == 3) {
                if (lostFoundListing.personName != null && lostFoundListing.personName.isNotEmpty())
                    itemView.findViewById<TextView>(R.id.txt_category).text =
                        lostFoundListing.personName.replace("\\s+".toRegex(), " ")
                if (lostFoundListing.gender != null && lostFoundListing.gender == 1) {
                    itemView.findViewById<TextView>(R.id.txt_subcategory).text = "Male"
                } else if (lostFoundListing.gender != null && lostFoundListing.gender == 2) {
                    itemView.findViewById<TextView>(R.id.txt_subcategory).text = "Female"
                } else if (lostFoundListing.gender != null && lostFoundListing.gender == 3) {
                    itemView.findViewById<TextView>(R.id.txt_subcategory).text = "Non-Binary"
                } else if (lostFoundListing.gender != null && lostFoundListing.gender == 4) {
                    itemView.findViewById<TextView>(R.id.txt_subcategory).text = "Prefer Not To Say"
                }
            }
            // The tag holds the expanded flag read by the row click handler below. Each bind sets
            // it back to false.
            itemView.tag = false
            // layoutPosition is read at tap time, not at bind time, so edit and return report the
            // row's current position in orderListnew.
            itemView.findViewById<TextView>(R.id.txt_match).setOnClickListener {
                callback.onEditClick(
                    layoutPosition
                )
            }
            itemView.findViewById<TextView>(R.id.txt_return).setOnClickListener {
                callback.onReturnClick(
                    layoutPosition
                )
            }

            // Long press acts only outside selection mode. It replaces selectedList with a new
            // list holding just this id, passes that list to onEnableClick, and returns true so
            // the press is not also handled as a tap. In selection mode it returns false, so the
            // tap handler below still runs.
            itemView.findViewById<LinearLayout>(R.id.layout_item).setOnLongClickListener {
                var consumed = false
                if (!isEnabled) {
                    selectedList = ArrayList()
                    selectedList.add(lostFoundListing.id)
                    callback.onEnableClick(selectedList)
                    consumed = true
                }
                consumed
            }
            // Toggles this record's id in the shared selectedList. The CheckBox flips its own
            // checked state, so the list and the box stay in step without a rebind.
            itemView.findViewById<CheckBox>(R.id.cb_select).setOnClickListener {
                if (isEnabled) {
                    if (selectedList.contains(lostFoundListing.id)) {
                        selectedList.remove(lostFoundListing.id)
                    } else {
                        selectedList.add(lostFoundListing.id)
                    }
                }
            }

            // Each tap toggles the detail panel and switches the row background between the open
            // and closed colours; the tag decides which way.
            itemView.findViewById<LinearLayout>(R.id.layout_item).setOnClickListener {
                if (itemView.tag == true) {
                    itemView.findViewById<RelativeLayout>(R.id.layout_detail).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_item)
                        .setBackgroundColor(Color.parseColor("#FFFFFF"))
                    itemView.tag = false
                } else {
                    itemView.findViewById<RelativeLayout>(R.id.layout_detail).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_item)
                        .setBackgroundColor(Color.parseColor("#EFF1F3"))
                    itemView.tag = true
                }
            }
            // Image file names are loaded from the base URL; any other photo value is loaded as is
            if (lostFoundListing.photo == null || lostFoundListing.photo.isEmpty() && (lostFoundListing.imageLostandFoundBaseUrl == null || lostFoundListing.imageLostandFoundBaseUrl.isEmpty())) {
                // && binds tighter than ||, so this branch runs when photo is null, or when photo
                // is empty and the base URL is also missing. An empty photo with a base URL falls
                // through to the final else.
                itemView.findViewById<ImageView>(R.id.img_photo).setImageResource(R.drawable.noimage)
            } else if (lostFoundListing.photo != null && lostFoundListing.photo.isNotEmpty() && (lostFoundListing.photo.contains(
                    ".jpg"
                ) || lostFoundListing.photo.contains(".jpeg") || lostFoundListing.photo.contains(
                    ".png"
                )) && (lostFoundListing.imageLostandFoundBaseUrl != null && lostFoundListing.imageLostandFoundBaseUrl.isNotEmpty())) {
                // Taken when photo contains .jpg, .jpeg or .png anywhere (case-sensitive) and a
                // base URL exists. Spaces become %20, so "lost bag.jpg" is requested as
                // "lost%20bag.jpg". error() gives Glide a second source, under a fixed prefix,
                // that it tries if the first load fails.
                Glide.with(context).load(
                    lostFoundListing.imageLostandFoundBaseUrl + lostFoundListing.photo.replace(
                        " ",
                        "%20"
                    )
                ).error("https://storage.example/BrefingFile/" + lostFoundListing.photo.replace(" ", "%20"))
                    .into(itemView.findViewById<ImageView>(R.id.img_photo))
            } else if (lostFoundListing.photo != null && lostFoundListing.photo.isNotEmpty()) {
                // Any other non-empty photo is passed to Glide unchanged. That covers a value
                // without those extensions, and a file name when no base URL exists.
                Glide.with(context).load(lostFoundListing.photo)
                    .into(itemView.findViewById<ImageView>(R.id.img_photo))
            } else {
                itemView.findViewById<ImageView>(R.id.img_photo).setImageResource(R.drawable.noimage)
            }
            // The three texts are cleared first and then filled only when present, so text from a
            // recycled row cannot remain.
            itemView.findViewById<TextView>(R.id.txt_address).text = ""
            itemView.findViewById<TextView>(R.id.txt_location).text = ""
            itemView.findViewById<TextView>(R.id.txt_desc).text = ""
            if (lostFoundListing.address1 != null && lostFoundListing.address1.isNotEmpty())
                itemView.findViewById<TextView>(R.id.txt_address).text =
                    lostFoundListing.address1.replace("\\s+".toRegex(), " ")
            // token is assigned directly, with no null or empty check.
            itemView.findViewById<TextView>(R.id.txt_token).text = lostFoundListing.token

            if (lostFoundListing.foundLocation != null && lostFoundListing.foundLocation.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.txt_location).text =
                    lostFoundListing.foundLocation.replace("\\s+".toRegex(), " ")
            }
            // The location label is set to the found-location string on every bind, whatever the
            // record type.
            itemView.findViewById<TextView>(R.id.lbl_location).text =
                context.resources.getString(R.string.foundlocation)

            if (lostFoundListing.description != null && lostFoundListing.description.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.txt_desc).text = lostFoundListing.description.replace("\\s+".toRegex(), " ")
            }
            // Colours come from the object, person and vehicle fields, with eye and hair added
            // only for person records (type 3). They are joined with ", ", for example "Red, (Eye
            // : Brown), (Hair : Black)". An empty list gives an empty string.
            val colorList = ArrayList<String>()

            if (lostFoundListing.objectColour != null && lostFoundListing.objectColour.isNotEmpty()) {
                colorList.add(
                    lostFoundListing.objectColour.replace("\\s+".toRegex(), " ")
                )
            }
            if (lostFoundListing.personColour != null && lostFoundListing.personColour.isNotEmpty()) {
                colorList.add(
                    lostFoundListing.personColour.replace("\\s+".toRegex(), " ")
                )
            }
            if (lostFoundListing.vehicleColor != null && lostFoundListing.vehicleColor.isNotEmpty()) {
                colorList.add(
                    lostFoundListing.vehicleColor.replace("\\s+".toRegex(), " ")
                )
            }
            if (lostFoundListing.eyeColor != null && lostFoundListing.eyeColor.isNotEmpty() && lostFoundListing.itemTypeId == 3) {
                colorList.add(
                    "(Eye : " + lostFoundListing.eyeColor.replace("\\s+".toRegex(), " ") + ")"
                )
            }
            if (lostFoundListing.hairColor != null && lostFoundListing.hairColor.isNotEmpty() && lostFoundListing.itemTypeId == 3) {
                colorList.add(
                    "(Hair : " + lostFoundListing.hairColor.replace("\\s+".toRegex(), " ") + ")"
                )
            }
            itemView.findViewById<TextView>(R.id.txt_color).text = colorList.joinToString(", ")
            // Holds the model, then the manufacturer, and only for vehicle records (type 2). With
            // both present the text reads model " / " manufacturer.
            val modelList = ArrayList<String>()
            if (lostFoundListing.vehicleModel != null && lostFoundListing.vehicleModel.isNotEmpty() && lostFoundListing.itemTypeId == 2) {
                modelList.add(
                    lostFoundListing.vehicleModel.replace("\\s+".toRegex(), " ")
                )
            }
            if (lostFoundListing.vehicleManufacturer != null && lostFoundListing.vehicleManufacturer.isNotEmpty() && lostFoundListing.itemTypeId == 2) {
                modelList.add(
                    lostFoundListing.vehicleManufacturer.replace("\\s+".toRegex(), " ")
                )
            }
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the model label and value show for
            // vehicles. For other types, a height of 0 collapses both. The value sits right of its
            // label and below the image block.
            if (lostFoundListing.itemTypeId == 2) {
                itemView.findViewById<TextView>(R.id.txt_model).text =
                    modelList.joinToString(" / ")
                itemView.findViewById<TextView>(R.id.lbl_model)
                    .setLayoutParams(RelativeLayout.LayoutParams(-2, -2))
                itemView.findViewById<TextView>(R.id.txt_model)
                    .setLayoutParams(
                        RelativeLayout.LayoutParams(
                            -2,
                            -2
                        ).apply {
                            addRule(RelativeLayout.RIGHT_OF, R.id.lbl_model)
                            addRule(RelativeLayout.BELOW, R.id.layout_image)
                        }
                    )
            } else {
                itemView.findViewById<TextView>(R.id.lbl_model)
                    .setLayoutParams(RelativeLayout.LayoutParams(-2, 0))
                itemView.findViewById<TextView>(R.id.txt_model)
                    .setLayoutParams(
                        RelativeLayout.LayoutParams(
                            -2,
                            0
                        ).apply {
                            addRule(RelativeLayout.RIGHT_OF, R.id.lbl_model)
                            addRule(RelativeLayout.BELOW, R.id.layout_image)
                        }
                    )
            }

            // Person details apply only to type 3: age in years, weight in kg and height in cm,
            // joined with ", ". For example, age "30" and height "175" with no positive weight
            // give "30 yrs, 175 Cm".
            val personinfoList = ArrayList<String>()
            if (lostFoundListing.age != null && lostFoundListing.age.isNotEmpty() && lostFoundListing.itemTypeId == 3) {
                personinfoList.add(
                    lostFoundListing.age + " yrs"
                )
            }

            // weight must be non-null for every record type, because !! is evaluated before the
            // type check. A weight of zero or less is left out.
            if (lostFoundListing.weight!! > 0 && lostFoundListing.itemTypeId == 3) {
                personinfoList.add(
                    lostFoundListing.weight.toString() + " Kg"
                )
            }
            if (lostFoundListing.height != null && lostFoundListing.height.isNotEmpty() && lostFoundListing.itemTypeId == 3) {
                personinfoList.add(
                    lostFoundListing.height + " Cm"
                )
            }
            // Uses the same collapse rule as the model row: wrapped height for person records and
            // zero height otherwise, applied to both label and value.
            if (lostFoundListing.itemTypeId == 3) {
                itemView.findViewById<TextView>(R.id.txt_personinfo).text =
                    personinfoList.joinToString(", ")
                itemView.findViewById<TextView>(R.id.lbl_personinfo)
                    .setLayoutParams(RelativeLayout.LayoutParams(-2, -2))
                itemView.findViewById<TextView>(R.id.txt_personinfo)
                    .setLayoutParams(
                        RelativeLayout.LayoutParams(
                            -2,
                            -2
                        ).apply {
                            addRule(RelativeLayout.RIGHT_OF, R.id.lbl_personinfo)
                        }
                    )
            } else {
                itemView.findViewById<TextView>(R.id.lbl_personinfo)
                    .setLayoutParams(RelativeLayout.LayoutParams(-2, 0))
                itemView.findViewById<TextView>(R.id.txt_personinfo)
                    .setLayoutParams(
                        RelativeLayout.LayoutParams(
                            -2,
                            0
                        ).apply {
                            addRule(RelativeLayout.RIGHT_OF, R.id.lbl_model)
                        }
                    )
            }

            // Up to three identification marks, each with its whitespace collapsed, are joined
            // with " , " (a space on both sides of the comma). With none present the text is
            // empty.
            val identificationList = ArrayList<String>()
            if (lostFoundListing.identificationMark1 != null && lostFoundListing.identificationMark1.isNotEmpty()) {
                identificationList.add(
                    lostFoundListing.identificationMark1.replace("\\s+".toRegex(), " ")
                )
            }
            if (lostFoundListing.identificationMark2 != null && lostFoundListing.identificationMark2.isNotEmpty()) {
                identificationList.add(
                    lostFoundListing.identificationMark2.replace("\\s+".toRegex(), " ")
                )
            }
            if (lostFoundListing.identificationMark3 != null && lostFoundListing.identificationMark3.isNotEmpty()) {
                identificationList.add(
                    lostFoundListing.identificationMark3.replace("\\s+".toRegex(), " ")
                )
            }

            itemView.findViewById<TextView>(R.id.txt_identification).text =
                identificationList.joinToString(" , ")

        }
    }

    /**
     * The query matches when it is a case-insensitive substring of the title, so records with a
     * null title never match a non-empty query. An empty query returns orderList itself, so
     * afterwards orderListnew and orderList are the same list object. Per the Android Filter
     * contract, performFiltering runs on a worker thread and publishResults runs on the UI thread,
     * where orderListnew is replaced.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val shownList: ArrayList<LostFoundListing>
                if (charString.isEmpty()) {
                    shownList = orderList
                } else {
                    val filteredList = ArrayList<LostFoundListing>()
                    for (lostFoundListings in orderList) {
                        if (lostFoundListings.title != null && lostFoundListings.title.lowercase().contains(
                                charString.lowercase()
                            )
                        ) {
                            Log.e(
                                "Char",
                                "" + lostFoundListings.title.lowercase() + " fdgd " + charString
                            )
                            filteredList.add(lostFoundListings)
                        }
                    }

                    shownList = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = shownList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {

                // Swaps the displayed list for the filter result and rebinds every row. The bind
                // also resets each row's tag to collapsed.
                if (filterResults.values != null) {
                    orderListnew = filterResults.values as ArrayList<LostFoundListing>
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * onEditClick and onReturnClick receive positions in the displayed list, while onEnableClick
     * receives record ids.
     */
    interface LostItemEditCallback {
        fun onEditClick(position: Int)
        fun onReturnClick(position: Int)

        fun onEnableClick(selectedItems: ArrayList<Int>)
    }

    /**
     * Installs the caller's list as the live selection, so later checkbox taps change that list.
     * It then rebinds every row so the checkboxes appear or hide and their ticks match the new
     * ids.
     */
    fun setValues(
        selectedItems: ArrayList<Int>,
        enable: Boolean
    ) {
        selectedList = selectedItems
        isEnabled = enable
        notifyDataSetChanged()
    }
}
