/*
 * Shows a dashboard Fragment with two parts: a looping ViewPager2 carousel of today's active
 * events, and two expandable grids of tiles (event widgets and quick links) built from permission
 * JSON kept in MyPreference. onViewCreated loads the saved tile selections, asks EventService for
 * the event list (answered through eventList), reads the location arguments and works out a
 * booking access level. eventList filters the events, fills the pager, builds eventAccess and
 * linkAccess and gives them to adapters. Tile taps return through onItemClick, which stores the
 * chosen event in preferences and opens the matching screen. showPopUp edits and saves the tile
 * selections; preferences, both selection lists and both tile lists are shared, changing state
 * across these callbacks.
 */
package com.telratro.venuepro.activities

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.DashboardAccessAdapter
import com.telratro.venuepro.adapter.DashboardEventAdapter
import com.telratro.venuepro.api.EventService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.model.apiDataModel.Access
import com.telratro.venuepro.model.apiDataModel.Login
import com.telratro.venuepro.model.apiDataModel.UserEventDetails
import com.telratro.venuepro.presenter.IDashboardAccess
import com.telratro.venuepro.presenter.IEventDetails
import com.telratro.venuepro.utils.Activity.launch
import com.telratro.venuepro.utils.Activity.launchWithBundle
import com.telratro.venuepro.utils.NoScrollExListView
import com.telratro.venuepro.utils.Utils.getCommonEventDate
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wang.avi.AVLoadingIndicatorView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Serves as the callback target for EventService (eventList) and for the pager and grid adapters
 * (onItemClick, onLongClick, leftClick, rightClick, detailsClick), which get this instance passed
 * in.
 */
class DashboardActivity : Fragment(), IEventDetails, IDashboardAccess, View.OnClickListener {
    var eventService: EventService? = null
    /**
     * Events shown in the pager. Pager page p maps to evntList[p - 1], because page 0 and the last
     * page are the extra wrap-around pages.
     */
    var evntList: MutableList<UserEventDetails>? = null
    private var myPreference: MyPreference? = null
    /**
     * Tiles for the event widget grid (gridLayout1). Its adapter is built with 1 as the last
     * argument, and onItemClick treats accessId 1 as this grid.
     */
    var eventAccess = ArrayList<Access>()
    /**
     * Tiles for the quick-link grid (gridLayout). Its adapter is built with 2, matching accessId 2
     * in onItemClick.
     */
    var linkAccess = ArrayList<Access>()
    /**
     * Filled from the fragment arguments by processBundle. onItemClick may replace them with
     * PageListActivity's values before opening the incident list.
     */
    var CreateLat = 0.0
    var Createlong = 0.0
    /**
     * Today's date as yyyy-MM-dd. eventList appends T00:00:00 to it to match eventStartDate
     * exactly.
     */
    var currentDate = ""
    /**
     * Tile ids, as strings, that the user picked for the event grid. They are saved comma-joined
     * in preferences, and a tile's isChecked comes from membership in this list.
     */
    var dashboardAccess = ArrayList<String>()
    /**
     * Same as dashboardAccess, but for the quick-link grid.
     */
    var quicklinkAccess = ArrayList<String>()
    var dAdapter: DashboardEventAdapter? = null

