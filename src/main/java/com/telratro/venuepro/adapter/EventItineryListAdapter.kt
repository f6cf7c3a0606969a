/*
 * Feeds an ExpandableListView with an itinerary: each group is a header with a title, a date and a
 * post icon, and each child is a sub-event row whose items sit in per-module sections, each item
 * showing a Completed, Not Completed or Pending state. setDetailList stores the caller's map and
 * parallel lists, which the adapter overrides read by group position. getChildView rebuilds all
 * module and item views on every call. Header post taps go to onPostClick and item status taps to
 * onStatusClick with 0, 1 or 2. The shared field selecteditem marks the one item whose status
 * panel is open.
 */
package com.telratro.venuepro.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telratro.venuepro.R
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.holder.EventDetailItineryHolder
import com.telratro.venuepro.holder.EventItineryHeaderHolder
import com.telratro.venuepro.model.apiDataModel.EventDetailing
import com.telratro.venuepro.model.apiDataModel.Key
import com.telratro.venuepro.model.apiDataModel.SubEventList
import com.telratro.venuepro.utils.RoundedCornerDrawable
import com.telratro.venuepro.utils.Utils

import java.text.SimpleDateFormat

/**
 * Takes the Context used to inflate item rows and resolve colors and drawables, and the callback
 * that receives post and status taps. Header and child rows are recycled through holders stored in
 * each view's tag, while the nested module and item views inside a child row are inflated fresh
 * each time that row is bound.
 */
