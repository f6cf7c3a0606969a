/*
 * Shows itinerary items in an expandable list, grouped either by event (when the intent's "ByDate"
 * flag is true) or by required-by day, with two multi-select pickers that filter the items by
 * space and by module. On create it reads the flag, builds the view model and adapter, registers
 * observers and asks the view model for data. Each observer stores the full item list in
 * itineryList, builds the picker entries and hands the list to processData, which groups it into
 * Key rows and passes them to the adapter. Picker changes go through setDetail, which filters
 * itineryList and reruns processData. Status clicks from the adapter update itineryList locally
 * before redrawing, and processData always restarts from a copy of osubEventList.
 */
package com.telratro.venuepro.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.androidbuts.multispinnerfilter.KeyPairBoolData
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch
import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.EventItineryListAdapter
import com.telratro.venuepro.api.ItineryService
import com.telratro.venuepro.app.MyPreference
import com.telratro.venuepro.comparator.DetailingComparator
import com.telratro.venuepro.factory.ItineryModelFactory
import com.telratro.venuepro.model.apiDataModel.CommonDropDown
import com.telratro.venuepro.model.apiDataModel.DetailingStatus
import com.telratro.venuepro.model.apiDataModel.EventDetailing
import com.telratro.venuepro.model.apiDataModel.Key
import com.telratro.venuepro.model.apiDataModel.MultiCommonDropDown
import com.telratro.venuepro.model.apiDataModel.SubEventList
import com.telratro.venuepro.utils.ToastBuilder
import com.telratro.venuepro.utils.Utils
import com.telratro.venuepro.viewmodel.ItineryViewModel
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Locale
import java.util.stream.Collectors
import java.util.stream.IntStream
import kotlin.comparisons.compareValues
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

/**
 * Implements the adapter's callback interface so rows can report status and post clicks and ask
 * for the list to be hidden or shown; it also handles the back button click.
 */