    companion object {
        /**
         * The only shown way to set the arguments that processBundle reads. The keys here must
         * stay "CreateLat" and "Createlong" to match processBundle.
         */
        fun newInstance(createlat: Double, createlong: Double): DashboardActivity {
            val args = Bundle()
            args.putDouble("CreateLat", createlat)
            args.putDouble("Createlong", createlong)
            val fragment = DashboardActivity()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_dashboard_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val c = Calendar.getInstance()
        myPreference = MyPreference(requireContext())
        // Splits the saved comma-joined ids into a list. Later code calls clear, addAll and
        // retainAll on this list, so it is kept as a mutable ArrayList.
        dashboardAccess = myPreference!!.getDashboardAccess().split(",") as ArrayList<String>
        quicklinkAccess = myPreference!!.getQuickLinkAccess().split(",") as ArrayList<String>

        val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(c.getTime())
        currentDate = formattedDate
        eventService = EventService(requireContext())
        // Passes this fragment as the callback, so the result comes back through eventList.
        // dashboardAccess and quicklinkAccess are already loaded above because eventList reads
        // them.
        eventService!!.getEventList(this, false, view.findViewById<AVLoadingIndicatorView>(R.id.progressBar))

        // processBundle needs the arguments, initPageView writes bookingPageAccess for
        // onItemClick, and initCallbacks wires the two customize buttons.
        processBundle()
        initPageView()
        initCallbacks()
    }


    private fun initCallbacks() {
        // Both customize buttons go to onClick, which tells them apart by view id.
        requireView().findViewById<ImageView>(R.id.btn_event_custom).setOnClickListener (this)
        requireView().findViewById<ImageView>(R.id.btn_operations_custom).setOnClickListener (this)
    }
    private fun processBundle() {

        // Needs arguments such as newInstance sets; without them the !! throws. A key that is
        // missing reads as 0.0.
        CreateLat = arguments!!.getDouble("CreateLat")
        Createlong = arguments!!.getDouble("Createlong")
        Log.i("Mnhnh", "$Createlong,$CreateLat")
    }

    /**
     * Method to create infinite ViewPager2 setup
     *
     * @param listSize is the size of eventlist keeping 2 extra pages for pages on both end for smooth infinite paging
     */
    private fun onInfinitePageChangeCallback(listSize: Int) {
        // Called from eventList with evntList.size + 2. For example, 3 events give listSize 5 and
        // pages 0..4, where pages 1..3 are the real events.
        requireView().findViewById<ViewPager2>(R.id.eventsPager).registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {

            /**
             * If the [state] is SCROLL_STATE_IDLE then we allow infinite paging for the first and last page
             * by changing page to last item if current item is first item and vice versa
             */
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Waits for SCROLL_STATE_IDLE so the jump happens only after a swipe settles,
                    // not while the user is dragging. With listSize 5, landing on page 4 jumps to
                    // 1 and landing on page 0 jumps to 3.
                    val currentPageIndex = requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem
                    if (currentPageIndex == listSize - 1) {
                        requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem = 1
                    } else if (currentPageIndex == 0) {
                        requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem = listSize - 2
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

        })
    }

    /**
     * Called by the grid adapters. imgId is the tile id, accessId names the grid (1 for event
     * tiles, 2 for quick links), and PageAccess says whether the user may open the page.
     * Non-admins without access see an alert and nothing else happens; admins go on even when
     * PageAccess is false.
     */
    override fun onItemClick(imgId: Int, accessId: Int, PageAccess: Boolean) {
        if (PageAccess.not()) {
            if (!myPreference!!.isAdmin) {
                val dialog = AlertDialog.Builder(requireContext()).create()
                dialog.setTitle("Alert")
                dialog.setMessage("Page Access Restricted")
                dialog.setButton(
                    AlertDialog.BUTTON_NEUTRAL, "OK"
                ) { dialog1, _-> dialog1.dismiss() }
                dialog.show()
                return
            }
        }
        // A quick-link tap resets the stored event id and detail id to "0" and the role to 0. An
        // event-tile tap instead copies the event shown in the pager into preferences before the
        // target screen opens.
        if (accessId == 2) {
            myPreference!!.eventid = "0"
            myPreference!!.eventdetailid = "0"
            myPreference!!.staffEventRoleId = 0
        } else if (this.evntList != null) {
            // Converts the pager page to a list index. For example, page 1 gives evntList[0]. Wrap
            // page 0 gives -1, which is skipped, and the last wrap page gives evntList.size, which
            // fails pos < size; in both cases the preferences keep their earlier values.
            if (this.evntList!!.size > 0 && requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem - 1 >= 0) {

                var pos = requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem - 1
                if (pos < evntList!!.size) {
                    myPreference!!.eventid = evntList!![pos].id.toString()
                    myPreference!!.eventdetailid = evntList!![pos].eventDetailId.toString()
                    myPreference!!.staffEventRoleId = evntList!![pos].masterEventRollId
                    myPreference!!.eventname = evntList!![pos].eventName
                    myPreference!!.eventDate = getCommonEventDate(evntList!![pos].eventStartDate)

                }

            }

        }
        // Tile ids are separate per grid, so one screen can have two ids. For example, Tasks is 4
        // in the event grid and 3 in the quick-link grid, as eventList assigns them. Ids 1 and 2
        // mean the same in both grids, so those branches ignore accessId.
        if (imgId == 1) {
           val bundle = Bundle()
            // Brings the coordinates up to date from PageListActivity's static values, so the
            // incident list gets the latest location and not the one from the arguments.
            if (CreateLat != PageListActivity.CreateLat || Createlong != PageListActivity.Createlong) {
                CreateLat = PageListActivity.CreateLat
                Createlong = PageListActivity.Createlong
            }
            bundle.putDouble("CreateLat", CreateLat)
            // The bundle key here is "CreateLong", not "Createlong" as in this fragment's own
            // arguments.
            bundle.putDouble("CreateLong", Createlong)
            bundle.putBoolean("isHistory", false)
            launchWithBundle(context, IncidentNewListActivity::class.java, bundle)

        } else if (imgId == 2) {
            val b = Bundle()
            b.putDouble("CreateLat", CreateLat)
            b.putDouble("CreateLong", Createlong)
            launchWithBundle(context, InvestigationNewListActivity::class.java, b)
        } else if (imgId == 3 && accessId == 1) {
            val bundle = Bundle()
            bundle.putInt("fragmentselect", 1)
            launchWithBundle(context, PeapsListActivity::class.java, bundle)
        } else if (imgId == 3 && accessId == 2 || imgId == 4 && accessId == 1) {
            launch(context, TodoListActivity::class.java)
        } else if (imgId == 4 && accessId == 2 || imgId == 5 && accessId == 1) {
            val bundle = Bundle()
            // checkinmode is passed through as the strings "0" to "5". Here the quick-link tile 4
            // and event tile 5 (both Facilities in eventList) open the ticket list with "3".
            bundle.putString("checkinmode", "3")
            launchWithBundle(context, TicketNewListActivity::class.java, bundle)
        } else if (imgId == 6 && accessId == 1 || imgId == 5 && accessId == 2) {
            launch(context, EventTimeLineActivity1::class.java)
        } else if (imgId == 7 && accessId == 1) {
            val b = Bundle()
            b.putBoolean("ByDate", false)
            launchWithBundle(context, EventItineryListActivity::class.java, b)
        } else if (imgId == 6 && accessId == 2) {
            val b = Bundle()
            b.putBoolean("ByDate", true)
            launchWithBundle(context, EventItineryListActivity::class.java, b)
        } else if (imgId == 7 && accessId == 2) {
            launch(context, RosterListActivity::class.java)
        } else if (imgId == 9 && accessId == 2 || imgId == 8 && accessId == 1) {
            launch(context, BriefingDocumentsActivity::class.java)
        } else if (imgId == 8 && accessId == 2) {
            launch(context, AssetListActivity::class.java)
        } else if (imgId == 10 && accessId == 2 || imgId == 9 && accessId == 1) {
            val bundle = Bundle()
            bundle.putString("checkinmode", "0")
            launchWithBundle(context, StadiumCheckInActivity::class.java, bundle)
        } else if (imgId == 12 && accessId == 2 || imgId == 10 && accessId == 1) {
            launch(context, LostAndFoundActivity::class.java)
        } else if (imgId == 11 && accessId == 2) {
            // initPageView sets bookingPageAccess to 0 when a non-admin has none of the booking
            // permissions or the scan fails. Any other value opens the calendar.
            if (myPreference!!.bookingPageAccess != 0) {
                // Clears the calendar filters, switches grouping to event only, and sets the month
                // to now, so the calendar opens on the current month without leftover filters.
                myPreference!!.sectionId = "0"
                myPreference!!.statusId = "0"
                myPreference!!.zoneId = "0"
                myPreference!!.categoryId = "0"

                myPreference!!.setGroupStatus(false)
                myPreference!!.setGroupCategory(false)
                myPreference!!.setGroupEvent(true)
                myPreference!!.calendarMonthInMillis = Calendar.getInstance().getTimeInMillis()
                launch(context, BookingCalendarActivity::class.java)
            } else {
                val builder = AlertDialog.Builder(context)
                builder.setMessage("You are not authorized for this page")
                builder.setTitle("Alert !")
                builder.setCancelable(false)
                builder.setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            }
        } else if (imgId == 11 && accessId == 1) {
            val bundle = Bundle()
            bundle.putString("checkinmode", "5")
            launchWithBundle(context, StadiumCheckInActivity::class.java, bundle)
        } else if (imgId == 12 && accessId == 1) {
            val bundle = Bundle()
            bundle.putString("checkinmode", "1")
            launchWithBundle(context, StadiumCheckInActivity::class.java, bundle)
        } else if (imgId == 13 && accessId == 1) {
            val bundle = Bundle()
            bundle.putString("checkinmode", "2")
            launchWithBundle(context, StadiumCheckInActivity::class.java, bundle)
        } else if (imgId == 14 && accessId == 1) {
            val bundle = Bundle()
            bundle.putString("checkinmode", "3")
            launchWithBundle(context, StadiumCheckInActivity::class.java, bundle)
        } else if (imgId == 15 && accessId == 1) {
            val bundle = Bundle()
            bundle.putString("checkinmode", "4")
            launchWithBundle(context, StadiumCheckInActivity::class.java, bundle)
        }
    }

    override fun onLongClick(imgId: Int, accessId: Int?) {
        // showPopUp treats its first argument as the grid selector (2 picks quick links, anything
        // else the event grid) and its second as the tile id whose name goes in the title. The
        // adapter's long-press values are used in that sense, and a null accessId throws at !!.
        showPopUp(imgId, accessId!!)
    }


    override fun onClick(v: View?) {
        // Opens the editor for the event grid (1) or the quick-link grid (2). The tile id 0
        // matches no tile in either list (ids start at 1), so the title keeps its layout default.
        when (v!!.id) {
            R.id.btn_event_custom -> {
                showPopUp(1, 0)
            }
            R.id.btn_operations_custom -> {
                showPopUp(2, 0)
            }
        }
    }

    /**
     * Works out a booking access level and saves it in bookingPageAccess, which onItemClick checks
     * for quick-link tile 11. Admins always get 6. For non-admins the value comes from the
     * PagePermission JSON in pageAccess, and the result depends on the order of the entries.
     */
    private fun initPageView() {
        val pageAccess = myPreference!!.pageAccess

        // Booking page access level, derived from the event permissions for non-admin users
        var bookingpagevalue = 6
        if (!myPreference!!.isAdmin) {

            // Parsed before the try, so only failures while scanning the list fall to the catch
            // below.
            val accessList =
                Gson().fromJson<ArrayList<Login.PagePermission>>(
                    pageAccess,
                    object : TypeToken<ArrayList<Login.PagePermission>>() {}.type
                )
            try {
                // Resets the three view flags before the scan, so a permission removed since the
                // last run no longer leaves a flag at 1.
                myPreference!!.confirmPageAccess = 0
                myPreference!!.availsOnlyAccess = 0
                myPreference!!.eventListingAccess =0
                bookingpagevalue = 0
                var editOrCreateFound = false
                for (page in accessList) {
                    if (page.name == "EditEvent" && page.isValue) {
                        // The first EditEvent or CreateEvent sets 5 or 4 (or 7 when CreateEvent
                        // follows ViewEvent's 3), and the second of the pair forces 6. For
                        // example, [ViewEvent, CreateEvent] gives 3 then 7, [CreateEvent,
                        // ViewEvent] gives 4 then 7, [EditEvent, CreateEvent] gives 5 then 6, and
                        // [ViewEvent, EditEvent] gives 3 then 5.
                        bookingpagevalue = if (!editOrCreateFound) 5 else 6
                        editOrCreateFound = true
                    } else if (page.name == "CreateEvent" && page.isValue) {
                        bookingpagevalue = if (!editOrCreateFound) (if (bookingpagevalue == 3) 7 else 4) else 6
                        editOrCreateFound = true
                    } else if (page.name == "ViewEvent" && page.isValue) {
                        // ViewEvent raises values below 3 to 3 and turns 4 into 7. It leaves 5, 6
                        // and 7 unchanged, so [EditEvent, ViewEvent] stays at 5.
                        if (bookingpagevalue < 3) {
                            bookingpagevalue = 3
                        } else if (bookingpagevalue == 4) {
                            bookingpagevalue = 7
                        }
                    } else if (page.name == "ViewEventListing" && page.isValue) {
                        myPreference!!.eventListingAccess = 1
                        // The listing, avails and confirmed-only permissions only raise the floor
                        // (to 2, 1 and 2) and never lower a value already set. Each also sets its
                        // own flag to 1.
                        if (bookingpagevalue < 2) bookingpagevalue = 2
                    } else if (page.name == "ViewAvailsOnly" && page.isValue) {
                        myPreference!!.availsOnlyAccess = 1
                        if (bookingpagevalue < 1) bookingpagevalue = 1
                    } else if (page.name == "ViewConfirmedEventOnly" && page.isValue) {
                        myPreference!!.confirmPageAccess = 1
                        if (bookingpagevalue < 2) bookingpagevalue = 2
                    }
                }
            } catch (_: java.lang.Exception) {
                // Any exception during the scan gives 0, which blocks the booking calendar. Flags
                // set before the failure stay at 1.
                bookingpagevalue = 0
            }
        }
        myPreference!!.bookingPageAccess =bookingpagevalue
    }

    /**
     * Builds a bottom sheet with one chip per tile of the chosen list. Edits go into a copy
     * (tempdashaccess), so closing the sheet without Apply leaves the saved selection unchanged.
     * Apply accepts between 3 and the grid's maximum (9 quick links, 6 event tiles), saves the
     * selection, updates each tile's isChecked and rebuilds that grid.
     */
    private fun showPopUp(imgId: Int, accessId: Int) {
        val mBottomSheetDialog = BottomSheetDialog(requireContext())
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.pop_up_layout, null)


        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            Color.LTGRAY,
        )
        // A single-state list (enabled maps to light gray), used only as the chip stroke colour.
        val myList = ColorStateList(states, colors)