class EventItineryListAdapter(
    val context: Context,
    val callback: ItineryListCallback
) : BaseExpandableListAdapter() {
    /**
     * Created in setDetailList and read only by header rows when byDate is false. A header drawn
     * in that mode before setDetailList has run fails on the !! dereference.
     */
    private var myPreference: MyPreference? = null
    var moduleIds = ArrayList<Int>()
    /**
     * Maps a group key to its child rows, one Key per sub-event. With byDate true the key is the
     * event name at the group position; otherwise it is the entry of keys. The map's key set must
     * match whichever list is in use, because getGroupCount returns the map's size and every
     * lookup by a missing key throws on !!.
     */
    var details = HashMap<String, ArrayList<Key>>()
    /**
     * Supplies the header date text at every group position in both modes, and is also the details
     * key when byDate is false.
     */
    var keys = ArrayList<String>()
    /**
     * Parallel to eventName: in byDate mode, the post icon on the header of group n sends
     * eventId[n].
     */
    var eventId = ArrayList<Int>()
    /**
     * In byDate mode, holds both the header title and the details key for each group position.
     */
    var eventName = ArrayList<String>()
    /**
     * Searched by subEventId in getChildView to get each row's start time, so every child's
     * subEventId must appear here.
     */
    var subEventDetails = ArrayList<SubEventList>()
    /**
     * Id of the EventDetailing whose status panel is open, or -1 for none. One value serves every
     * row, so after an item opens its panel and the rows are rebuilt, only that item's panel opens
     * again. Status taps and closing taps reset it to -1.
     */
    var selecteditem: Int = -1
    var mappingEvent: HashMap<Int, MutableMap<Int, List<EventDetailing>>> = HashMap()
    /**
     * Five colors. Child rows pick color[childPosition % 5], so child 7 uses index 2 and child 5
     * shares index 0 with child 0. Module sections inside a row index it by their rank t with no
     * modulo, so one row can style at most five distinct modules.
     */
    val color = arrayOf("#B6E2A1", "#90bcfc", "#FEBE8C", "#ca90d5", "#54BAB9")
    var no_empty: Int = 0
    /**
     * Chooses how a group position turns into a details key and what the header shows; only
     * setDetailList assigns it.
     */
    var byDate: Boolean = false
    /**
     * Counts the Key list stored under the group's key. The !! throws if that key is missing from
     * details, which happens when the key list and the map's keys disagree.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        if (byDate) {
            return details[eventName[groupPosition].toString()]!!.size
        } else {
            return details[keys[groupPosition]]!!.size
        }
    }

    /**
     * Returns the group's whole child list rather than a separate header object.
     */
    override fun getGroup(groupPosition: Int): ArrayList<Key>? {
        if (byDate) {
            return details[eventName[groupPosition].toString()]
        } else {
            return details[keys[groupPosition]]
        }
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    /**
     * Ignores childPosition and returns the whole list for the group, the same value getGroup
     * gives. Code needing one row indexes the list itself, as getChildView does with
     * details[keyName]!![childPosition].
     */
    override fun getChild(groupPosition: Int, childPosition: Int): ArrayList<Key>? {
        if (byDate) {
            return details[eventName[groupPosition].toString()]
        } else {
            return details[keys[groupPosition]]
        }
    }

    /**
     * Inflates the header layout only when there is no view to recycle, and caches its three views
     * in an EventItineryHeaderHolder kept in the view's tag. A recycled convertView then needs
     * only its texts and click listener rebound, which happens on every call in both branches
     * below.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val rowView: View
        val holder: EventItineryHeaderHolder
        if (convertView == null) {
            rowView =
                LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.item_event_itinery_header, parent, false)
            holder = EventItineryHeaderHolder()
            holder.txt_subevent = rowView!!.findViewById<TextView>(R.id.txt_subevent1)
            holder.txt_date = rowView.findViewById<TextView>(R.id.txt_date1)
            holder.img_post = rowView.findViewById<ImageView>(R.id.post_detailing)
            // The holder travels in the view's tag so that later calls with this view skip the
            // findViewById lookups.
            rowView.tag = holder
        } else {
            rowView = convertView
            // A convertView handed back here must have been built by this method, or the cast to
            // EventItineryHeaderHolder fails.
            holder = rowView.tag as EventItineryHeaderHolder
        }
        // Event mode: title, date and posted id all come from the parallel lists at groupPosition,
        // so eventName, keys and eventId must each have at least as many entries as details has.
        if (byDate) {
            holder.txt_subevent!!.text = eventName[groupPosition]
            holder.txt_date!!.text = keys[groupPosition]
            holder.img_post!!.setOnClickListener {
                callback.onPostClick(eventId[groupPosition])
            }
        } else {
            // Date mode: every header shows the same stored event name and differs only by its
            // date; myPreference must already have been created by setDetailList.
            holder.txt_subevent!!.text = myPreference!!.eventname
            holder.txt_date!!.text = keys[groupPosition]

            holder.img_post!!.setOnClickListener {
                // A null stored event id is sent to onPostClick as 0.
                callback.onPostClick(myPreference!!.eventid?.toInt() ?: 0)
            }
        }
        // The parent must be an ExpandableListView or the cast throws. Expanding the group while
        // its header is being drawn keeps every drawn group open, so the user never sees a
        // collapsed group.
        parent as ExpandableListView
        parent.expandGroup(groupPosition)
        return rowView

    }

    /**
     * Builds one sub-event row: name, section, a color chosen by child position, the sub-event
     * start time, then one section view per module found among the row's items, each filled with
     * item rows. The row shell is recycled, but all module and item views are discarded and
     * inflated again on each call, so every status shown is re-read from the EventDetailing
     * objects whenever the row is bound.
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        view: View?,
        parent: ViewGroup?
    ): View {
        val rowView: View
        val holder: EventDetailItineryHolder
        // Nothing to recycle, so the row shell is inflated and its six views cached in the holder.
        if (view == null) {
            rowView =
                LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.item_event_itinery_list, parent, false)
            holder = EventDetailItineryHolder()
            holder.txt_subevent = rowView!!.findViewById<TextView>(R.id.txt_subevent)
            holder.txt_space = rowView.findViewById<TextView>(R.id.txt_space)
            holder.priority = rowView.findViewById<View>(R.id.priority)
            holder.priorityLine = rowView.findViewById<View>(R.id.priorityLine)
            holder.txt_date = rowView.findViewById<TextView>(R.id.txt_date)
            holder.ll_modules = rowView.findViewById<LinearLayout>(R.id.ll_modules)
            rowView.tag = holder
        } else {
            rowView = view
            // A recycled child view must carry an EventDetailItineryHolder in its tag, as set by
            // the branch above.
            holder = rowView.tag as EventDetailItineryHolder
        }
        // Same key choice as getChildrenCount, so the row index and the count always refer to the
        // same list.
        val keyName = if (byDate) eventName[groupPosition].toString() else keys[groupPosition]
        // All of the row's items across every module; list must be non-null for every Key or the
        // !! throws.
        var byModule: List<EventDetailing> = details[keyName]!![childPosition].list!!
        holder.txt_subevent!!.text = details[keyName]!![childPosition].subEventName
        holder.txt_space!!.text = details[keyName]!![childPosition].sectionName
        // Rounded badge filled and outlined in the row color; the vertical line below gets the
        // same color.
        val drawable = RoundedCornerDrawable(
            Color.parseColor(color[childPosition % 5]),
            1, Color.parseColor(color[childPosition % 5]), 50f
        )
        holder.priority!!.setBackgroundDrawable(drawable)
        holder.priorityLine!!.setBackgroundColor(Color.parseColor(color[childPosition % 5]))

        // Finds the SubEventList whose subEventId matches this row. When none matches,
        // findFirst().get() throws NoSuchElementException on API 24 and above, and reading the
        // never-assigned lateinit selected throws UninitializedPropertyAccessException below that
        // level, so subEventDetails must cover every row shown.
        val subEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            subEventDetails.stream()
                .filter { t -> t.subEventId == details[keyName]!![childPosition].subEventId }.findFirst().get()
        } else {
            lateinit var selected: SubEventList
            for (item in subEventDetails) {
                if (item.subEventId == details[keyName]!![childPosition].subEventId) {
                    selected = item
                    break
                }
            }
            selected
        }
        // Both lookup paths above either return a match or throw, so subEvent is set whenever this
        // line runs; Utils.getTimeNew3 turns its start time into the row's date text.
        holder.txt_date!!.text = Utils.getTimeNew3(subEvent!!.startDateTime)
        // Sorting by moduleId before groupBy, which keeps first-seen order, puts sections in
        // ascending module order, and t below is a section's position in that order. For items
        // with moduleIds 3, 1, 3 the sorted list gives section 1 at t = 0 and section 3 at t = 1.
        byModule = byModule.sortedBy { it.moduleId }
        val byModuleGroup = byModule.groupBy { it.moduleId }
        holder.ll_modules!!.setHasTransientState(true)
        // A recycled row may still hold sections from its previous binding, so they are removed
        // before the new ones are added.
        holder.ll_modules!!.removeAllViews()
        // Each entry is one module id with its items. A fresh section layout is inflated for every
        // entry, so its inner containers start empty and no earlier item rows can be left in them.
        byModuleGroup.onEachIndexed { t, entry ->
            var view2 =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_subevent_itinery_list, holder.ll_modules, false)
            // The section's vertical line takes the row color, while its badge fill takes the
            // section color.
            val priorityLine = view2.findViewById<View>(R.id.priorityLine1)
            priorityLine.setBackgroundColor(Color.parseColor(color[childPosition % 5]))

            // Module 1 is labelled Stocks and splits its items into an added block and a removed
            // block by quantity; every other module uses one block and shows no quantities.
            if (entry.key == 1) {
                view2.findViewById<TextView>(R.id.txt_module).text = "Stocks"
                // Stocks badge: fill from the section rank t, outline from the row color.
                val drawable = RoundedCornerDrawable(
                    Color.parseColor(color[t]),
                    1, Color.parseColor(color[childPosition % 5]), 30f
                )
                view2.findViewById<TextView>(R.id.txt_module).setBackgroundDrawable(drawable)

                // Stocks shows both the add heading and the remove block up front; ll_add or
                // ll_remove is hidden further down when its side has no items.
                view2.findViewById<TextView>(R.id.txt_add).visibility = View.VISIBLE
                view2.findViewById<LinearLayout>(R.id.ll_remove).visibility = View.VISIBLE
                // groupBy never produces an empty list, so this check always passes.
                if (entry.value.size > 0) {
                    var byComponent = entry.value
                    // stock items with a positive quantity are added, the rest are removed
                    var byCompGroup = byComponent.groupBy { it.qty!! > 0 }
                    // qty!! above throws on a null quantity. An item with qty 0 lands in the
                    // removed block, since only a positive quantity counts as added. The true key
                    // exists only when at least one item has a positive quantity.
                    if (byCompGroup.containsKey(true)) {
                        view2.findViewById<LinearLayout>(R.id.ll_add1).setHasTransientState(
                            true)
                        // i is the item's index within the added block; it is used as the
                        // insertion index in ll_add1 and as the tag on both status buttons.
                        byCompGroup[true]!!.onEachIndexed { i, eventdetailing ->
                            var viewSatus =
                                LayoutInflater.from(context).inflate(
                                    R.layout.content_itinery_list,
                                    view2.findViewById(R.id.ll_add1),
                                    false
                                )
                            viewSatus.findViewById<TextView>(R.id.name).text =
                                eventdetailing.name
                            // Quantity text; qty 3 is shown as "( 3 Nos)".
                            viewSatus.findViewById<TextView>(R.id.qty).text =
                                "( " + eventdetailing.qty + " Nos)"

                            // Priority 1, 2 and 3 select the low, normal and high colors; null or
                            // any other value falls back to low.
                            val id = when (eventdetailing.priority) {
                                1 -> R.color.todolist_priority_low
                                2 -> R.color.todolist_priority_normal
                                3 -> R.color.todolist_priority_high
                                else -> R.color.todolist_priority_low
                            }

                            viewSatus.findViewById<View>(R.id.task_priority)!!
                                .setBackgroundColor(context.getColor(id))
                            // requiredBy must follow the pattern year-month-day, a literal T, then
                            // hours, minutes and seconds. SimpleDateFormat.parse throws
                            // ParseException on text it cannot read, which aborts building the
                            // whole row. A null or empty value leaves txt_eventdate with the
                            // layout's text.
                            if (!eventdetailing.requiredBy.isNullOrEmpty()) {
                                var inputFormat =
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(
                                        eventdetailing.requiredBy
                                    )
                                val outputFormat = SimpleDateFormat(Utils.tformat)
                                viewSatus.findViewById<TextView>(R.id.txt_eventdate).text =
                                    outputFormat.format(inputFormat)
                            }
                            // A past-due item not marked completed gets the grey tab indicator
                            // text color; a completed item or one not yet due gets the default
                            // color. A past-due item with completionFlag 2 is therefore greyed as
                            // well.
                            if (Utils.checkPastDate(eventdetailing.requiredBy)) {
                                if (eventdetailing.completionFlag != 1) {
                                    viewSatus.findViewById<TextView>(R.id.name)
                                        .setTextColor(context.getColor(android.R.color.tab_indicator_text))
                                    viewSatus.findViewById<TextView>(R.id.qty)
                                        .setTextColor(context.getColor(android.R.color.tab_indicator_text))
                                } else {
                                    viewSatus.findViewById<TextView>(R.id.name)
                                        .setTextColor(context.getColor(R.color.default_color))
                                    viewSatus.findViewById<TextView>(R.id.qty)
                                        .setTextColor(context.getColor(R.color.default_color))
                                }
                            } else {
                                viewSatus.findViewById<TextView>(R.id.name)
                                    .setTextColor(context.getColor(R.color.default_color))
                                viewSatus.findViewById<TextView>(R.id.qty)
                                    .setTextColor(context.getColor(R.color.default_color))
                            }
                            // completionFlag 1 shows Completed with statusFlag checked, 2 shows
                            // Not Completed with statusFlag crossed, and 0, null or any other
                            // value shows Pending. In every state each button shows the icon of
                            // the state a tap on it leads to: from Pending, status1 shows a check
                            // and leads to Completed and status2 a cross leading to Not Completed.
                            if (eventdetailing.completionFlag != 0) {
                                when (eventdetailing.completionFlag) {
                                    1 -> {
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Completed"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.checkcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.uncheckedcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(
                                                context.getDrawable
                                                    (R.drawable.cancel)
                                            )

                                    }
                                    2 -> {
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Not Completed"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.uncheckedcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(
                                                context.getDrawable
                                                    (R.drawable.checkcircle)
                                            )
                                    }
                                    else -> {
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Pending"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(context.getDrawable(R.drawable.uncheckedcircle))
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                    }
                                }
                            } else {
                                viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                    "Pending"
                                viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                    .setImageDrawable(
                                        context.getDrawable(
                                            R.drawable.uncheckedcircle
                                        )
                                    )
                                viewSatus.findViewById<ImageView>(R.id.status1)
                                    .setImageDrawable(
                                        context.getDrawable(
                                            R.drawable.checkcircle
                                        )
                                    )
                                viewSatus.findViewById<ImageView>(R.id.status2)
                                    .setImageDrawable(context.getDrawable(R.drawable.cancel))
                            }
                            // statusFlag's tag holds the live state that the status1 and status2
                            // handlers read and rewrite. It starts as the model's completionFlag,
                            // so a null flag fails both handlers' equality tests and sends them to
                            // their else branches.
                            viewSatus.findViewById<ImageView>(R.id.statusFlag).tag =
                                eventdetailing.completionFlag
                            // status1 and status2 carry the item index as their tag; the handlers
                            // below read only statusFlag's tag.
                            viewSatus.findViewById<ImageView>(R.id.status1).tag = i
                            viewSatus.findViewById<ImageView>(R.id.status2).tag = i
                            // Reopens the panel of the item recorded in selecteditem after a
                            // rebuild. The view was just inflated and has not been measured, so
                            // measuredHeight is 0 and the height grows from 0 to 100 pixels.
                            if (selecteditem == eventdetailing.id) {
                                val animator = ValueAnimator.ofInt(
                                    viewSatus.findViewById<LinearLayout>(R.id.status).measuredHeight,
                                    100
                                )
                                // Each frame writes the animated value into the panel's height and
                                // reassigns layoutParams, which requests a new layout so the
                                // change shows.
                                animator.addUpdateListener {
                                    val value = it.animatedValue as Int
                                    val layoutParams = viewSatus.findViewById<LinearLayout>(
                                        R.id.status
                                    ).layoutParams
                                    layoutParams.height = value
                                    viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                        layoutParams
                                }
                                // 100 ms, the same duration and the same 100-pixel open height
                                // that every panel animation in this adapter uses.
                                animator.duration = 100
                                animator.start()
                            }
                            // Tapping statusFlag toggles the panel. A measured height of 0 means
                            // closed: the panel opens, this item becomes selecteditem and the rows
                            // are rebuilt so any other open panel closes. Any other height closes
                            // it.
                            viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                .setOnClickListener {

                                    if (viewSatus.findViewById<LinearLayout>(R.id.status).measuredHeight == 0) {

                                        val animator = ValueAnimator.ofInt(
                                            viewSatus.findViewById<LinearLayout>(
                                                R.id.status
                                            ).measuredHeight,
                                            100
                                        )
                                        animator.addUpdateListener {
                                            val value = it.animatedValue as Int
                                            val layoutParams =
                                                viewSatus.findViewById<LinearLayout>(
                                                    R.id.status
                                                ).layoutParams
                                            layoutParams.height = value
                                            viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                                layoutParams
                                        }
                                        // selecteditem is set before notifyDataSetChanged so the
                                        // rebuilt rows read the new id; id must be non-null or the
                                        // !! throws.
                                        selecteditem = eventdetailing.id!!
                                        notifyDataSetChanged()
                                        animator.duration = 100
                                        animator.start()
                                    } else {
                                        val animator = ValueAnimator.ofInt(
                                            viewSatus.findViewById<LinearLayout>(
                                                R.id.status
                                            ).measuredHeight,
                                            0
                                        )
                                        animator.addUpdateListener {
                                            val value = it.animatedValue as Int
                                            val layoutParams =
                                                viewSatus.findViewById<LinearLayout>(
                                                    R.id.status
                                                ).layoutParams
                                            layoutParams.height = value
                                            viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                                layoutParams
                                        }
                                        // Closing clears selecteditem but does not rebuild, so
                                        // other rows keep whatever they show.
                                        selecteditem = -1
                                        animator.duration = 100
                                        animator.start()
                                    }
                                }
                            // status1 toggles the tag between 0 and 1: from Pending it goes to
                            // Completed, and from any other state, Not Completed or null included,
                            // back to Pending. The new flag goes to onStatusClick with the item's
                            // id and module.
                            viewSatus.findViewById<ImageView>(R.id.status1)
                                .setOnClickListener {
                                    if (viewSatus.findViewById<ImageView>(R.id.statusFlag).tag == 0) {
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag).tag =
                                            1
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Completed"

                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.checkcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.uncheckedcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                        // Only the view and its tag change;
                                        // eventdetailing.completionFlag keeps its old value. A
                                        // later rebuild, such as the one the next panel opening
                                        // triggers, redraws from the model, so the new state
                                        // survives only if the callback's handler updates the data
                                        // first.
                                        callback.onStatusClick(
                                            eventdetailing.id,
                                            eventdetailing.module,
                                            1
                                        )
                                    } else {
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag).tag =
                                            0
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Pending"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.uncheckedcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.checkcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                        callback.onStatusClick(
                                            eventdetailing.id,
                                            eventdetailing.module,
                                            0
                                        )
                                    }

                                    // Every status tap ends by closing the panel and clearing
                                    // selecteditem, without rebuilding the rows.
                                    val animator = ValueAnimator.ofInt(
                                            viewSatus.findViewById<LinearLayout>(
                                                R.id.status
                                            ).measuredHeight,
                                            0
                                        )
                                        animator.addUpdateListener {
                                            val value = it.animatedValue as Int
                                            val layoutParams =
                                                viewSatus.findViewById<LinearLayout>(
                                                    R.id.status
                                                ).layoutParams
                                            layoutParams.height = value
                                            viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                                layoutParams
                                        }
                                        selecteditem = -1
                                        animator.duration = 100
                                        animator.start()
                                }
                            // status2 leads to Completed from Not Completed and to Not Completed
                            // from any other state. From Pending, a first tap sends 2, a second
                            // sends 1, a third sends 2 again.
                            viewSatus.findViewById<ImageView>(R.id.status2)
                                .setOnClickListener {
                                    if (viewSatus.findViewById<ImageView>(R.id.statusFlag).tag == 2) {
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag).tag =
                                            1
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Completed"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.checkcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.uncheckedcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                        callback.onStatusClick(
                                            eventdetailing.id,
                                            eventdetailing.module,
                                            1
                                        )
                                    } else {
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag).tag =
                                            2
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Not Completed"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.uncheckedcircle
                                                )
                                            )
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(
                                                context.getDrawable(
                                                    R.drawable.checkcircle
                                                )
                                            )
                                        callback.onStatusClick(
                                            eventdetailing.id,
                                            eventdetailing.module,
                                            2
                                        )
                                    }


                                        val animator = ValueAnimator.ofInt(
                                            viewSatus.findViewById<LinearLayout>(
                                                R.id.status
                                            ).measuredHeight,
                                            0
                                        )
                                        animator.addUpdateListener {
                                            val value = it.animatedValue as Int
                                            val layoutParams =
                                                viewSatus.findViewById<LinearLayout>(
                                                    R.id.status
                                                ).layoutParams
                                            layoutParams.height = value
                                            viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                                layoutParams
                                        }
                                        selecteditem = -1
                                        animator.duration = 100
                                        animator.start()
                                }
                            // i equals the number of rows already added, because the block is
                            // fresh and filled in order, so the indexed insert appends.
                            view2!!.findViewById<LinearLayout>(R.id.ll_add1)
                                .addView(viewSatus, i)
                        }
                        view2!!.findViewById<LinearLayout>(R.id.ll_add1).setHasTransientState(
                            false)
                    } else {
                        // No positive quantities, so the added block is hidden.
                        view2.findViewById<LinearLayout>(R.id.ll_add).visibility = View.GONE
                    }
                    // Removed stock items are display only: they get the same texts, colors and
                    // status icons as added ones, but no tap listeners and no status panel.
                    if (byCompGroup.containsKey(false)) {
                        view2.findViewById<LinearLayout>(R.id.ll_remove1).removeAllViews()
                        view2.findViewById<LinearLayout>(R.id.ll_remove1).setHasTransientState(
                            true)
                        byCompGroup[false]!!.forEach { eventdetailing ->
                            var viewSatus =
                                LayoutInflater.from(context).inflate(
                                    R.layout.content_itinery_list,
                                    view2.findViewById(R.id.ll_remove1),
                                    false
                                )
                            viewSatus.findViewById<TextView>(R.id.name).text =
                                eventdetailing.name
                            viewSatus.findViewById<TextView>(R.id.qty).text =
                                "( " + eventdetailing.qty + " Nos)"
                            // Unlike added rows, each removed row also tints its own priorityLine1
                            // with the row color.
                            viewSatus.findViewById<View>(R.id.priorityLine1)
                                .setBackgroundColor(Color.parseColor(color[childPosition % 5]))

                            val id = when (eventdetailing.priority) {
                                1 -> R.color.todolist_priority_low
                                2 -> R.color.todolist_priority_normal
                                3 -> R.color.todolist_priority_high
                                else -> R.color.todolist_priority_low
                            }

                            viewSatus.findViewById<View>(R.id.task_priority)!!
                                .setBackgroundColor(context.getColor(id))
                            if (!eventdetailing.requiredBy.isNullOrEmpty()) {
                                var inputFormat =
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(
                                        eventdetailing.requiredBy
                                    )
                                val outputFormat = SimpleDateFormat(Utils.tformat)
                                viewSatus.findViewById<TextView>(R.id.txt_eventdate).text =
                                    outputFormat.format(inputFormat)
                            }
                            if (Utils.checkPastDate(eventdetailing.requiredBy)) {
                                if (eventdetailing.completionFlag != 1) {
                                    viewSatus.findViewById<TextView>(R.id.name)
                                        .setTextColor(context.getColor(android.R.color.tab_indicator_text))
                                    viewSatus.findViewById<TextView>(R.id.qty)
                                        .setTextColor(context.getColor(android.R.color.tab_indicator_text))
                                } else {
                                    viewSatus.findViewById<TextView>(R.id.name)
                                        .setTextColor(context.getColor(R.color.default_color))
                                    viewSatus.findViewById<TextView>(R.id.qty)
                                        .setTextColor(context.getColor(R.color.default_color))
                                }
                            } else {
                                viewSatus.findViewById<TextView>(R.id.name)
                                    .setTextColor(context.getColor(R.color.default_color))
                                viewSatus.findViewById<TextView>(R.id.qty)
                                    .setTextColor(context.getColor(R.color.default_color))
                            }
                            if (eventdetailing.completionFlag != 0) {
                                when (eventdetailing.completionFlag) {
                                    1 -> {
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Completed"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(context.getDrawable(R.drawable.uncheckedcircle))
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                    }
                                    2 -> {
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Not Completed"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(context.getDrawable(R.drawable.uncheckedcircle))
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                    }
                                    else -> {
                                        viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                            "Pending"
                                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                            .setImageDrawable(context.getDrawable(R.drawable.uncheckedcircle))
                                        viewSatus.findViewById<ImageView>(R.id.status1)
                                            .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                        viewSatus.findViewById<ImageView>(R.id.status2)
                                            .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                    }
                                }
                            } else {
                                viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                    "Pending"
                                viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                    .setImageDrawable(context.getDrawable(R.drawable.uncheckedcircle))
                                viewSatus.findViewById<ImageView>(R.id.status1)
                                    .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                viewSatus.findViewById<ImageView>(R.id.status2)
                                    .setImageDrawable(context.getDrawable(R.drawable.cancel))
                            }
                            viewSatus.findViewById<ImageView>(R.id.statusFlag).tag =
                                eventdetailing.completionFlag
                            // Appends in list order, where added rows use the indexed insert.
                            view2.findViewById<LinearLayout>(R.id.ll_remove1).addView(viewSatus)
                        }
                    } else {
                        // No zero or negative quantities, so the removed block is hidden.
                        view2.findViewById<LinearLayout>(R.id.ll_remove).visibility = View.GONE
                    }
                }
                // The Stocks section is added even when one of its blocks is hidden. t equals the
                // number of sections already added, so the indexed insert appends.
                holder.ll_modules!!.addView(view2, t)
            } else {
                // Module ids 2, 3 and 4 get fixed labels; any other id keeps the layout's label
                // text. These sections have no add and remove split, so txt_add and ll_remove are
                // hidden and every item goes into ll_add1.
                when (entry.key) {
                    2 -> view2.findViewById<TextView>(R.id.txt_module).text = "Services"
                    3 -> view2.findViewById<TextView>(R.id.txt_module).text = "Tasks"
                    4 -> view2.findViewById<TextView>(R.id.txt_module).text = "Staff"
                }
                // Unlike Stocks, both fill and outline come from the section rank t.
                val drawable = RoundedCornerDrawable(
                    Color.parseColor(color[t]),
                    1, Color.parseColor(color[t]), 30f
                )
                view2.findViewById<TextView>(R.id.txt_module).setBackgroundDrawable(drawable)
                view2.findViewById<TextView>(R.id.txt_add).visibility = View.GONE
                view2.findViewById<LinearLayout>(R.id.ll_remove).visibility = View.GONE

                if (entry.value.size > 0) {
                    view2.findViewById<LinearLayout>(R.id.ll_add1).setHasTransientState(
                        true)
                    // i is the item's index within this module, used for the ordered insert and
                    // both button tags.
                    entry.value.onEachIndexed { i, eventdetailing ->
                        var viewSatus =
                            LayoutInflater.from(context).inflate(
                                R.layout.content_itinery_list,
                                view2!!.findViewById(R.id.ll_add1),
                                false
                            )
                        // When name is null the row falls back to taskName, and no quantity text
                        // is shown.
                        viewSatus.findViewById<TextView>(R.id.name).text =
                            eventdetailing.name ?: eventdetailing.taskName
                        viewSatus.findViewById<TextView>(R.id.qty).visibility = View.GONE
                        val id = when (eventdetailing.priority) {
                            1 -> R.color.todolist_priority_low
                            2 -> R.color.todolist_priority_normal
                            3 -> R.color.todolist_priority_high
                            else -> R.color.todolist_priority_low
                        }

                        viewSatus.findViewById<View>(R.id.task_priority)!!
                            .setBackgroundColor(context.getColor(id))
                        if (!eventdetailing.requiredBy.isNullOrEmpty()) {
                            var inputFormat =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                    .parse(
                                        eventdetailing.requiredBy
                                    )
                            val outputFormat = SimpleDateFormat(Utils.tformat)
                            viewSatus.findViewById<TextView>(R.id.txt_eventdate).text =
                                outputFormat.format(inputFormat)
                        }
                        // Also greys the hidden qty view, so only the name's color is visible.
                        if (Utils.checkPastDate(eventdetailing.requiredBy)) {
                            if (eventdetailing.completionFlag != 1) {
                                viewSatus.findViewById<TextView>(R.id.name)
                                    .setTextColor(context.getColor(android.R.color.tab_indicator_text))
                                viewSatus.findViewById<TextView>(R.id.qty)
                                    .setTextColor(context.getColor(android.R.color.tab_indicator_text))
                            } else {
                                viewSatus.findViewById<TextView>(R.id.name)
                                    .setTextColor(context.getColor(R.color.default_color))
                                viewSatus.findViewById<TextView>(R.id.qty)
                                    .setTextColor(context.getColor(R.color.default_color))
                            }
                        } else {
                            viewSatus.findViewById<TextView>(R.id.name)
                                .setTextColor(context.getColor(R.color.default_color))
                            viewSatus.findViewById<TextView>(R.id.qty)
                                .setTextColor(context.getColor(R.color.default_color))
                        }
                        if (eventdetailing.completionFlag != 0) {
                            when (eventdetailing.completionFlag) {
                                1 -> {
                                    viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                        "Completed"
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                        .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                    viewSatus.findViewById<ImageView>(R.id.status1)
                                        .setImageDrawable(
                                            context.getDrawable(
                                                R.drawable.uncheckedcircle
                                            )
                                        )
                                    viewSatus.findViewById<ImageView>(R.id.status2)
                                        .setImageDrawable(context.getDrawable(R.drawable.cancel))

                                }
                                2 -> {
                                    viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                        "Not Completed"
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                        .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                    viewSatus.findViewById<ImageView>(R.id.status1)
                                        .setImageDrawable(
                                            context.getDrawable(
                                                R.drawable.uncheckedcircle
                                            )
                                        )
                                    viewSatus.findViewById<ImageView>(R.id.status2)
                                        .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                }
                                else -> {
                                    viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                        "Pending"
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                        .setImageDrawable(context.getDrawable(R.drawable.uncheckedcircle))
                                    viewSatus.findViewById<ImageView>(R.id.status1)
                                        .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                    viewSatus.findViewById<ImageView>(R.id.status2)
                                        .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                }
                            }
                        } else {
                            viewSatus.findViewById<TextView>(R.id.txt_status).text = "Pending"
                            viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                .setImageDrawable(
                                    context.getDrawable(
                                        R.drawable.uncheckedcircle
                                    )
                                )
                            viewSatus.findViewById<ImageView>(R.id.status1).setImageDrawable(
                                context.getDrawable(
                                    R.drawable.checkcircle
                                )
                            )
                            viewSatus.findViewById<ImageView>(R.id.status2)
                                .setImageDrawable(context.getDrawable(R.drawable.cancel))
                        }
                        viewSatus.findViewById<ImageView>(R.id.statusFlag).tag =
                            eventdetailing.completionFlag
                        viewSatus.findViewById<ImageView>(R.id.status1).tag = i
                        viewSatus.findViewById<ImageView>(R.id.status2).tag = i
                        // The panel reopening, toggle and status handlers below repeat the
                        // added-stock version step for step; the two copies must stay in step for
                        // stock and non-stock items to behave alike.
                        if (selecteditem == eventdetailing.id) {
                            val animator = ValueAnimator.ofInt(
                                viewSatus.findViewById<LinearLayout>(R.id.status).measuredHeight,
                                100
                            )
                            animator.addUpdateListener {
                                val value = it.animatedValue as Int
                                val layoutParams =
                                    viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams
                                layoutParams.height = value
                                viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                    layoutParams
                            }
                            animator.duration = 100
                            animator.start()
                        }
                        viewSatus.findViewById<ImageView>(R.id.statusFlag)
                            .setOnClickListener {

                                // A measured height of 0 opens the panel and rebuilds the rows
                                // with this item selected; any other height closes it without a
                                // rebuild.
                                if (viewSatus.findViewById<LinearLayout>(R.id.status).measuredHeight == 0) {

                                    val animator = ValueAnimator.ofInt(
                                        viewSatus.findViewById<LinearLayout>(R.id.status).measuredHeight,
                                        100 //0 translate the views position means dont show else show
                                    )
                                    animator.addUpdateListener {
                                        val value = it.animatedValue as Int
                                        val layoutParams =
                                            viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams
                                        layoutParams.height = value
                                        viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                            layoutParams
                                    }
                                    selecteditem = eventdetailing.id!!
                                    notifyDataSetChanged()
                                    animator.duration = 100
                                    animator.start()
                                } else {
                                    val animator = ValueAnimator.ofInt(
                                        viewSatus.findViewById<LinearLayout>(R.id.status).measuredHeight,
                                        0
                                    )
                                    animator.addUpdateListener {
                                        val value = it.animatedValue as Int
                                        val layoutParams =
                                            viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams
                                        layoutParams.height = value
                                        viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                            layoutParams
                                    }
                                    selecteditem = -1
                                    animator.duration = 100
                                    animator.start()
                                }
                            }
                        viewSatus.findViewById<ImageView>(R.id.status1)
                            .setOnClickListener {
                                // From Completed, with tag 1, a tap here gives Pending and sends
                                // 0; from Pending, with tag 0, it gives Completed and sends 1.
                                if (viewSatus.findViewById<ImageView>(R.id.statusFlag).tag == 0) {
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag).tag = 1
                                    viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                        "Completed"

                                    viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                        .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                    viewSatus.findViewById<ImageView>(R.id.status1)
                                        .setImageDrawable(
                                            context.getDrawable(
                                                R.drawable.uncheckedcircle
                                            )
                                        )
                                    viewSatus.findViewById<ImageView>(R.id.status2)
                                        .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                    callback.onStatusClick(
                                        eventdetailing.id,
                                        eventdetailing.module,
                                        1
                                    )
                                } else {
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag).tag = 0
                                    viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                        "Pending"
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                        .setImageDrawable(context.getDrawable(R.drawable.uncheckedcircle))
                                    viewSatus.findViewById<ImageView>(R.id.status1)
                                        .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                    viewSatus.findViewById<ImageView>(R.id.status2)
                                        .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                    callback.onStatusClick(
                                        eventdetailing.id,
                                        eventdetailing.module,
                                        0
                                    )
                                }
                                val animator = ValueAnimator.ofInt(
                                    viewSatus.findViewById<LinearLayout>(R.id.status).measuredHeight,
                                    0
                                )
                                animator.addUpdateListener {
                                    val value = it.animatedValue as Int
                                    val layoutParams =
                                        viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams
                                    layoutParams.height = value
                                    viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                        layoutParams
                                }
                                selecteditem = -1
                                animator.duration = 100
                                animator.start()
                            }
                        viewSatus.findViewById<ImageView>(R.id.status2)
                            .setOnClickListener {
                                // From Completed, with tag 1, a tap here gives Not Completed and
                                // sends 2; from Not Completed, with tag 2, it gives Completed and
                                // sends 1.
                                if (viewSatus.findViewById<ImageView>(R.id.statusFlag).tag == 2) {
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag).tag = 1
                                    viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                        "Completed"
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                        .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                    viewSatus.findViewById<ImageView>(R.id.status1)
                                        .setImageDrawable(
                                            context.getDrawable(
                                                R.drawable.uncheckedcircle
                                            )
                                        )
                                    viewSatus.findViewById<ImageView>(R.id.status2)
                                        .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                    callback.onStatusClick(
                                        eventdetailing.id,
                                        eventdetailing.module,
                                        1
                                    )
                                } else {
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag).tag = 2
                                    viewSatus.findViewById<TextView>(R.id.txt_status).text =
                                        "Not Completed"
                                    viewSatus.findViewById<ImageView>(R.id.statusFlag)
                                        .setImageDrawable(context.getDrawable(R.drawable.cancel))
                                    viewSatus.findViewById<ImageView>(R.id.status1)
                                        .setImageDrawable(
                                            context.getDrawable(
                                                R.drawable.uncheckedcircle
                                            )
                                        )
                                    viewSatus.findViewById<ImageView>(R.id.status2)
                                        .setImageDrawable(context.getDrawable(R.drawable.checkcircle))
                                    callback.onStatusClick(
                                        eventdetailing.id,
                                        eventdetailing.module,
                                        2
                                    )
                                }
                                val animator = ValueAnimator.ofInt(
                                    viewSatus.findViewById<LinearLayout>(R.id.status).measuredHeight,
                                    0
                                )
                                animator.addUpdateListener {
                                    val value = it.animatedValue as Int
                                    val layoutParams =
                                        viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams
                                    layoutParams.height = value
                                    viewSatus.findViewById<LinearLayout>(R.id.status).layoutParams =
                                        layoutParams
                                }
                                selecteditem = -1
                                animator.duration = 100
                                animator.start()
                            }
                        // i again equals the current child count, so this appends.
                        view2!!.findViewById<LinearLayout>(R.id.ll_add1).addView(viewSatus, i)
                    }
                    view2!!.findViewById<LinearLayout>(R.id.ll_add1).setHasTransientState(
                        false)
                    // Non-stock sections are added only inside the size check, which groupBy
                    // output always satisfies.
                    holder.ll_modules!!.addView(view2, t)
                }
            }
            holder.ll_modules!!.setHasTransientState(false)
        }
        return rowView!!
    }

    /**
     * Child rows take no list selection; all interaction goes through the listeners set inside
     * each row.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Receives the adapter's user actions. onStatusClick gets an item's id, its module and the new
     * flag, 0 for Pending, 1 for Completed or 2 for Not Completed, from status1 and status2 taps.
     * onPostClick gets the event id behind a header's post icon.
     */
    interface ItineryListCallback {
        fun onStatusClick(id: Int?, module: String?, completionFlag: Int)
        fun onPostClick(id: Int?)
        fun showView()
        fun hideView()
    }


    /**
     * Stores data for both modes without copying: the casts keep the caller's own HashMap and
     * ArrayList instances, so the arguments must be exactly those classes or a ClassCastException
     * follows, and later changes by the caller show through. It does not call
     * notifyDataSetChanged, so the caller must do that after each change. With byDate true,
     * details must be keyed by the entries of eventNames, otherwise by the entries of dates.
     */
    fun setDetailList(
        details: Map<String, ArrayList<Key>>,
        dates: List<String>,
        eventNames: List<String>,
        eventIds: List<Int>,
        subEventDetails: ArrayList<SubEventList>,
        byDate: Boolean
    ) {
        // A new MyPreference is made on every call; header rows drawn with byDate false read it.
        myPreference = MyPreference(context)
        this.details = details as HashMap<String, ArrayList<Key>>
        this.byDate = byDate
        keys = dates as ArrayList<String>
        eventId = eventIds as ArrayList<Int>
        eventName = eventNames as ArrayList<String>
        this.subEventDetails = subEventDetails
    }

    fun setFilter(
        spaceIds: ArrayList<Int>,
        moduleIds: ArrayList<Int>
    ) {
    }

    /**
     * One group per map entry. The list used for keys must have at least this many entries, or
     * building a group past its end throws IndexOutOfBoundsException; entries beyond the map's
     * size are never shown.
     */
    override fun getGroupCount(): Int {
        return details.size
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    /**
     * Its onStatusClick differs from ItineryListCallback's by taking two leading positions,
     * hposition and rpos, before the id, module and flag.
     */
    interface ItineryCallback {
        fun onStatusClick(
            hposition: Int,
            rpos: Int,
            id: Int?,
            module: String?,
            completionFlag: Int
        )

        fun onAddRemoveItinery(
            headerPosition: Int,
            section: String,
            subeventName: String,
            sectionId: Int
        )
    }
}