class EventItineryListActivity : AppCompatActivity(), View.OnClickListener,
    EventItineryListAdapter.ItineryListCallback {

    /**
     * Set in initObjects; every method that touches it assumes onCreate has already reached
     * initObjects.
     */
    lateinit var itineryViewModel: ItineryViewModel
    private var mItineryAdapter: EventItineryListAdapter? = null
    /**
     * Full, unfiltered item list from the latest observer result. setDetail always filters from
     * this list, so picker choices never narrow an already filtered set, and onStatusClick edits
     * its entries in place.
     */
    var itineryList: ArrayList<EventDetailing>? = null
    var myPreference: MyPreference? = null
    /**
     * Raw section id strings (each picker item's type) chosen in the space picker, matched against
     * EventDetailing.sectionId in setDetail.
     */
    var ids: ArrayList<String> = ArrayList()
    /**
     * Module ids chosen in the module picker, matched against EventDetailing.moduleId in
     * setDetail.
     */
    var moduleids: ArrayList<Int> = ArrayList()
    var moduleList: ArrayList<CommonDropDown>? = null
    var spaceList: ArrayList<MultiCommonDropDown>? = null
    /**
     * Picker entries built by the observers: a numeric id and a display name, plus the raw id
     * string in type for spaces.
     */
    var moduleSpinnerList: ArrayList<KeyPairBoolData>? = null
    var spaceSpinnerList: ArrayList<KeyPairBoolData>? = null
    /**
     * Working sub event list passed to the adapter; processData rebuilds it from osubEventList on
     * every run and then appends "Common" entries to it.
     */
    var subEventList: ArrayList<SubEventList> = ArrayList()
    /**
     * Base sub event list set by the observers; processData copies it and never appends to it.
     */
    var osubEventList: ArrayList<SubEventList> = ArrayList()
    /**
     * Read from the intent before initObjects runs; it picks both the fetch call and how
     * processData groups the items.
     */
    var byDate: Boolean = false
    private val TAG = "EventItineryList"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        setContentView(R.layout.activity_event_itinery_list)
        // processBundle must run before initObjects, because initObjects reads byDate to choose
        // which fetch to start.
        processBundle()
        initObjects()
        iniCallbacks()
    }

    private fun initObjects() {
        Log.d(TAG, "onCreate: ")
        myPreference = MyPreference(this)
        // ViewModelProvider keeps one ItineryViewModel per activity scope, so the factory only
        // builds one when none exists yet.
        itineryViewModel =
            ViewModelProvider(this, ItineryModelFactory(ItineryService(this)))[ItineryViewModel::class.java]
        mItineryAdapter = EventItineryListAdapter(this, this)
        findViewById<ExpandableListView>(R.id.recyclerview_event).setAdapter(mItineryAdapter);
        // Observers are registered before the fetch below is started.
        initObserver()
        if (byDate) {
            // By-date mode sends today's date from Utils along with the flag.
            itineryViewModel.getEventItineryByDate(byDate, Utils.getCurrentDateNormal())
        } else {
            itineryViewModel.getEventItinery(byDate)
        }
    }

    private fun processBundle() {
        // Without extras, byDate stays false; with extras but no "ByDate" key, getBoolean also
        // returns false.
        intent.extras?.let {
            val bundle = intent.extras
            byDate = bundle!!.getBoolean("ByDate");
        }
    }

    private fun initObserver() {
        // Handles the fetch that returns a wrapper holding items, sub events and spaces.
        itineryViewModel.detailingList.observe(this, { itinery ->
            Log.d(TAG, "onCreate: ${itinery}")
            itineryList = itinery.bomListItems
            // Both fields point at the same server list here; processData swaps subEventList for a
            // copy before appending, so the shared list stays unchanged.
            subEventList = itinery.subEventDetails
            osubEventList = itinery.subEventDetails

            // An empty or missing item list skips both pickers and shows the empty text instead.
            if (itinery != null && itineryList != null && itineryList!!.size > 0) {
                processData(itineryList!!)
                spaceList = itinery.spaces
                if (spaceList != null && spaceList!!.size > 0) {
                    spaceSpinnerList = ArrayList<KeyPairBoolData>()
                    for ((id, name) in spaceList!!) {
                        val space = KeyPairBoolData()
                        // A space id with exactly one underscore keeps only the part after it as
                        // the numeric id, so "A_12" gives 12; any other form goes through toLong
                        // whole, so "12" gives 12 and a non-numeric id throws. The raw string is
                        // kept in type, which is what the filter compares with sectionId.
                        space.id = if (id!!.split("_").size == 2) id.split("_")[1].toLong() else id.toLong()
                        space.name = name
                        space.type = id
                        spaceSpinnerList!!.add(space)
                    }
                    if (spaceSpinnerList != null && spaceSpinnerList!!.size > 0) {
                        initSpaceSpinner(spaceSpinnerList!!)
                    } else {
                        findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).visibility = View.GONE
                    }
                } else {
                    findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).visibility = View.GONE
                }

                // The module picker always offers these four fixed entries, and their ids are what
                // setDetail compares with each item's moduleId.
                moduleList = ArrayList<CommonDropDown>()
                moduleList!!.add(CommonDropDown(1, "Stocks", null))
                moduleList!!.add(CommonDropDown(2, "Services", null))
                moduleList!!.add(CommonDropDown(3, "Tasks", null))
                moduleList!!.add(CommonDropDown(4, "Staff", null))

                if (moduleList != null && moduleList!!.size > 0) {
                    moduleSpinnerList = ArrayList<KeyPairBoolData>()
                    for ((id, name) in moduleList!!) {
                        val Module = KeyPairBoolData()
                        Module.id = id!!.toLong()
                        Module.name = name
                        moduleSpinnerList!!.add(Module)
                    }
                    if (moduleSpinnerList!!.size > 0) {
                        initModuleSpinner(moduleSpinnerList!!)
                    } else {
                        // The module picker lives in the view with id dateSpinner.
                        findViewById<MultiSpinnerSearch>(R.id.dateSpinner).visibility = View.GONE
                    }
                } else {
                    findViewById<MultiSpinnerSearch>(R.id.dateSpinner).visibility = View.GONE
                }
            } else {
                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.GONE
                findViewById<TextView>(R.id.noview).visibility = View.VISIBLE
                findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).visibility = View.GONE
                findViewById<MultiSpinnerSearch>(R.id.dateSpinner).visibility = View.GONE
            }

        })

        // Handles the fetch that returns a plain item list; here the spaces and sub events are
        // derived from the items themselves.
        itineryViewModel.eventdetailing.observe(this, { itinery ->
            Log.d(TAG, "onCreate: ${itinery}")
            itineryList = itinery
            // Fresh lists replace anything left from a previous result, so entries from the two
            // fetch paths never mix.
            spaceSpinnerList = ArrayList<KeyPairBoolData>()
            subEventList = java.util.ArrayList()
            osubEventList = java.util.ArrayList()
            if (itineryList != null && itineryList!!.size > 0) {
                // Builds one space entry per distinct (sectionId, sectionName) pair and skips
                // items with no section name; sectionId must be non-null for the kept items, or
                // the !! throws.
                itineryList!!.asSequence()
                    .filter {
                        it.sectionName != null

                    }
                    .groupBy({ Pair(it.sectionId!!.toString(), it.sectionName) }, { it })
                    .forEach { (key, value) ->
                        val space = KeyPairBoolData()
                        // Same id rule as the other observer: "A_12" gives 12, "12" gives 12, and
                        // type keeps the raw string.
                        space.id =
                            if (key.first.split("_").size == 2) key.first.split("_")[1].toLong() else key.first.toLong()
                        space.name = key.second
                        space.type = key.first
                        spaceSpinnerList!!.add(space)
                    }

                // Used only when an itinerary group has no start date, in which case today's date
                // in the default time zone becomes the fallback day.
                val cal: Calendar = Calendar.getInstance()
                val simple = SimpleDateFormat("yyyy-MM-dd")
                // Builds one sub event per distinct (eventItineraryId, eventItineraryName) pair,
                // dated at the first item's day at midnight, so a startDate of "<day>T10:30:00"
                // gives "<day>T00:00:00". Both the id and the name must be non-null.
                itineryList!!.asSequence()
                    .groupBy({ Pair(it.eventItineraryId!!, it.eventItineraryName) }, { it })
                    .forEach { (key, value) ->
                        val date = if (value[0].startDate != null) {
                            val _time = value[0].startDate!!.split("T")[0]
                            _time + "T00:00:00"
                        } else {
                            simple.format(cal.getTime()) + "T00:00:00"
                        }
                        // Each entry carries the itinerary id and name, "UnKnown" and 0 as its
                        // third and fourth values, and the same midnight value as both start and
                        // end.
                        subEventList.add(
                            SubEventList(
                                key.first,
                                key.second!!,
                                "UnKnown",
                                0,
                                date,
                                date
                            )
                        )
                    }
                // This list becomes the base that processData copies from on every later rerun,
                // including reruns from the picker filters.
                osubEventList = subEventList
                processData(itineryList!!)
                // With no named sections the space picker is hidden and the list is shown; the
                // module picker set up next makes its own view visible again.
                if (spaceSpinnerList != null && spaceSpinnerList!!.size > 0) {
                    initSpaceSpinner(spaceSpinnerList!!)
                } else {
                    findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).visibility = View.GONE
                    findViewById<MultiSpinnerSearch>(R.id.dateSpinner).visibility = View.GONE
                    findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.noview).visibility = View.GONE
                }
                moduleList = ArrayList<CommonDropDown>()
                moduleList!!.add(CommonDropDown(1, "Stocks", null))
                moduleList!!.add(CommonDropDown(2, "Services", null))
                moduleList!!.add(CommonDropDown(3, "Tasks", null))
                moduleList!!.add(CommonDropDown(4, "Staff", null))

                if (moduleList != null && moduleList!!.size > 0) {
                    moduleSpinnerList = ArrayList<KeyPairBoolData>()
                    for ((id, name) in moduleList!!) {
                        val Module = KeyPairBoolData()
                        Module.id = id!!.toLong()
                        Module.name = name
                        moduleSpinnerList!!.add(Module)
                    }
                    if (moduleSpinnerList!!.size > 0) {
                        initModuleSpinner(moduleSpinnerList!!)
                    } else {
                        findViewById<MultiSpinnerSearch>(R.id.dateSpinner).visibility = View.GONE
                    }
                }

            } else {
                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.GONE
                findViewById<TextView>(R.id.noview).visibility = View.VISIBLE
                findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).visibility = View.GONE
                findViewById<MultiSpinnerSearch>(R.id.dateSpinner).visibility = View.GONE
            }

        })
        itineryViewModel.errorMessage.observe(this, { errorMessage ->
        })

        // A null message falls back to the fixed success text.
        itineryViewModel.statusMessage.observe(this, { message ->
            ToastBuilder.build(applicationContext, (message ?: "Updated Successfully"))
        })

    }



    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Groups the given items into Key rows, keyed by event name in by-date mode or by required-by
     * day otherwise, and hands them to the adapter with the header lists; an empty list only shows
     * the empty text. Callers pass either the full itineryList or a filtered copy.
     */
    fun processData(data: ArrayList<EventDetailing>) {
        if (data.size > 0) {
            val list: ArrayList<List<EventDetailing>> = ArrayList()
            // Sub events are reset to the list the server sent before "Common" entries are
            // appended, so each rerun starts from that list; a copy is taken so the appends never
            // reach osubEventList.
            subEventList = ArrayList(osubEventList)
            // treeMap maps each group label to its Key rows. keys gets one entry per new label in
            // both modes, while eventNames and eventIds are filled only in by-date mode, at the
            // same index as keys.
            val treeMap = HashMap<String, ArrayList<Key>>()
            val keys = ArrayList<String>()
            val eventNames = ArrayList<String>()
            val eventIds = ArrayList<Int>()

            data.sortedWith(compareBy(nullsLast(naturalOrder())) { itinery -> itinery.startDate })
            data.sortedWith(compareBy(nullsLast(naturalOrder())) { itinery -> itinery.eventName })

            // By-date mode drops items with no eventName and groups the rest by (eventName,
            // sectionId, eventItineraryId), so one event name can yield several groups that all
            // append to the same treeMap list.
            if (byDate) {
                data
                    .asSequence()
                    .filter {
                        it.eventName != null

                    }
                    .groupBy({
                        Triple(
                            it.eventName!!.toString(),
                            it.sectionId,
                            it.eventItineraryId
                        )
                    }, { it })
                    .forEach { (key, value) ->
                        var itineryList: ArrayList<Key> = ArrayList<Key>()
                        // Only the first group for an event name records its header: the time
                        // after "T" in the first item's startDate (e.g. "10:30:00"), its eventName
                        // and its eventId. startDate and eventId must be non-null there.
                        if (treeMap.containsKey(key.first)) {
                            itineryList = treeMap.get(key.first)!!
                        } else {
                            keys.add(value[0].startDate!!.split("T")[1])
                            eventNames.add(value[0].eventName!!)
                            eventIds.add(value[0].eventId!!)
                        }
                        if (value.size > 0) {
                            // Items in a group are ordered by requiredBy, compared in upper case
                            // on API 24 and above, or by DetailingComparator on older devices. The
                            // API 24 path throws if any requiredBy it compares is null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Collections.sort(value, Comparator.comparing({ obj: EventDetailing -> obj.requiredBy },
                                    { o1: String?, o2: String? ->
                                        o1!!.uppercase(Locale.getDefault())
                                            .compareTo(o2!!.uppercase(Locale.getDefault()))
                                    }))
                            } else {
                                val detailingComparator = DetailingComparator()
                                Collections.sort(value, detailingComparator)
                            }
                        }

                        // An itinerary id of 0 marks items with no sub event of their own. These
                        // get a "Common" sub event named after the section ("UnKnown" if there is
                        // none) and a Key dated at the first item's day at midnight.
                        if (key.third == 0 && value.size > 0) {
                            val subeventname = value.get(0).sectionName ?: "UnKnown"
                            // A section id with one underscore uses the part after it, so "A_7"
                            // gives 7; plain "7" gives 7, and a null sectionId gives 0.
                            val skey: Int = if (key.second != null && key.second!!.split("_").size == 2) {
                                key.second!!.split("_")[1].toInt()
                            } else {
                                key.second?.toInt() ?: 0
                            }
                            val startDateTime = value.get(0).startDate!!.split("T")[0] + "T00:00:00"
                            val endDateTime = value.get(0).startDate!!.split("T")[0] + "T00:00:00"
                            subEventList.add(
                                SubEventList(
                                    0, "Common", subeventname,
                                    skey, startDateTime, endDateTime
                                )
                            )
                            itineryList.add(
                                Key(
                                    key.second,
                                    key.third,
                                    value.get(0).startDate!!.split("T")[0] + "T00:00:00",
                                    value.get(0).sectionName,
                                    value.get(0).eventItineraryName,
                                    value
                                )
                            )
                        } else {
                            // Any other group takes the start time and name of the sub event whose
                            // id equals the group's itinerary id.
                            try {
                                // Left unset when no sub event matches, so reading it throws and the catch below applies
                                lateinit var subevent: SubEventList
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    for (subEvent in subEventList) {
                                        if (subEvent.subEventId == key.third) {
                                            subevent = subEvent
                                            break
                                        }
                                    }
                                    if (subevent == null) {
                                        subevent = SubEventList(0, "", "", 0, "", "")
                                    }
                                } else {
                                    // findFirst().get() throws NoSuchElementException when no sub
                                    // event matches, which also lands in the catch below.
                                    subevent =
                                        subEventList.stream()
                                            .filter { o -> o.subEventId == key.third }.findFirst().get()
                                }

                                if (subevent != null) {
                                    itineryList.add(
                                        Key(
                                            key.second,
                                            key.third,
                                            subevent.startDateTime,
                                            value.get(0).sectionName,
                                            subevent.subEventName,
                                            value
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                // With no matching sub event, the row keeps its items but has
                                // empty section and sub event names.
                                itineryList.add(
                                    Key(
                                        key.second,
                                        key.third,
                                        value.get(0).startDate + "T00:00:00",
                                        "",
                                        "",
                                        value
                                    )
                                )
                            }
                        }

                        // Rows are ordered by startDateTime and then sectionName, both in upper
                        // case on API 24 and above, while older devices compare the raw strings.
                        // So "a" sorts before "B" on the first path but after it on the second,
                        // since 'B' is 66 and 'a' is 97. The first path throws on a null
                        // startDateTime.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            itineryList.sortWith(
                                Comparator.comparing(
                                    { obj: Key -> obj.startDateTime },
                                    { o1: String?, o2: String? ->
                                        o1!!.uppercase(Locale.getDefault())
                                            .compareTo(o2!!.uppercase(Locale.getDefault()))
                                    })
                                    .thenComparing(
                                        { obj: Key -> obj.sectionName ?: "" },
                                        { o1: String?, o2: String? ->
                                            o1!!.uppercase(Locale.getDefault())
                                                .compareTo(o2!!.uppercase(Locale.getDefault()))
                                        })
                            )
                        } else {
                            itineryList.sortWith(
                                compareBy<Key> {
                                    it.startDateTime
                                }.thenBy {
                                    it.sectionName
                                }
                            )
                        }
                        // Storing the list again is needed for a new label; for an existing label
                        // it is the same list object already in the map.
                        treeMap.put(key.first, itineryList)
                    }

                // All three header lists are reordered by the same index sort on the time strings,
                // which keeps them aligned. For example, keys ["14:00:00", "09:30:00"] sort to
                // indices [1, 0], so the second event's name and id also move first.
                val orderedKeys =
                    keys.indices
                        .sortedWith(kotlin.Comparator { a, b -> compareValues(keys[a], keys[b]) })
                        .map { keys[it] }
                        .toList()

                val orderedEventNames =
                    keys.indices
                        .sortedWith(kotlin.Comparator { a, b -> compareValues(keys[a], keys[b]) })
                        .map { eventNames[it] }
                        .toList()

                val orderedEventIds =
                    keys.indices
                        .sortedWith(kotlin.Comparator { a, b -> compareValues(keys[a], keys[b]) })
                        .map { eventIds[it] }
                        .toList()

                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.VISIBLE
                findViewById<TextView>(R.id.noview).visibility = View.GONE
                // A single header needs no reordering, so the lists go through as built.
                if (keys != null && keys.size > 1) {
                    mItineryAdapter!!.setDetailList(
                        treeMap, orderedKeys,
                        orderedEventNames, orderedEventIds, subEventList, byDate
                    )
                } else {
                    mItineryAdapter!!.setDetailList(
                        treeMap, keys, eventNames, eventIds, subEventList,
                        byDate
                    )
                }
            } else {
                // Required-by mode groups by (day part of requiredBy, sectionId, eventItineraryId)
                // and keys treeMap by that day, so every item needs a non-null requiredBy. keys
                // keeps the order in which days are first met and is not sorted.
                data
                    .asSequence()
                    .groupBy({
                        Triple(
                            it.requiredBy!!.split("T")[0],
                            it.sectionId,
                            it.eventItineraryId
                        )
                    }, { it })
                    .forEach { (key, value) ->
                        var itineryList: ArrayList<Key> = ArrayList<Key>()

                        if (treeMap.containsKey(key.first)) {
                            itineryList = treeMap.get(key.first)!!
                        } else {
                            keys.add(key.first)
                        }
                        if (value.size > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Collections.sort(value, Comparator.comparing({ obj: EventDetailing -> obj.requiredBy },
                                    { o1: String?, o2: String? ->
                                        o1!!.uppercase(Locale.getDefault())
                                            .compareTo(o2!!.uppercase(Locale.getDefault()))
                                    }))
                            } else {
                                val detailingComparator = DetailingComparator()
                                Collections.sort(value, detailingComparator)
                            }
                        }

                        // Common rows here use the requiredBy day at midnight for both the sub
                        // event dates and the Key.
                        if (key.third == 0 && value.size > 0) {
                            val subeventname = value.get(0).sectionName ?: "UnKnown"
                            var skey: Int = if (key.second != null && key.second!!.split("_").size == 2) {
                                key.second!!.split("_")[1].toInt()
                            } else {
                                key.second?.toInt() ?: 0
                            }
                            subEventList.add(
                                SubEventList(
                                    0, "Common", subeventname,
                                    skey, key.first + "T00:00:00", key.first + "T00:00:00"
                                )
                            )
                            itineryList.add(
                                Key(
                                    key.second,
                                    key.third,
                                    key.first + "T00:00:00",
                                    value.get(0).sectionName,
                                    value.get(0).eventItineraryName,
                                    value
                                )
                            )
                        } else {
                            // Unlike by-date mode, a matched row keeps the group's own
                            // eventItineraryName and takes only the start time from the sub event;
                            // no match throws into the catch.
                            try {
                                val subevent = subEventList.stream()
                                    .filter { o -> o.subEventId == key.third }.findFirst().get()
                                if (subevent != null) {
                                    itineryList.add(
                                        Key(
                                            key.second,
                                            key.third,
                                            subevent.startDateTime,
                                            value.get(0).sectionName,
                                            value.get(0).eventItineraryName,
                                            value
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                // The fallback row is dated at the requiredBy day at midnight and
                                // has empty names.
                                itineryList.add(
                                    Key(
                                        key.second,
                                        key.third,
                                        key.first + "T00:00:00",
                                        "",
                                        "",
                                        value
                                    )
                                )
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            itineryList.sortWith(
                                Comparator.comparing(
                                    { obj: Key -> obj.startDateTime },
                                    { o1: String?, o2: String? ->
                                        o1!!.uppercase(Locale.getDefault())
                                            .compareTo(o2!!.uppercase(Locale.getDefault()))
                                    })
                                    .thenComparing(
                                        { obj: Key -> obj.sectionName ?: "" },
                                        { o1: String?, o2: String? ->
                                            o1!!.uppercase(Locale.getDefault())
                                                .compareTo(o2!!.uppercase(Locale.getDefault()))
                                        })
                            )
                        } else {
                            itineryList.sortWith(
                                compareBy<Key> {
                                    it.startDateTime
                                }.thenBy {
                                    it.sectionName
                                }
                            )
                        }

                        treeMap.put(key.first, itineryList)
                    }

                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.VISIBLE
                findViewById<TextView>(R.id.noview).visibility = View.GONE
                // The event name and id lists go out empty in this mode.
                mItineryAdapter!!.setDetailList(
                    treeMap, keys, ArrayList(), ArrayList<Int>(),
                    subEventList, byDate
                )
            }
            // The adapter is told to redraw after its lists are replaced.
            mItineryAdapter!!.notifyDataSetChanged()

        } else {
            findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.GONE
            findViewById<TextView>(R.id.noview).visibility = View.VISIBLE
        }
    }

    private fun iniCallbacks() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Only the back image is handled, and view must not be null.
        when (view!!.getId()) {
            R.id.img_back -> {
                onBackPressed()
            }
        }
    }


    /**
     * Sets up the space picker; its listener runs on each selection change and refilters the list.
     */
    private fun initSpaceSpinner(spacelist: List<KeyPairBoolData>) {
        findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).setSearchEnabled(false)
        if (spacelist != null && spacelist.size > 0) {
            findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).setItems(spacelist) { items: List<KeyPairBoolData> ->
                this.ids = java.util.ArrayList()
                for (i in items.indices) {
                    if (items[i].isSelected()) {
                        this.ids.add(items[i].type)
                        Log.i(TAG, "$i : ${items[i].type} : ${this.ids}")
                    }
                }
                // Filters with the new spaces together with whatever modules are currently chosen.
                setDetail(this.ids, this.moduleids)
                // After every selection, the picker's adapter is reset to a single label entry.
                val adapter = ArrayAdapter(
                    this,
                    R.layout.row_spinner, arrayOf("By Space")
                )
                findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).adapter = adapter
            }
            findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).visibility = View.VISIBLE
        } else {
            findViewById<MultiSpinnerSearch>(R.id.spaceSpinner).visibility = View.GONE
        }
    }

    /**
     * Works like the space picker but for the four module entries and with a select-all button;
     * the chosen ids come from each item's numeric id.
     */
    private fun initModuleSpinner(modulelist: List<KeyPairBoolData>) {
        findViewById<MultiSpinnerSearch>(R.id.dateSpinner).setSearchEnabled(false)
        findViewById<MultiSpinnerSearch>(R.id.dateSpinner).setShowSelectAllButton(true)
        // The null check reads the moduleList field, which both observers fill before calling
        // here.
        if (moduleList != null && modulelist.size > 0) {
            findViewById<MultiSpinnerSearch>(R.id.dateSpinner).setItems(modulelist) { items: List<KeyPairBoolData> ->
                this.moduleids = java.util.ArrayList()
                for (i in items.indices) {
                    if (items[i].isSelected()) {
                        this.moduleids.add(items[i].id.toInt())
                    }
                }
                setDetail(this.ids, this.moduleids)
                val adapter = ArrayAdapter(
                    this,
                    R.layout.row_spinner, arrayOf("By Module")
                )
                findViewById<MultiSpinnerSearch>(R.id.dateSpinner).adapter = adapter
            }
            findViewById<MultiSpinnerSearch>(R.id.dateSpinner).visibility = View.VISIBLE
        } else {
            findViewById<MultiSpinnerSearch>(R.id.dateSpinner).visibility = View.GONE
        }
    }

    /**
     * Filters the full itineryList by the current picker choices and reruns processData on the
     * result. With both pickers set, an item must match a chosen section and a chosen module; with
     * one set, only that one applies; with none, the whole list is shown. For example, ids ["A_3"]
     * and moduleids [2] keep only items whose sectionId is "A_3" and whose moduleId is 2.
     */
    private fun setDetail(idlist: ArrayList<String>?, moduleids: ArrayList<Int>?) {
        if (idlist != null && idlist.size > 0 && moduleids != null && moduleids.size > 0) {
            var filterditinery =
                java.util.ArrayList<EventDetailing>()
            // API 24 and above filter with a stream and older devices use the loop; both keep the
            // same items.
            var filterList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itineryList!!.stream()
                    .filter({ d: EventDetailing -> idlist.contains(d.sectionId) && moduleids.contains(d.moduleId) }).collect(
                        Collectors.toList())
            } else {
                for (detailing in itineryList!!) {
                    if (idlist.contains(detailing.sectionId) && moduleids.contains(detailing.moduleId)) {
                        filterditinery.add(detailing)
                    }
                }
                filterditinery
            }

            // An empty match hides the list and shows the empty text without calling processData,
            // so the adapter keeps its previous rows.
            if (filterList != null && filterList.size > 0) {
                processData(filterList as ArrayList<EventDetailing>)
                // The adapter is set on the list again after processData has filled it.
                findViewById<ExpandableListView>(R.id.recyclerview_event).setAdapter(mItineryAdapter)
                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.VISIBLE
                findViewById<TextView>(R.id.noview).visibility = View.GONE
            } else {
                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.GONE
                findViewById<TextView>(R.id.noview).visibility = View.VISIBLE
            }
        } else if (idlist != null && idlist.size > 0) {
            var filterditinery =
                java.util.ArrayList<EventDetailing>()
            var filterList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itineryList!!.stream()
                    .filter { d -> idlist.contains(d.sectionId) }.collect(Collectors.toList())
            } else {
                for (detailing in itineryList!!) {
                    if (idlist.contains(detailing.sectionId)) {
                        filterditinery.add(detailing)
                    }
                }
                filterditinery
            }

            if (filterList != null && filterList.size > 0) {
                processData(filterList as ArrayList<EventDetailing>)
                findViewById<ExpandableListView>(R.id.recyclerview_event).setAdapter(mItineryAdapter)
                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.VISIBLE
                findViewById<TextView>(R.id.noview).visibility = View.GONE
            } else {
                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.GONE
                findViewById<TextView>(R.id.noview).visibility = View.VISIBLE
            }
        } else if (moduleids != null && moduleids.size > 0) {
            var filterlist =
                java.util.ArrayList<EventDetailing>()
            var filterditinery = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itineryList!!.stream()
                    .filter { d -> moduleids.contains(d.moduleId) }.collect(Collectors.toList())
            } else {
                for (detailing in itineryList!!) {
                    if (moduleids.contains(detailing.moduleId)) {
                        filterlist.add(detailing)
                    }
                }
                filterlist
            }

            if (filterditinery != null && filterditinery.size > 0) {
                Log.i("ngng", filterditinery.size.toString())
                processData(filterditinery as ArrayList<EventDetailing>)
                findViewById<ExpandableListView>(R.id.recyclerview_event).setAdapter(mItineryAdapter)
                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.VISIBLE
                findViewById<TextView>(R.id.noview).visibility = View.GONE
            } else {
                findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.GONE
                findViewById<TextView>(R.id.noview).visibility = View.VISIBLE
            }
        } else {
            // With nothing chosen in either picker, the full list is restored.
            processData(itineryList!!)
            findViewById<ExpandableListView>(R.id.recyclerview_event).setAdapter(mItineryAdapter)
            findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.VISIBLE
            findViewById<TextView>(R.id.noview).visibility = View.GONE
        }
    }

    /**
     * Called by the adapter when a row's status changes: it sends the change through the view
     * model, mirrors it into itineryList and redraws.
     */
    override fun onStatusClick(id: Int?, moduleId: String?, completionFlag: Int) {
        val detailingStatus = DetailingStatus(id, moduleId, completionFlag)
        // Logs the request body as JSON built by Jackson.
        Log.e("todolist", "" + jacksonObjectMapper().writeValueAsString(detailingStatus))
        itineryViewModel.setDetailingStatus(id, moduleId, completionFlag)

        // Finds the first item whose id equals the clicked id, or -1 if there is none, so only
        // that item's completionFlag changes locally.
        val index = IntStream.range(0, itineryList!!.size)
            .filter { i -> id == itineryList!![i].id }
            .findFirst()
            .orElse(-1)
        if (index != -1 && index < itineryList!!.size) {
            itineryList!![index].completionFlag = completionFlag
        }
        // The redraw uses the whole itineryList, so any filter chosen in the pickers is no longer
        // applied to the rows shown.
        processData(itineryList!!)
        if (mItineryAdapter != null && findViewById<ExpandableListView>(R.id.recyclerview_event) != null) {
            mItineryAdapter!!.notifyDataSetChanged()
        } else {
            mItineryAdapter = EventItineryListAdapter(this, this)
            findViewById<ExpandableListView>(R.id.recyclerview_event).setAdapter(mItineryAdapter);
        }
    }

    /**
     * Forwards the post action to the view model; a null id throws at the !!.
     */
    override fun onPostClick(id: Int?) {
        itineryViewModel.setDetailingPost(id!!)
    }

    /**
     * Called by the adapter to replace the list with the empty text.
     */
    override fun hideView() {
        findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.GONE
        findViewById<TextView>(R.id.noview).visibility = View.VISIBLE
    }

    /**
     * Does the reverse of hideView, showing the list and hiding the empty text.
     */
    override fun showView() {
        findViewById<ExpandableListView>(R.id.recyclerview_event).visibility = View.VISIBLE
        findViewById<TextView>(R.id.noview).visibility = View.GONE
    }
}
