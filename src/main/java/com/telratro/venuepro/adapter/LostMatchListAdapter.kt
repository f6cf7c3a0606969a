/*
 * Shows lost-and-found match records in a RecyclerView, one row per record, and lets a tapped row
 * open a detail panel. onCreateViewHolder inflates the row layout and gives each holder the host
 * callback. onBindViewHolder hands the record at that position to the holder's bindViewHolder,
 * which fills every label, image and detail field. Each holder keeps its own expand state in its
 * fields. A row tap stores that row's position and calls notifyDataSetChanged, so every row
 * rebinds and decides whether to show its panel. A tap on the return label passes the row position
 * to LostItemEditCallback.
 */
package com.telratro.venuepro.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cbs.com.bmr.Utilities.inflate

import com.telratro.venuepro.R
import com.telratro.venuepro.model.apiDataModel.LostMatchListing
import com.telratro.venuepro.utils.Utils
import com.bumptech.glide.Glide

/**
 * Rows are bound from orderList, but the row count comes from orderListnew, so orderList must hold
 * an entry for every position below orderListnew's size. context serves the Glide loads and the
 * string resources.
 */
class LostMatchListAdapter(val context: Context, private var orderList: ArrayList<LostMatchListing>,private var orderListnew: ArrayList<LostMatchListing>,private val callback: LostItemEditCallback ) : RecyclerView.Adapter<LostMatchListAdapter.MyTodoListHolder>() {

   /**
    * Implemented by the host to act on a tap of a row's return label. It receives the row's layout
    * position read at tap time.
    */
   interface LostItemEditCallback {
        fun onEditClick( position: Int)
    }