        if (imgId == 2) {
            val tempdashaccess = quicklinkAccess.toMutableList()
            for (i in linkAccess) {
                val chip = Chip(ContextThemeWrapper(requireContext(), R.style.CustomTheme))
                chip.text = i.displayName
                chip.setChipBackgroundColorResource(R.color.selected)
                chip.chipStrokeWidth= 2.0f
                chip.chipStrokeColor= myList
                // Only chips the user may access, or that are already selected, get isCheckable =
                // true. The rest get a gray background.
                if (i.pageAccess == true || (i.pageAccess == false && i.isChecked == true)) chip.isCheckable = true else chip.setChipBackgroundColorResource(
                    R.color.gray
                )
                // The checked state is set before the listener is attached further down, so these
                // setup changes do not run the add/remove logic.
                chip.isChecked = i.isChecked == true
                chip.isSelected = i.isChecked == true
                // The sheet title names the tile only when that tile is selected and its id equals
                // accessId.
                if (i.isChecked == true &&  i.id == accessId) layout.findViewById<TextView>(R.id.txt_title).text = "Customize Widget-${i.displayName}"

                // The tag holds the tile id as a string, which the listener adds to or removes
                // from tempdashaccess.
                chip.tag = i.id.toString()

                chip.setOnCheckedChangeListener { buttonView, isChecked ->

                    if (isChecked && !tempdashaccess.contains(buttonView.tag.toString()) && tempdashaccess.size < 9) {
                            tempdashaccess.add(buttonView.tag.toString())
                            layout.findViewById<TextView>(R.id.txt_note).visibility = View.GONE
                    }
                    else if(!isChecked && tempdashaccess.contains(buttonView.tag.toString()))
                    {
                        tempdashaccess.remove(buttonView.tag.toString())
                        layout.findViewById<TextView>(R.id.txt_note).visibility = View.GONE
                    }
                    else if (tempdashaccess.size == 9) {
                        layout.findViewById<TextView>(R.id.txt_note).text = "Note: Please select only nine"
                        buttonView.isChecked = !isChecked
                        layout.findViewById<TextView>(R.id.txt_note).visibility = View.VISIBLE

                    }
                }

                layout.findViewById<ChipGroup>(R.id.chipGroup).addView(chip)
            }

            layout.findViewById<Button>(R.id.btn_apply).setOnClickListener {
                // Fewer than three selections keeps the sheet open and shows the minimum note.
                if (tempdashaccess.size < 3) {
                    layout.findViewById<TextView>(R.id.txt_note).text = "Note: Please select minimum three"
                    layout.findViewById<TextView>(R.id.txt_note).visibility = View.VISIBLE
                } else {
                    layout.findViewById<TextView>(R.id.txt_note).visibility = View.GONE
                    // Refills the existing list rather than replacing it, so other code holding
                    // quicklinkAccess sees the new ids.
                    quicklinkAccess.clear()
                    quicklinkAccess.addAll(tempdashaccess)
                    // Saved comma-joined, the same format onViewCreated splits when the fragment
                    // is next created.
                    myPreference!!.quickLinkAccess = quicklinkAccess.joinToString(",")
                    for (i in linkAccess) {
                        i.isChecked = quicklinkAccess.contains(i.id.toString())
                    }
                    // The grid gets a fresh adapter with tiles grouped by isChecked, so selected
                    // and unselected tiles form separate groups. isExpanded is then set on the
                    // list.
                    requireView().findViewById<NoScrollExListView>(R.id.gridLayout).setAdapter( DashboardAccessAdapter(requireContext(), linkAccess.groupBy { it.isChecked },this,2))
                    requireView().findViewById<NoScrollExListView>(R.id.gridLayout).isExpanded = true

                     mBottomSheetDialog.dismiss()

                }
            }
        } else {

            // Event-grid version of the same editor, with a limit of six instead of nine.
            val tempdashaccess = dashboardAccess.toMutableList()
            for (i in eventAccess) {
                val chip = Chip(ContextThemeWrapper(requireContext(), R.style.CustomTheme))
                chip.text = i.displayName

                chip.chipStrokeWidth= 2.0f
                chip.setChipBackgroundColorResource(R.color.selected)
                chip.chipStrokeColor= myList





                if (i.pageAccess == true || (i.pageAccess == false && i.isChecked == true)) chip.isCheckable = true else chip.setChipBackgroundColorResource(
                    R.color.gray
                )
                chip.isChecked = i.isChecked == true
                chip.isSelected = i.isChecked == true
                if (i.isChecked == true && i.id == accessId) layout.findViewById<TextView>(R.id.txt_title).text = "Customize Widget - ${i.displayName}"
                chip.tag = i.id.toString()

                chip.setOnCheckedChangeListener { buttonView, isChecked ->

                    if (isChecked && !tempdashaccess.contains(buttonView.tag.toString()) && tempdashaccess.size < 6) {
                        tempdashaccess.add(buttonView.tag.toString())
                        layout.findViewById<TextView>(R.id.txt_note).visibility = View.GONE
                    }
                    else if(!isChecked && tempdashaccess.contains(buttonView.tag.toString()))
                    {
                        tempdashaccess.remove(buttonView.tag.toString())
                        layout.findViewById<TextView>(R.id.txt_note).visibility = View.GONE
                    }
                    else if (tempdashaccess.size == 6) {
                        layout.findViewById<TextView>(R.id.txt_note).text = "Note: Please select only six"
                        buttonView.isChecked = !isChecked
                        layout.findViewById<TextView>(R.id.txt_note).visibility = View.VISIBLE

                    }

                }

                layout.findViewById<ChipGroup>(R.id.chipGroup).addView(chip)
            }

            layout.findViewById<Button>(R.id.btn_apply).setOnClickListener {
                if (tempdashaccess.size < 3) {
                    layout.findViewById<TextView>(R.id.txt_note).text = "Note: Please select minimum three"
                    layout.findViewById<TextView>(R.id.txt_note).visibility = View.VISIBLE
                } else {
                    layout.findViewById<TextView>(R.id.txt_note).visibility = View.GONE
                    dashboardAccess.clear()
                    dashboardAccess.addAll(tempdashaccess)
                    // Saved comma-joined in dashboardAccess preferences.
                    myPreference!!.dashboardAccess= dashboardAccess.joinToString(",")
                    for (i in eventAccess) {
                        i.isChecked = dashboardAccess.contains(i.id.toString())
                    }
                    requireView().findViewById<NoScrollExListView>(R.id.gridLayout1).setAdapter(
                        DashboardAccessAdapter(requireContext(), eventAccess.groupBy { it.isChecked },this,1)
                    )
                    requireView().findViewById<NoScrollExListView>(R.id.gridLayout1).isExpanded = true

                    mBottomSheetDialog.dismiss()
                }
            }

        }