    /**
     * Every view type inflates the same row layout. The callback is passed into each holder so its
     * click listeners can reach the host.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LostMatchListAdapter.MyTodoListHolder {
        val inflatedView: View = parent.inflate(R.layout.lost_match_item)
        return MyTodoListHolder(inflatedView,callback)
    }

    override fun onBindViewHolder(holder: MyTodoListHolder, position: Int) {
        val findAll: LostMatchListing = orderList[position]
        holder.bindViewHolder(findAll)
    }

    override fun getItemCount(): Int {
        return orderListnew!!.size
    }


    /**
     * The id is the position, so a record that moves to another position also gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView's recycled pool only returns a holder to
     * the position it was created for. This keeps each holder's selection fields tied to a single
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Inner class so that its click listener can call the adapter's notifyDataSetChanged and its
     * image loads can use the adapter's context.
     */
    inner class MyTodoListHolder(
        itemView: View, private val callback: LostMatchListAdapter.LostItemEditCallback
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set on the first row tap and never cleared afterwards, so from then on the collapse
         * check below depends only on the two positions.
         */
        var clicked = false
         /**
          * Layout position of the tapped row, or -1 when nothing is open. previous_position
          * records the position this holder last expanded.
          */
         var selected_position = -1
        var previous_position = -1
        fun bindViewHolder(lostFoundListing: LostMatchListing) {

            itemView.findViewById<TextView>(R.id.txt_name).text = lostFoundListing.title
            // isFound and isLost are forced with !!, so both must be non-null. If both are true,
            // the lost branch runs second and its text wins.
            if (lostFoundListing.isFound!!)
            {
                itemView.findViewById<TextView>(R.id.txt_by).text= lostFoundListing.foundLocation
                itemView.findViewById<TextView>(R.id.txt_by1).text="Available At" +" : "
            }
            if (lostFoundListing.isLost!!)
            {
                itemView.findViewById<TextView>(R.id.txt_by).text= lostFoundListing.lastSeenLocation
                itemView.findViewById<TextView>(R.id.txt_by1).text="Lost At" +" : "
            }
            // The date shown always comes from foundDatetime, for lost records as well as found
            // ones.
            itemView.findViewById<TextView>(R.id.txt_date).text = Utils.getLostAndFound(lostFoundListing.foundDatetime)

            // Tapping the already expanded row collapses it again
            if (previous_position == selected_position && clicked) {
                selected_position = -1
                previous_position = -1
            }

            // A view's tag starts as null, and null == false is false, so a holder's first bind
            // always takes the collapsed branch. Example: tap row 2, so selected becomes 2 and
            // previous is -1. On the rebind, row 2 expands and previous becomes 2. Any later
            // rebind of that holder, including one caused by tapping another row, finds previous
            // equal to selected and collapses it.
            if (selected_position != -1 && selected_position == layoutPosition && itemView.tag == false) {
                itemView.findViewById<RelativeLayout>(R.id.layout_detail).visibility = View.VISIBLE
                previous_position = selected_position
                itemView.findViewById<LinearLayout>(R.id.layout_item).setBackgroundColor(Color.parseColor("#EFF1F3"))
                itemView.tag = true
            } else {
                itemView.findViewById<RelativeLayout>(R.id.layout_detail).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.layout_item).setBackgroundColor(Color.parseColor("#FFFFFF"))
                itemView.tag = false
            }
            // The tag is reset after either branch so the next bind passes the tag test in the
            // expand check.
            itemView.tag = false


            // The listener is replaced on every bind. layoutPosition is read at tap time rather
            // than captured at bind time.
            itemView.findViewById<TextView>(R.id.txt_return).setOnClickListener {
                callback.onEditClick(layoutPosition)

            }


            // Only this holder's selected_position changes. notifyDataSetChanged then rebinds all
            // rows, and this row is the one whose fields match its own position.
            itemView.findViewById<LinearLayout>(R.id.layout_item).setOnClickListener {
                selected_position = layoutPosition
                clicked = true
                notifyDataSetChanged()
            }

            // With neither a photo nor a base URL, the placeholder image is shown.
            if (!lostFoundListing.photo.isNullOrEmpty() || !lostFoundListing.imageLostandFoundBaseUrl.isNullOrEmpty() ){
                // A photo name with a known image extension and a base URL is joined to that base,
                // with spaces turned into %20. Example: base B and photo "my bag.jpg" load
                // "Bmy%20bag.jpg".
                if (!lostFoundListing.photo.isNullOrEmpty() && (lostFoundListing.photo!!.contains(".jpg") || lostFoundListing.photo!!.contains(".jpeg")|| lostFoundListing.photo!!.contains(".png")) && !lostFoundListing.imageLostandFoundBaseUrl.isNullOrEmpty())
                {
                    val photoUrl = lostFoundListing.imageLostandFoundBaseUrl
                    // If that load fails, Glide shows the image loaded from the fixed fallback
                    // location, built from the same encoded photo name.
                    Glide.with(context)
                        .load(photoUrl + lostFoundListing!!.photo!!.replace(" ", "%20"))
                        .error("https://files.example/BrefingFile/" + lostFoundListing!!.photo!!.replace(" ", "%20"))
                        .into(itemView.findViewById<ImageView>(R.id.img_photo))
                }

                else if(!lostFoundListing.photo.isNullOrEmpty())
                {

                    // A photo without a recognised extension, or one with no base URL, is loaded
                    // as the photo string stands.
                    Glide.with(context).load(lostFoundListing.photo).into(itemView.findViewById<ImageView>(R.id.img_photo))
                }
                else
                {
                    itemView.findViewById<ImageView>(R.id.img_photo).setImageResource(R.drawable.noimage)
                }
            }
            else {
                itemView.findViewById<ImageView>(R.id.img_photo).setImageResource(R.drawable.noimage)
            }
            // Type 1 shows category and subcategory, type 2 vehicle type and number, and type 3
            // person name and gender. Any other type leaves these three fields unchanged.
            if(lostFoundListing.itemTypeId ==1)
            {
                itemView.findViewById<TextView>(R.id.lbl_info).text ="Category : "
                itemView.findViewById<TextView>(R.id.txt_category).text = lostFoundListing!!.categoryName
                itemView.findViewById<TextView>(R.id.txt_subcategory).text = lostFoundListing!!.subCategoryName
            }
            else if(lostFoundListing.itemTypeId ==2)
            {
                itemView.findViewById<TextView>(R.id.lbl_info).text ="Vehicle Info : "
                itemView.findViewById<TextView>(R.id.txt_category).text = lostFoundListing!!.vehicleType
                itemView.findViewById<TextView>(R.id.txt_subcategory).text = lostFoundListing!!.vehicleNumber
            }
            else if(lostFoundListing.itemTypeId ==3)
            {
                itemView.findViewById<TextView>(R.id.lbl_info).text ="Person Name : "
                itemView.findViewById<TextView>(R.id.txt_category).text = lostFoundListing!!.personName
                itemView.findViewById<TextView>(R.id.txt_subcategory).text = lostFoundListing!!.gender
            }


            itemView.findViewById<TextView>(R.id.txt_address).text = lostFoundListing.address1
            // A null or empty number leaves txt_mobile untouched. Otherwise the number is grouped
            // by its length.
            if (!lostFoundListing.mobileNumber.isNullOrEmpty()) {
                if (lostFoundListing.mobileNumber!!.length == 10) {
                    // 10 digits: "5551234567" becomes "(555)-123-4567".
                    val output = lostFoundListing.mobileNumber!!.subSequence(0, 3).toString() + ")-" + lostFoundListing.mobileNumber!!.subSequence(3, 6) + "-" + lostFoundListing.mobileNumber!!.subSequence(6, 10)
                    itemView.findViewById<TextView>(R.id.txt_mobile).text = "($output".toString()
                } else if (lostFoundListing.mobileNumber!!.length == 11) {
                    // 11 digits: the first digit becomes a country code, so "15551234567" becomes
                    // "+1 (555)-123-4567".
                    val output = lostFoundListing.mobileNumber!!.subSequence(0, 1).toString() + " (" + lostFoundListing.mobileNumber!!.subSequence(1, 4) + ")-" + lostFoundListing.mobileNumber!!.subSequence(4, 7) + "-" + lostFoundListing.mobileNumber!!.subSequence(7, 11)
                    itemView.findViewById<TextView>(R.id.txt_mobile).text = "+$output"
                } else if (lostFoundListing.mobileNumber!!.length == 12) {
                    // 12 digits: "915551234567" becomes "+91 (555)-123-4567".
                    val output = lostFoundListing.mobileNumber!!.subSequence(0, 2).toString() + " (" + lostFoundListing.mobileNumber!!.subSequence(2, 5) + ")-" + lostFoundListing.mobileNumber!!.subSequence(5, 8) + "-" + lostFoundListing.mobileNumber!!.subSequence(8, 12)
                    itemView.findViewById<TextView>(R.id.txt_mobile).text = "+$output"
                } else if (lostFoundListing.mobileNumber!!.length == 13) {
                    // 13 digits: the first three digits form the prefix, followed by the same
                    // 3-3-4 grouping.
                    val output = lostFoundListing.mobileNumber!!.subSequence(0, 3).toString() + " (" + lostFoundListing.mobileNumber!!.subSequence(3, 6) + ")-" + lostFoundListing.mobileNumber!!.subSequence(6, 9) + "-" + lostFoundListing.mobileNumber!!.subSequence(9, 13)
                    itemView.findViewById<TextView>(R.id.txt_mobile).text = "+$output"
                } else {
                    // Any other length is shown exactly as stored.
                    itemView.findViewById<TextView>(R.id.txt_mobile).text = lostFoundListing.mobileNumber
                }
            }


            itemView.findViewById<TextView>(R.id.txt_token).text = lostFoundListing.token

            // Both cases show reportedName and only change the label. As above, lost wins when
            // both flags are true.
            if (lostFoundListing.isFound!!)
            {
                itemView.findViewById<TextView>(R.id.txt_location).text= lostFoundListing.reportedName
                itemView.findViewById<TextView>(R.id.lbl_location).text=context.resources.getString(R.string.found_by)
            }
            if (lostFoundListing.isLost!!)
            {
                itemView.findViewById<TextView>(R.id.txt_location).text= lostFoundListing.reportedName
                itemView.findViewById<TextView>(R.id.lbl_location).text=context.resources.getString(R.string.lost_by)
            }
            itemView.findViewById<TextView>(R.id.txt_desc).text= lostFoundListing.description

            // Object, person and vehicle colours are added whenever present, whatever the type.
            // Example: vehicleColor "Red" alone gives "Red". An empty list gives an empty text.
            var objectcollist = ArrayList<CharSequence>()
            if(!lostFoundListing.objectColour.isNullOrEmpty())
            {
                objectcollist.add(lostFoundListing.objectColour!!)
            }
            if(!lostFoundListing.personColour.isNullOrEmpty())
            {
                objectcollist.add(lostFoundListing.personColour!!)
            }
            if(!lostFoundListing.vehicleColor.isNullOrEmpty())
            {
                objectcollist.add(lostFoundListing.vehicleColor!!)
            }
            // Eye and hair colours are added only for persons (type 3), each in its own
            // parentheses.
            if(!lostFoundListing.eyeColor.isNullOrEmpty() && lostFoundListing.itemTypeId==3)
            {
                objectcollist.add("(Eye : "+lostFoundListing.eyeColor +")")
            }
            if(!lostFoundListing.hairColor.isNullOrEmpty() && lostFoundListing.itemTypeId==3)
            {
                objectcollist.add("(Hair : "+lostFoundListing.hairColor +")")
            }
            itemView.findViewById<TextView>(R.id.txt_color).text= objectcollist.joinToString(", ")

            // Model and manufacturer, joined as "Model / Maker", are used only for vehicles (type
            // 2).
            var vehiclelist = ArrayList<CharSequence>()
            if(!lostFoundListing.vehicleModel.isNullOrEmpty() && lostFoundListing.itemTypeId==2)
            {
                vehiclelist.add(lostFoundListing.vehicleModel!!)
            }
            if(!lostFoundListing.vehicleManufacturer.isNullOrEmpty() && lostFoundListing.itemTypeId==2)
            {
                vehiclelist.add(lostFoundListing.vehicleManufacturer!!)
            }

            if (lostFoundListing.itemTypeId==2)
            {

                itemView.findViewById<TextView>(R.id.txt_model).text  = vehiclelist.joinToString(" / ")

                // The label sits below ll_colorcategory and the value sits below it and to the
                // right of the label. Both use wrap-content height so the row shows.
                val layoutParams = RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_colorcategory)
                val layoutParams1 = RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.ll_colorcategory)

                itemView.findViewById<TextView>(R.id.lbl_model).layoutParams = layoutParams1
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.lbl_model)
                itemView.findViewById<TextView>(R.id.txt_model).layoutParams = layoutParams
            }
            else{

                // For other types, both views keep their anchors but get zero height, which hides
                // the row. txt_model is not written in this branch.
                val layoutParams = RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,0
                )
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_colorcategory)
                val layoutParams1 = RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,0
                )
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.ll_colorcategory)

                itemView.findViewById<TextView>(R.id.lbl_model).layoutParams = layoutParams1
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.lbl_model)
                itemView.findViewById<TextView>(R.id.txt_model).layoutParams = layoutParams



            }

            var personinfolist = ArrayList<CharSequence>()
            // Age, weight and height are gathered only for persons, for example "30 yrs, … Kg, 175
            // Cm".
            if(!lostFoundListing.age.isNullOrEmpty() && lostFoundListing.itemTypeId==3)
            {
                personinfolist.add(lostFoundListing.age!!+" yrs")
            }
            // weight is forced with !!, so it must be non-null for every record, not only for
            // persons.
            if(lostFoundListing.weight!! >0 && lostFoundListing.itemTypeId==3)
            {
                personinfolist.add(lostFoundListing.weight.toString() +" Kg")
            }
            if(!lostFoundListing.height.isNullOrEmpty() && lostFoundListing.itemTypeId==3)
            {
                personinfolist.add(lostFoundListing.height!!+" Cm")
            }

            // Same layout as the vehicle row, anchored below ll_category. The else branch hides it
            // with zero height.
            if (lostFoundListing.itemTypeId==3)
            {

                itemView.findViewById<TextView>(R.id.txt_personinfo).text  = personinfolist.joinToString(", ")

                val layoutParams = RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_category)
                val layoutParams1 = RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.ll_category)

                itemView.findViewById<TextView>(R.id.lbl_personinfo).layoutParams = layoutParams
                layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.lbl_personinfo)
                itemView.findViewById<TextView>(R.id.txt_personinfo).layoutParams = layoutParams1
            }
            else{

                val layoutParams = RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,0
                )
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_category)
                val layoutParams1 = RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,0
                )
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.ll_category)

                itemView.findViewById<TextView>(R.id.lbl_personinfo).layoutParams = layoutParams1
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.lbl_personinfo)
                itemView.findViewById<TextView>(R.id.txt_personinfo).layoutParams = layoutParams



            }
            // Up to three identification marks are joined with " , ", skipping any that are null
            // or empty.
            var identificationlist = ArrayList<CharSequence>()
            if(!lostFoundListing.identificationMark1.isNullOrEmpty())
            {
                identificationlist.add(lostFoundListing.identificationMark1!!)
            }
            if(!lostFoundListing.identificationMark2.isNullOrEmpty())
            {
                identificationlist.add(lostFoundListing.identificationMark2!!)
            }
            if(!lostFoundListing.identificationMark3.isNullOrEmpty())
            {
                identificationlist.add(lostFoundListing.identificationMark3!!)
            }
            itemView.findViewById<TextView>(R.id.txt_identification).text  = identificationlist.joinToString(" , ")


        }
    }
}