        // The content is set only after every chip and listener has been added to the layout.
        mBottomSheetDialog.setContentView(layout)
        mBottomSheetDialog.show()
    }

    override fun leftClick() {
        // The adapter's arrows move one page. At the wrap pages, the idle callback registered in
        // onInfinitePageChangeCallback moves the pager back to a real event.
        requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem = requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem - 1
    }


    override fun rightClick() {
        requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem = requireView().findViewById<ViewPager2>(R.id.eventsPager).currentItem + 1
    }

    /**
     * Stores the chosen event's detail id, id, name, role and formatted date in preferences, sets
     * eventstatus to "2", and opens HomeMenusActivity. The bundle key eventdetailsid carries
     * eventId, not detailid.
     */
    override fun detailsClick(detailid: Int, eventId: Int, eventName: String, eventdate: String, roleid: Int) {
        val b = Bundle()
        b.putInt("eventdetailsid", eventId)

        myPreference!!.eventdetailid = detailid.toString()
        myPreference!!.eventid = eventId.toString()
        myPreference!!.eventname = eventName
        myPreference!!.staffEventRoleId = roleid
        myPreference!!.eventDate = getCommonEventDate(eventdate)
        myPreference!!.eventstatus = "2"
        b.putString("peap", "yes")
        val isHistory = false
        b.putBoolean("isHistory", isHistory)

        val evntRollId = myPreference!!.getStaffEventRoleId()


        launchWithBundle(context, HomeMenusActivity::class.java, b)

    }

    override fun onClickViewDetails(eventName: String, reminderId: Int) {
        TODO("Not yet implemented")
    }

    override fun onClickGotoEvent(eventName: String, reminderId: Int) {
        TODO("Not yet implemented")
    }

    override fun eventList(list: ArrayList<UserEventDetails>?) {
        // The whole body sits in a try whose catch ignores any exception, so a failure leaves the
        // views and lists as far as they had got.
        try {
            if (list != null && list.size > 0) {
                val l = ArrayList<UserEventDetails>()
                for (i in list) {
                    // Keeps only events whose eventStartDate is exactly today at T00:00:00 and
                    // whose eventStatus is 1. An event starting at any other time of day, or with
                    // another status, is dropped.
                    if (i.eventStartDate.equals("${currentDate}T00:00:00") && i.eventStatus == 1) l += i
                }
                if (l.size > 0) {
                    // A new list replaces any earlier one, so a repeated callback does not pile up
                    // events.
                    this.evntList = ArrayList()
                    this.evntList!!.addAll(l)

                    dAdapter = context?.let { DashboardEventAdapter(it, this.evntList!!, this) }!!
                    requireView().findViewById<ViewPager2>(R.id.eventsPager).adapter = dAdapter
                    // Starts on page 1, the first real event, because page 0 is a wrap-around
                    // page.
                    requireView().findViewById<ViewPager2>(R.id.eventsPager).setCurrentItem(1)
                    requireView().findViewById<TextView>(R.id.no_events).visibility = View.GONE
                    requireView().findViewById<NoScrollExListView>(R.id.gridLayout1).visibility = View.VISIBLE
                    requireView().findViewById<ViewPager2>(R.id.eventsPager).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textView48).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.btn_event_custom).visibility = View.VISIBLE
                    // The + 2 counts the two wrap-around pages at the ends.
                    onInfinitePageChangeCallback(this.evntList!!.size + 2)
                }
                else{
                    // No events today: the pager, the event grid, its header and its customize
                    // button are hidden and the no-events text is shown. The quick-link grid is
                    // left as it is.
                    requireView().findViewById<TextView>(R.id.no_events).visibility = View.VISIBLE
                    requireView().findViewById<NoScrollExListView>(R.id.gridLayout1).visibility = View.GONE
                    requireView().findViewById<ViewPager2>(R.id.eventsPager).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.textView48).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.btn_event_custom).visibility = View.GONE
                }
            }
            else{
                requireView().findViewById<TextView>(R.id.no_events).visibility = View.VISIBLE
                requireView().findViewById<NoScrollExListView>(R.id.gridLayout1).visibility = View.GONE
                requireView().findViewById<ViewPager2>(R.id.eventsPager).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.textView48).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.btn_event_custom).visibility = View.GONE
            }
            // These flags record whether the permission list had EventDetailing or EventBooking
            // entries. Only the non-admin loop sets them, so the extra tiles added after the loop
            // go to every admin who is also an employee.
            var isIQVFound = false
            var isEventDetailFound = false
        val pageaccess = myPreference!!.menuPageAccess
        // The tile lists are rebuilt from scratch each time, so repeated callbacks do not add
        // duplicate tiles.
        eventAccess = ArrayList<Access>()
        linkAccess = ArrayList<Access>()
        val accessList =
            Gson().fromJson<ArrayList<Login.MobilePage>>(
                pageaccess,
                object : TypeToken<ArrayList<Login.MobilePage>>() {}.type
            )
        if (myPreference!!.isAdmin) {
            // Admins get a fixed full set with access true. Ids differ between the grids (Tasks is
            // 4 and 3, Timeline 6 and 5, Documents 8 and 9), and onItemClick's branch table
            // depends on these exact pairs. isChecked comes from the saved selections.
            eventAccess.add(Access(1, "Incidents", R.drawable.ic_incidentnew1, true, dashboardAccess.contains("1")))
            linkAccess.add(Access(1, "Incidents", R.drawable.ic_incidenticon, true, quicklinkAccess.contains("1")))
            eventAccess.add(Access(3, "Peaps", R.drawable.ic_peapsnew1, true, dashboardAccess.contains("3")))
            eventAccess.add(Access(8, "Documents", R.drawable.ic_documentsnew1, true, dashboardAccess.contains("8")))
            linkAccess.add(Access(9, "Documents", R.drawable.ic_documentsicon, true, quicklinkAccess.contains("9")))
            linkAccess.add(Access(8, "Assets", R.drawable.ic_assets, true, quicklinkAccess.contains("8")))
            eventAccess.add(Access(6, "Timeline", R.drawable.ic_timelinenew1, true, dashboardAccess.contains("6")))
            linkAccess.add(Access(5, "Timeline", R.drawable.ic_timelineicon, true, quicklinkAccess.contains("5")))
            eventAccess.add(Access(5, "Facilities", R.drawable.ic_facilitiesnew1, true, dashboardAccess.contains("5")))
            linkAccess.add(Access(4, "Facilities", R.drawable.ic_facilitiesicon, true, quicklinkAccess.contains("4")))
            eventAccess.add(Access(2, "Investigations", R.drawable.ic_invesigationnew1, true, dashboardAccess.contains("2")))
            linkAccess.add(Access(2, "Investigations", R.drawable.ic_invegation, true, quicklinkAccess.contains("2")))
            eventAccess.add(Access(4, "Tasks", R.drawable.ic_todolistnew1, true, dashboardAccess.contains("4")))
            linkAccess.add(Access(3, "Tasks", R.drawable.ic_todolist, true, quicklinkAccess.contains("3")))
            eventAccess.add(Access(10, "Lost & Found", R.drawable.ic_lostandfundnew1, true, dashboardAccess.contains("10")))
            linkAccess.add(Access(12, "Lost & Found", R.drawable.ic_lostandfound, true, quicklinkAccess.contains("12")))
            linkAccess.add(Access(7, "Compliance", R.drawable.ic_complicanceicon, true, quicklinkAccess.contains("7")))
            eventAccess.add(Access(11, "Vendor CheckIn", R.drawable.ic_vendorcheckinnew1, true, dashboardAccess.contains("11")))
            eventAccess.add(Access(12, "Venue CheckIn", R.drawable.ic_venuecheckinnew1, true, dashboardAccess.contains("12")))
            eventAccess.add(Access(13, "Assembly CheckIn", R.drawable.ic_assemblycheckinnew1, true, dashboardAccess.contains("13")))
            eventAccess.add(Access(14, "Assembly Checkout", R.drawable.ic_assemblycheckoutnew1, true, dashboardAccess.contains("14")))
            eventAccess.add(Access(15, "Venue Checkout", R.drawable.ic_venuecheckoutnew1, true, dashboardAccess.contains("15")))
            eventAccess.add(Access(9, "Employee Check", R.drawable.ic_employeecheckinnew1, true, dashboardAccess.contains("9")))
            linkAccess.add(Access(10, "Employee Check", R.drawable.ic_employeecheckicon, true, quicklinkAccess.contains("10")))
        } else {
            // Non-admins get one tile per recognised controllerName, using that page's access
            // flag. CreateIncident and unknown names add nothing, and a name that appears twice
            // adds two tiles.
            for (page in accessList) {
                when (page.controllerName) {
                    "CreateIncident" -> {

                    }
                    "IncidentList" -> {
                        eventAccess?.add(Access(1, "Incidents", R.drawable.ic_incidentnew1, page.access, dashboardAccess.contains("1")))
                        linkAccess?.add(Access(1, "Incidents", R.drawable.ic_incidenticon, page.access, quicklinkAccess.contains("1")))
                    }
                    "Investigations" -> {
                        eventAccess?.add(Access(2, "Investigations", R.drawable.ic_invesigationnew1, page.access, dashboardAccess.contains("2")))
                        linkAccess?.add(Access(2, "Investigations", R.drawable.ic_invegation, page.access, quicklinkAccess.contains("2")))
                    }
                    "PEAPs" -> {
                        eventAccess?.add(Access(3, "Peaps", R.drawable.ic_peapsnew1, page.access, dashboardAccess.contains("3")))
                    }
                    "TodoList" -> {
                        eventAccess?.add(Access(4, "Tasks", R.drawable.ic_todolistnew1, page.access, dashboardAccess.contains("4")))
                        linkAccess?.add(Access(3, "Tasks", R.drawable.ic_todolist, page.access, quicklinkAccess.contains("3")))
                    }
                    "Tickets" -> {
                        eventAccess?.add(Access(5, "Facilities", R.drawable.ic_facilitiesnew1, page.access, dashboardAccess.contains("5")))
                        linkAccess?.add(Access(4, "Facilities", R.drawable.ic_facilitiesicon, page.access, quicklinkAccess.contains("4")))
                    }
                    "EventTimeline" -> {
                        eventAccess?.add(Access(6, "Timeline", R.drawable.ic_timelinenew1, page.access, dashboardAccess.contains("6")))
                        linkAccess?.add(Access(5, "Timeline", R.drawable.ic_timelineicon, page.access, quicklinkAccess.contains("5")))
                    }
                    "Compliance" -> {
                        linkAccess?.add(Access(7, "Compliance", R.drawable.ic_complicanceicon, page.access, quicklinkAccess.contains("7")))
                    }
                    "EventDetailing" -> {
                        isEventDetailFound =true
                        // Event Detailing tiles are added only for employees, but the flag is set
                        // either way.
                        if (myPreference!!.isEmployee)
                        {
                            eventAccess?.add(Access(7, "Event Detailing", R.drawable.ic_detailing, page.access, dashboardAccess.contains("7")))
                            linkAccess?.add(Access(6, "Event Detailing", R.drawable.ic_event_detailing, page.access, quicklinkAccess.contains("6")))
                        }
                    }
                    "BriefingDocuments" -> {
                        eventAccess?.add(Access(8, "Documents", R.drawable.ic_documentsnew1, page.access, dashboardAccess.contains("8")))
                        linkAccess?.add(Access(9, "Documents", R.drawable.ic_documentsicon, page.access, quicklinkAccess.contains("9")))
                    }
                    "EmployeeCheck" -> {
                        eventAccess?.add(Access(9, "Employee Check", R.drawable.ic_employeecheckinnew1, page.access, dashboardAccess.contains("9")))
                        linkAccess?.add(Access(10, "Employee Check", R.drawable.ic_employeecheckicon, page.access, quicklinkAccess.contains("10")))
                    }
                    "VendorCheckIn" -> {
                        eventAccess?.add(Access(11, "Vendor CheckIn", R.drawable.ic_vendorcheckinnew1, page.access, dashboardAccess.contains("11")))
                    }
                    "StadiumCheckIn" -> {
                        eventAccess?.add(Access(12, "Venue CheckIn", R.drawable.ic_venuecheckinnew1, page.access, dashboardAccess.contains("12")))
                    }
                    "AssemblyCheckIn" -> {
                        eventAccess?.add(Access(13, "Assembly CheckIn", R.drawable.ic_assemblycheckinnew1, page.access, dashboardAccess.contains("13")))
                    }
                    "AssemblyCheckOut" -> {
                        eventAccess?.add(Access(14, "Assembly Checkout", R.drawable.ic_assemblycheckoutnew1, page.access, dashboardAccess.contains("14")))
                    }
                    "StadiumCheckOut" -> {
                        eventAccess?.add(Access(15, "Venue Checkout", R.drawable.ic_venuecheckoutnew1, page.access, dashboardAccess.contains("15")))
                    }
                    "EventBooking" -> {
                        // The Booking Calendar quick link (id 11) is added only for employees.
                        // onItemClick then checks bookingPageAccess before opening it.
                        if (myPreference!!.isEmployee)
                        {
                            isIQVFound = true
                            linkAccess?.add(Access(11, "Booking Calendar", R.drawable.ic_employeecheckicon, page.access, quicklinkAccess.contains("11")))
                        }
                    }
                    "LostAndFound" -> {
                        eventAccess?.add(Access(10, "Lost & Found", R.drawable.ic_lostandfundnew1, page.access, dashboardAccess.contains("10")))
                        linkAccess?.add(Access(12, "Lost & Found", R.drawable.ic_lostandfound, page.access, quicklinkAccess.contains("12")))
                    }
                    "Assets" -> {
                        linkAccess?.add(Access(8, "Assets", R.drawable.ic_assets, page.access, quicklinkAccess.contains("8")))
                    }

                }

            }
        }
        // Adds Booking Calendar when the loop did not; the inner isAdmin check limits this to
        // admins.
        if (myPreference!!.isEmployee &&!isIQVFound)
        {
            if (myPreference!!.isAdmin)
                linkAccess.add(Access(11, "Booking Calendar", R.drawable.ic_employeecheckicon, true, quicklinkAccess.contains("11")))
        }
        // Adds both Event Detailing tiles for admin employees under the same rule as Booking
        // Calendar.
        if (myPreference!!.isEmployee &&!isEventDetailFound)
        {
            if (myPreference!!.isAdmin) {
                eventAccess.add(Access(7, "Event Detailing", R.drawable.ic_detailing, true, dashboardAccess.contains("7")))
                linkAccess.add(Access(6, "Event Detailing", R.drawable.ic_event_detailing, true, quicklinkAccess.contains("6")))
            }
        }
        // The event grid gets an adapter only when there are events today. The quick-link grid
        // below is filled whether or not there are events.
        if (eventAccess.size > 0) {
            if (this.evntList != null && this.evntList!!.size > 0) {
                requireView().findViewById<NoScrollExListView>(R.id.gridLayout1).setAdapter(
                    DashboardAccessAdapter(requireContext(), eventAccess.groupBy { it.isChecked },this,1)
                )
                requireView().findViewById<NoScrollExListView>(R.id.gridLayout1).isExpanded = true
            }
        }
        if (linkAccess.size > 0) {
            requireView().findViewById<NoScrollExListView>(R.id.gridLayout).setAdapter(
                DashboardAccessAdapter(requireContext(), linkAccess.groupBy { it.isChecked },this,2)
            )
            requireView().findViewById<NoScrollExListView>(R.id.gridLayout).isExpanded = true
        }
            if (dashboardAccess.size > 0) {
                // Drops saved ids that no longer match a visible tile, so the limits counted in
                // showPopUp only count tiles the user can see. This changes only the in-memory
                // list, not the saved preference.
                dashboardAccess.retainAll(eventAccess.map { it.id.toString() })
            }
            if (dashboardAccess.size > 0) {
                dashboardAccess.retainAll(eventAccess.map { it.id.toString() })
            }
            if (quicklinkAccess.size > 0) {
                // The same pruning for quick-link ids, using linkAccess.
                quicklinkAccess.retainAll(linkAccess.map { it.id.toString() })
            }
        } catch (_: Exception) {
        }
    }

    override fun onExpansion(header: String) {
        TODO("Not yet implemented")
    }

    override fun onAvailableDetails(staffName: String, reminderId: Int, email: TextView) {
        TODO("Not yet implemented")
    }

    override fun onNotAvailableDetails(staffName: String, reminderId: Int, email: TextView) {
        TODO("Not yet implemented")
    }

    override fun onTentativeDetails(staffName: String, reminderId: Int, email: TextView) {
        TODO("Not yet implemented")
    }

    override fun onAcceptButtonDet(staffName: String, reminderId: Int, al: Button) {
        TODO("Not yet implemented")
    }

    override fun onRejectButtonDet(staffName: String, reminderId: Int, al: Button) {
        TODO("Not yet implemented")
    }

    override fun forRefresh(status: String, eventId: Int, role: Int) {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        // Only logs the lifecycle event; the dashboard is not refreshed here.
        super.onResume()
        println("onResume")
    }


    override fun onDestroy() {
        // Only logs before the normal teardown.
        println("oNDes")
        super.onDestroy()
    }


}
