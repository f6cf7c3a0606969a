/*
 * Binds one answer row of a list of PEAPsEvent items to a RecyclerView item. It shows only the
 * input widget that matches the row's actionType and fills it from actualValues. When error
 * display is on, it marks required rows that have no answer, incomplete ranges and reversed ranges
 * with a "Required" error, red text and an error background. Edits, toggles and date picks flow
 * back through PeapUpdateCallback.itemClick with the holder's current adapter position, the answer
 * text and the shared list. Dates are shown in Utils.sformat but reported as MM/dd/yyyy, and both
 * kinds of range are reported as "from,to".
 */
package com.telratro.venuepro.holder

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telratro.venuepro.R
import com.telratro.venuepro.activities.CreateNewIncidentActivity
import com.telratro.venuepro.callbacks.PeapUpdateCallback
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent
import com.telratro.venuepro.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds one row's views and acts as its own click and switch listener, so every listener set in
 * bindViewHolder for clicks or the switch ends in onClick or onCheckedChanged. mDepartList goes
 * unchanged into every callback, and mContext is used for the spinner adapter, the error drawable
 * and the date dialogs.
 */
class AssetUpdateHolder(itemView: View, private val mCallback: PeapUpdateCallback, val mDepartList: ArrayList<PEAPsEvent>, val  mContext : Context) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Copied from each bind's showErrorMsg and read only inside bindViewHolder. It decides whether
     * the missing-answer marks are drawn; the date and number range order checks do not depend on
     * it.
     */
    private var showErrorMessage = false
    /** The answer fields' own text colours, given back when a row's error marks are cleared. */
    private val answerTextColors = itemView.findViewById<EditText>(R.id.txt_textbox).textColors
    /** Set once the first bind has added the field watchers. */
    private var watchersAdded = false
    /**
     * Hides every answer widget and clears its marks before showing the one that matches
     * actionType, because a recycled holder still shows the previous row's layout. An actionType
     * with no branch below, such as 5 or 11, leaves every answer widget hidden. The listeners are
     * wired at the end, after the widgets are filled.
     */
    fun bindViewHolder(rosterlist: PEAPsEvent, showErrorMsg: Boolean) {
        showErrorMessage = showErrorMsg
        itemView.findViewById<TextView>(R.id.txt_itemname).text = rosterlist.peaPsItemName
        itemView.findViewById<EditText>(R.id.txt_textbox).visibility = View.GONE
        itemView.findViewById<EditText>(R.id.txt_multiline_textbox).visibility = View.GONE
        itemView.findViewById<Spinner>(R.id.spinner_select).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.layout_multi_select).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.layout_toggle).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.txt_date).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.layout_date_range).visibility = View.GONE
        itemView.findViewById<EditText>(R.id.txt_numberic_textbox).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.layout_numberic_range).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.layout_document).visibility = View.GONE
        // The error marks of an earlier row are cleared the same way.
        itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background = null
        // Each answer text field loses its error icon and gets back the colour read at
        // construction, so a red mark from a row bound earlier does not carry over to this one.
        for (id in intArrayOf(R.id.txt_textbox, R.id.txt_multiline_textbox, R.id.txt_multi_select, R.id.txt_date, R.id.txt_from_date,
                R.id.txt_to_date, R.id.txt_numberic_textbox, R.id.txt_from_numberic, R.id.txt_to_numberic, R.id.txt_document_path)) {
            itemView.findViewById<TextView>(id).error = null
            itemView.findViewById<TextView>(id).setTextColor(answerTextColors)
        }
        // Most branches below test for a missing answer the same way. Only null or the empty
        // string counts as missing, and a mark is drawn only when showErrorMessage and isRequired
        // are both true.
        when (rosterlist.actionType) {
            //"Text Box"
            1 -> {
                itemView.findViewById<EditText>(R.id.txt_textbox).visibility =
                    View.VISIBLE
                itemView.findViewById<EditText>(R.id.txt_textbox).setText(
                    Utils.getValueOrDefault(rosterlist.actualValues, ""))
                if (showErrorMessage && rosterlist.isRequired && (rosterlist.actualValues == null || rosterlist.actualValues == "")) {
                    itemView.findViewById<EditText>(R.id.txt_textbox).error = "Required"
                    itemView.findViewById<EditText>(R.id.txt_textbox).setTextColor(Color.RED)
                    itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                        ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                }
            }
            //"Paragraph"
            2 -> {
                itemView.findViewById<EditText>(R.id.txt_multiline_textbox).visibility =
                    View.VISIBLE
                itemView.findViewById<EditText>(R.id.txt_multiline_textbox).setText(
                    Utils.getValueOrDefault(rosterlist.actualValues, ""))
                if (showErrorMessage && rosterlist.isRequired && (rosterlist.actualValues == null || rosterlist.actualValues == "")) {
                    itemView.findViewById<EditText>(R.id.txt_multiline_textbox).error = "Required"
                    itemView.findViewById<EditText>(R.id.txt_multiline_textbox).setTextColor(Color.RED)
                    itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                        ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                }
            }
            //"Pick List"
            3 -> {
                itemView.findViewById<Spinner>(R.id.spinner_select).visibility =
                    View.VISIBLE
                // Utils.stringToList turns optionValues into the spinner's entries, and the stored
                // answer selects the entry whose text equals it.
                val stringList = rosterlist.optionValues
                if (stringList !== "") {
                    val itemValueList = Utils.stringToList(stringList)
                    val mSpnItemCategory = mContext.let {
                        ArrayAdapter(
                            it, R.layout.custom_spinner_item, R.id.custom_spinner_item, itemValueList)
                    }
                    itemView.findViewById<Spinner>(R.id.spinner_select).adapter = mSpnItemCategory
                    // indexOf gives -1 when the stored answer is not among the entries, which
                    // includes a row with no stored answer.
                    itemView.findViewById<Spinner>(R.id.spinner_select).setSelection(itemValueList.indexOf(
                        Utils.getValueOrDefault(rosterlist.actualValues, "")))
                }
                if (showErrorMessage && rosterlist.isRequired && (rosterlist.actualValues == null || rosterlist.actualValues == "")) {
                    // The highlight is drawn on the spinner's current selected view, so it only
                    // marks what is shown at bind time. There is none before the spinner is laid
                    // out or with no stored answer; then only the background is marked.
                    val errorText =
                        itemView.findViewById<Spinner>(R.id.spinner_select).selectedView as TextView?
                    errorText?.setTextColor(Color.RED) //just to highlight that this is an error
                    errorText?.error = "Required"
                    itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                        ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                }
            }
            //"Multi Select"
            4 -> {
                itemView.findViewById<LinearLayout>(R.id.layout_multi_select).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.txt_multi_select).text =
                    Utils.getValueOrDefault(rosterlist.actualValues, "")

                if (showErrorMessage && rosterlist.isRequired && (rosterlist.actualValues == null || rosterlist.actualValues == "")) {
                    itemView.findViewById<TextView>(R.id.txt_multi_select).error = "Required"
                    itemView.findViewById<TextView>(R.id.txt_multi_select).setTextColor(Color.RED)
                    itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                        ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                }
            }
            //"Toggle"
            6 -> {
                itemView.findViewById<LinearLayout>(R.id.layout_toggle).visibility =
                    View.VISIBLE
                // Only the exact texts Yes and True turn the switch on; anything else, null
                // included, turns it off. On later binds the listener is already set, so a change
                // made here is reported through onCheckedChanged as Yes or No.
                if (rosterlist.actualValues != null && (rosterlist.actualValues == "Yes" || rosterlist.actualValues == "True")) {
                    itemView.findViewById<SwitchCompat>(R.id.switch_toogle).isChecked = true
                } else {
                    itemView.findViewById<SwitchCompat>(R.id.switch_toogle).isChecked = false
                }
            }
            //"Date"
            7 -> {
                itemView.findViewById<TextView>(R.id.txt_date).visibility = View.VISIBLE
                // "0" and the empty string are both treated as no date, and the field is cleared.
                // The value is stored as MM/dd/yyyy (the watcher reports it so) and shown in
                // Utils.sformat; a value that does not parse is shown as it is.
                if (rosterlist.actualValues != null && rosterlist.actualValues != "0" && rosterlist.actualValues.length != 0) {
                    // With a Utils.sformat of dd/MM/yyyy, for example, a stored 12/25/2024 is
                    // shown as 25/12/2024.
                    var sdf: SimpleDateFormat = SimpleDateFormat(Utils.sformat, Locale.getDefault())
                    try {
                        // A stored text in another shape, such as 2024-12-25, makes the parse
                        // throw and is shown as stored by the catch below.
                        val s = sdf.format(SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(rosterlist.actualValues)!!)
                        itemView.findViewById<TextView>(R.id.txt_date).text = Utils.getValueOrDefault(s, "")
                    } catch (e: Exception) {
                        itemView.findViewById<TextView>(R.id.txt_date).text =
                            Utils.getValueOrDefault(rosterlist.actualValues, "")
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.txt_date).text = ""
                }
                if (showErrorMessage && rosterlist.isRequired && (rosterlist.actualValues == null || rosterlist.actualValues == "")) {
                    itemView.findViewById<TextView>(R.id.txt_date).error = "Required"
                    itemView.findViewById<TextView>(R.id.txt_date).setTextColor(Color.RED)
                    itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                        ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                }
            }
            //"Date Range"
            8 -> {
                println("getActvalues" + rosterlist.actualValues)
                itemView.findViewById<LinearLayout>(R.id.layout_date_range).visibility =
                    View.VISIBLE
                val str = Utils.getValueOrDefault(rosterlist.actualValues, "")
                // Commas and hyphens both split the range, so "12/01/2024,12/31/2024" and
                // "12/01/2024-12/31/2024" each give two parts. An empty answer gives a single
                // empty part.
                val itemValueList =
                    str.split("[,-]".toRegex()).toTypedArray()
                val outFormat: SimpleDateFormat =
                    SimpleDateFormat(Utils.sformat, Locale.getDefault())
                // Each end is stored as MM/dd/yyyy, as the watchers report it, and shown in
                // Utils.sformat.
                val storedFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

                if (itemValueList.size > 0) {
                    // A stored "0" stands for no start date, so the field is left empty and shows
                    // its "From Date" hint; the watchers then never report the placeholder.
                    if (itemValueList[0] != "0") {
                        // A start that does not parse as MM/dd/yyyy is shown trimmed, exactly as
                        // stored.
                        try {
                            itemView.findViewById<TextView>(R.id.txt_from_date).text =
                                outFormat.format(storedFormat.parse(itemValueList[0].trim { it <= ' ' })!!)
                        } catch (e: Exception) {
                            itemView.findViewById<TextView>(R.id.txt_from_date).text =
                                itemValueList[0].trim { it <= ' ' }
                        }
                    } else itemView.findViewById<TextView>(R.id.txt_from_date).text = ""
                }
                // The end date is shown only when a second part exists; otherwise the field is
                // cleared, so a recycled row shows no old date.
                if (itemValueList.size > 1) {
                    try {
                        itemView.findViewById<TextView>(R.id.txt_to_date).text =
                            outFormat.format(storedFormat.parse(itemValueList[1].trim { it <= ' ' })!!)
                    } catch (e: Exception) {
                        itemView.findViewById<TextView>(R.id.txt_to_date).text =
                            itemValueList[1].trim { it <= ' ' }
                    }
                } else itemView.findViewById<TextView>(R.id.txt_to_date).text = ""
                // With one part, the end field is marked. Any part count other than two also marks
                // the background, so an empty answer, which splits into one empty part, gets both
                // marks.
                if (showErrorMessage && rosterlist.isRequired) {
                    if (itemValueList.size == 0) {
                        itemView.findViewById<TextView>(R.id.txt_from_date).error = "Required"
                        itemView.findViewById<TextView>(R.id.txt_from_date)
                            .setTextColor(Color.RED)
                        itemView.findViewById<TextView>(R.id.txt_to_date).error = "Required"
                        itemView.findViewById<TextView>(R.id.txt_to_date).setTextColor(Color.RED)
                    }
                    if (itemValueList.size == 1) {
                        itemView.findViewById<TextView>(R.id.txt_to_date).error = "Required"
                        itemView.findViewById<TextView>(R.id.txt_to_date).setTextColor(Color.RED)
                    }
                    if (itemValueList.size != 2) {
                        itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                            ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                    }
                }
                // Flag a range whose start date lies after its end date
                if (itemValueList.size == 2) {
                    // A part that does not parse as MM/dd/yyyy throws ParseException, which is
                    // swallowed, so such a range is never order-checked.
                    try {
                        val startDateStr: Date =
                            storedFormat.parse(itemValueList[0].trim { it <= ' ' })
                        val endDateStr: Date =
                            storedFormat.parse(itemValueList[1].trim { it <= ' ' })
                        // compareTo above zero means the start is later, as in
                        // 12/31/2024,12/01/2024, and the end field is then marked with the same
                        // Required text. Equal dates are not marked. This check runs even when
                        // showErrorMessage is off.
                        if (startDateStr.compareTo(endDateStr) > 0) {
                            itemView.findViewById<TextView>(R.id.txt_to_date).error = "Required"
                            itemView.findViewById<TextView>(R.id.txt_to_date)
                                .setTextColor(Color.RED)
                            itemView.findViewById<LinearLayout>(R.id.layout_item_answer)
                                .background =
                                ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                        }
                    } catch (e: ParseException) {
                    }
                }
            }
            //"Numbers only"
            9 -> {
                itemView.findViewById<EditText>(R.id.txt_numberic_textbox).visibility =
                    View.VISIBLE
                itemView.findViewById<EditText>(R.id.txt_numberic_textbox).setText(
                    Utils.getValueOrDefault(rosterlist.actualValues, ""))
                if (showErrorMessage && rosterlist.isRequired && (rosterlist.actualValues == null || rosterlist.actualValues == "")) {
                    itemView.findViewById<EditText>(R.id.txt_numberic_textbox).error = "Required"
                    itemView.findViewById<EditText>(R.id.txt_numberic_textbox).setTextColor(Color.RED)
                    itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                        ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                }
            }
            //"Number Range"
            10 -> {
                itemView.findViewById<LinearLayout>(R.id.layout_numberic_range).visibility =
                    View.VISIBLE
                val str = Utils.getValueOrDefault(rosterlist.actualValues, "")
                // Only commas separate the two bounds, so "5,10" yields ["5", "10"]. An empty
                // value yields a single empty element, and the to field is then shown empty.
                val itemValueList = str.split(",".toRegex())
                    .toTypedArray()
                if (itemValueList.size > 0) {
                    // A lone 0 is a placeholder. The from field is emptied and shows 0 as its
                    // hint, so its watcher reports an empty bound rather than the placeholder.
                    if (itemValueList[0].trim { it <= ' ' } == "0" && itemValueList.size == 1) {
                        itemView.findViewById<EditText>(R.id.txt_from_numberic).setText("")
                        itemView.findViewById<EditText>(R.id.txt_from_numberic).hint =
                            itemValueList[0].trim { it <= ' ' }
                    } else itemView.findViewById<EditText>(R.id.txt_from_numberic).setText(
                        itemValueList[0].trim { it <= ' ' })
                }
                if (itemValueList.size > 1) {
                    itemView.findViewById<EditText>(R.id.txt_to_numberic).visibility = View.VISIBLE
                    itemView.findViewById<EditText>(R.id.txt_to_numberic).setText(itemValueList[1].trim { it <= ' ' })
                } else {
                    itemView.findViewById<EditText>(R.id.txt_to_numberic).visibility = View.VISIBLE
                    itemView.findViewById<EditText>(R.id.txt_to_numberic).setText("")
                }
                // With one bound only, the to field is marked.
                if (showErrorMessage && rosterlist.isRequired) {
                    // An answer with no comma, such as 5 alone, gives one bound, so the to field
                    // is marked.
                    if (itemValueList.size == 1) {
                        itemView.findViewById<EditText>(R.id.txt_to_numberic).error = "Required"
                        itemView.findViewById<EditText>(R.id.txt_to_numberic).setTextColor(Color.RED)
                        itemView.findViewById<EditText>(R.id.txt_to_numberic).visibility = View.VISIBLE
                    }
                    // The background is marked whenever the from field ends up empty. That
                    // includes the lone 0 placeholder, an empty answer and an answer starting with
                    // a comma, such as ",10".
                    if (itemValueList.size == 0 || itemView.findViewById<EditText>(R.id.txt_from_numberic).text.toString() == ""
                    ) {
                        itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                            ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                    }
                }
                // Flag a range whose lower bound is greater than its upper bound
                try {
                    if (itemValueList.size == 2) {
                        // toInt throws NumberFormatException on a bound that is not a whole
                        // number, such as 2.5 or a blank. The catch then logs the row and skips
                        // the order check. For "10,5", the lower bound exceeds the upper, so the
                        // to field is marked.
                        val startDateStr: Int = itemValueList[0].trim { it <= ' ' }.toInt()
                        val endDateStr: Int = itemValueList[1].trim { it <= ' ' }.toInt()
                        if (startDateStr > endDateStr) {
                            itemView.findViewById<EditText>(R.id.txt_to_numberic).error = "Required"
                            itemView.findViewById<EditText>(R.id.txt_to_numberic)
                                .setTextColor(Color.RED)
                            itemView.findViewById<LinearLayout>(R.id.layout_item_answer)
                                .background =
                                ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(
                        "hhhhhh",
                        itemValueList.size.toString() + "," + itemValueList + "," + rosterlist.actualValues
                    )
                }
            }
            //"Document"
            12 -> {
                itemView.findViewById<LinearLayout>(R.id.layout_document).visibility =
                    View.VISIBLE
                // The document path is shown as stored. Choosing a file is handed to the callback
                // from onClick.
                itemView.findViewById<TextView>(R.id.txt_document_path).text =
                    Utils.getValueOrDefault(rosterlist.actualValues, "")

                if (showErrorMessage && rosterlist.isRequired && (rosterlist.actualValues == null || rosterlist.actualValues == "")) {
                    itemView.findViewById<TextView>(R.id.txt_document_path).error = "Required"
                    itemView.findViewById<TextView>(R.id.txt_document_path)
                        .setTextColor(Color.RED)
                    itemView.findViewById<LinearLayout>(R.id.layout_item_answer).background =
                        ContextCompat.getDrawable(mContext, R.drawable.rounded_corners_error)
                }
            }
        }
        // Each of these points at this holder, so setting them on every bind installs the same
        // listener again. onClick tells the views apart by identity.
        itemView.findViewById<TextView>(R.id.txt_select_multiselect).setOnClickListener(this)
        itemView.findViewById<SwitchCompat>(R.id.switch_toogle).setOnCheckedChangeListener(this)
        itemView.findViewById<TextView>(R.id.txt_date).setOnClickListener(this)
        itemView.findViewById<TextView>(R.id.txt_from_date).setOnClickListener(this)
        itemView.findViewById<TextView>(R.id.txt_to_date).setOnClickListener(this)
        itemView.findViewById<TextView>(R.id.txt_document_upload).setOnClickListener(this)
        // setFilters replaces the field's whole filter list, so EMOJI_FILTER is the only filter
        // each of these fields keeps. A filter given in the layout does not stay unless it is
        // added here.
        itemView.findViewById<EditText>(R.id.txt_textbox)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
        itemView.findViewById<EditText>(R.id.txt_multiline_textbox)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
        itemView.findViewById<EditText>(R.id.txt_numberic_textbox)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
        itemView.findViewById<EditText>(R.id.txt_from_numberic)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
        itemView.findViewById<EditText>(R.id.txt_to_numberic)
            .setFilters(arrayOf<InputFilter>(CreateNewIncidentActivity.EMOJI_FILTER))
        // The watchers and the pick list's listener below are added on the first bind only; they
        // read the row's position and texts when they fire.
        if (watchersAdded) return
        // The flag belongs to the holder, so each holder adds its watchers once. On the first bind
        // they are added after the texts are filled, so that fill is not reported. On later binds,
        // the setText calls above fire them and report the shown value back through itemClick.
        watchersAdded = true
        itemView.findViewById<TextView>(R.id.txt_date).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                var dateText: String =
                    itemView.findViewById<TextView>(R.id.txt_date).getText().toString()
                // Swap the first two parts so the value is reported as MM/dd/yyyy
                if (Utils.sformat != "MM/dd/yyyy") {
                    val datePartsprss =
                        itemView.findViewById<TextView>(R.id.txt_date).text.toString().split("/")
                            .toTypedArray()
                    // For example, 25/12/2024 becomes 12/25/2024. An empty field splits into a
                    // single part, so it is reported as the empty string.
                    if (datePartsprss.size == 3) dateText = (datePartsprss[1] + "/"
                            + datePartsprss[0] + "/"
                            + datePartsprss[2])
                }
                // adapterPosition is read at the moment the text changes, so the answer goes to
                // the row this holder shows now.
                mCallback.itemClick(adapterPosition, dateText, mDepartList)
            }
        })
        itemView.findViewById<TextView>(R.id.txt_from_date)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                // Reads both ends, swaps each one the same way as the single date, and reports
                // them together as "from,to", for example "12/01/2024,12/31/2024". An empty end
                // still leaves the comma, as in "12/01/2024,".
                override fun afterTextChanged(s: Editable) {
                    var firstDateText: String =
                        itemView.findViewById<TextView>(R.id.txt_from_date).getText().toString()
                    var secondDateText: String =
                        itemView.findViewById<TextView>(R.id.txt_to_date).getText().toString()
                    if (Utils.sformat != "MM/dd/yyyy") {
                        val datePartsprss =
                            firstDateText
                                .split("/").toTypedArray()
                        if (datePartsprss.size == 3) firstDateText = (datePartsprss[1] + "/"
                                + datePartsprss[0] + "/"
                                + datePartsprss[2])
                        val datePartsprss1 =
                            secondDateText
                                .split("/").toTypedArray()
                        if (datePartsprss1.size == 3) secondDateText = (datePartsprss1[1] + "/"
                                + datePartsprss1[0] + "/"
                                + datePartsprss1[2])
                    }
                    mCallback.itemClick(
                        adapterPosition,
                        String.format("%s,%s", firstDateText, secondDateText),
                        mDepartList
                    )
                }
            })
        itemView.findViewById<TextView>(R.id.txt_to_date).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Repeats the from-date watcher's steps, so a change to either end reports the full
            // pair.
            override fun afterTextChanged(s: Editable) {
                var firstDateText: String =
                    itemView.findViewById<TextView>(R.id.txt_from_date).getText().toString()
                var secondDateText: String =
                    itemView.findViewById<TextView>(R.id.txt_to_date).getText().toString()
                if (Utils.sformat != "MM/dd/yyyy") {
                    val datePartsprss =
                        firstDateText
                            .split("/").toTypedArray()
                    if (datePartsprss.size == 3) firstDateText = (datePartsprss[1] + "/"
                            + datePartsprss[0] + "/"
                            + datePartsprss[2])
                    val datePartsprss1 =
                        secondDateText
                            .split("/").toTypedArray()
                    if (datePartsprss1.size == 3) secondDateText = (datePartsprss1[1] + "/"
                            + datePartsprss1[0] + "/"
                            + datePartsprss1[2])
                }
                mCallback.itemClick(
                    adapterPosition,
                    String.format("%s,%s", firstDateText, secondDateText),
                    mDepartList
                )
            }
        })
        // Text and paragraph answers are reported as typed, with one callback for every change to
        // the field.
        itemView.findViewById<EditText>(R.id.txt_textbox).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                mCallback.itemClick(
                    adapterPosition, itemView.findViewById<EditText>(R.id.txt_textbox)
                        .getText().toString(), mDepartList
                )
            }
        })
        itemView.findViewById<EditText>(R.id.txt_multiline_textbox)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    mCallback.itemClick(
                        adapterPosition, itemView.findViewById<EditText>(R.id.txt_multiline_textbox)
                            .getText().toString(), mDepartList
                    )
                }
            })
        // Reports the text of the chosen entry. The item is read back from the spinner rather than
        // taken from the position argument.
        itemView.findViewById<Spinner>(R.id.spinner_select).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedFromList: String =
                        itemView.findViewById<Spinner>(R.id.spinner_select).getSelectedItem()
                            .toString()
                    mCallback.itemClick(adapterPosition, selectedFromList, mDepartList)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        // Numbers-only answers are reported as typed; this holder does no numeric check on them.
        itemView.findViewById<EditText>(R.id.txt_numberic_textbox)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    mCallback.itemClick(
                        adapterPosition, itemView.findViewById<EditText>(R.id.txt_numberic_textbox)
                            .getText().toString(), mDepartList
                    )
                }
            })
        itemView.findViewById<EditText>(R.id.txt_from_numberic)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // A change to either bound reports both as "from,to". For example, 5 and 10 give
                // "5,10", which the bind splits on the comma; an empty to field gives "5,".
                override fun afterTextChanged(s: Editable) {
                    val fromStr: String =
                        itemView.findViewById<EditText>(R.id.txt_from_numberic).getText()
                            .toString()
                    val toString: String =
                        itemView.findViewById<EditText>(R.id.txt_to_numberic).getText().toString()
                    mCallback.itemClick(
                        adapterPosition,
                        String.format("%s,%s", fromStr, toString),
                        mDepartList
                    )
                }
            })
        itemView.findViewById<EditText>(R.id.txt_to_numberic)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    val fromStr: String =
                        itemView.findViewById<EditText>(R.id.txt_from_numberic).getText()
                            .toString()
                    val toString: String =
                        itemView.findViewById<EditText>(R.id.txt_to_numberic).getText().toString()
                    mCallback.itemClick(
                        adapterPosition,
                        String.format("%s,%s", fromStr, toString),
                        mDepartList
                    )
                }
            })
    }

    /**
     * Opens a date dialog for the to-date field. It starts on the date already in the field,
     * parsed in Utils.sformat. If the text is empty or does not parse, ParseException is printed
     * and the dialog opens on today. The picked date replaces the field's text, which fires that
     * field's watcher.
     */
    private fun mDatePicker1(textView: TextView?) {
        val calendar: Calendar = Calendar.getInstance()
        var year: Int = calendar.get(Calendar.YEAR)
        var mMonth: Int = calendar.get(Calendar.MONTH)
        var mDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // The dialog's listener writes the date text it builds into this array's only slot.
        val date_String: Array<String> = arrayOf("")

        // No Locale is passed here, so the parse uses the default locale.
        val sdf: SimpleDateFormat = SimpleDateFormat(Utils.sformat)
        if (textView != null && textView.text !== "") {
            try {
                val date: Date = sdf.parse(textView.text.toString())!!
                // Date.month is zero-based, as DatePickerDialog expects.
                year = date.year + 1900
                mMonth = date.month
                mDay = date.date
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        val onDateSetListener: DatePickerDialog.OnDateSetListener =
            DatePickerDialog.OnDateSetListener({ view: DatePicker?, year2: Int, monthOfYear2: Int, dayOfMonth2: Int ->
                val monthOfYear: Int = monthOfYear2;
                val dayOfMonth: Int = dayOfMonth2;
                val mYear: Int = year2;

                // monthOfYear comes from the dialog zero-based, hence the plus one. The text is
                // built as MM/dd/yyyy; for example, March 5 2024 gives 03/05/2024. It is then
                // parsed again so that it can be written in Utils.sformat.
                if ((monthOfYear > 9) && (dayOfMonth < 9)) {
                    date_String[0] = String.format("%d/0%d/%d", monthOfYear + 1, dayOfMonth, mYear)
                } else if ((monthOfYear < 9) && (dayOfMonth > 9)) {
                    date_String[0] = String.format("0%d/%d/%d", monthOfYear + 1, dayOfMonth, mYear)
                } else if ((monthOfYear < 9) && (dayOfMonth < 9)) {
                    date_String[0] =
                        "0" + (monthOfYear + 1) + "/0" + dayOfMonth + "/" + mYear
                } else {
                    date_String[0] =
                        (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + mYear
                }
                // Re-format the picked MM/dd/yyyy date into the app's display format
                val desFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

                var date_Format: Date? = null
                // If the built text does not parse, ParseException is printed and the MM/dd/yyyy
                // text is written unchanged.
                try {
                    date_Format = desFormat.parse(date_String[0])
                    date_String[0] =
                        SimpleDateFormat(Utils.sformat, Locale.getDefault()).format(
                            date_Format!!
                        )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                textView!!.text = date_String[0]

            })

        val datePickerDialog: DatePickerDialog =
            DatePickerDialog(
                mContext,
                onDateSetListener,
                year,
                mMonth,
                mDay
            )
        datePickerDialog.show()
    }

    /**
     * Opens the date dialog for the single date field and the from-date field, using the same
     * start-date, build and re-format steps as mDatePicker1.
     */
    private fun mDatePicker(textView: TextView?) {
        val calendar: Calendar = Calendar.getInstance()
        var year: Int = calendar.get(Calendar.YEAR)
        var mMonth: Int = calendar.get(Calendar.MONTH)
        var mDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val date_String: Array<String> = arrayOf("")
        val sdf: SimpleDateFormat = SimpleDateFormat(Utils.sformat)
        if (textView != null && textView.text.toString() !== "") {
            try {
                val date: Date = sdf.parse(textView.text.toString())!!
                // Date.year counts from 1900, so a parsed 2024 is held as 124 and turned back into
                // 2024 here. The month stays zero-based, which is what the dialog expects.
                year = date.year + 1900
                mMonth = date.month
                mDay = date.date
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        val onDateSetListener: DatePickerDialog.OnDateSetListener =
            DatePickerDialog.OnDateSetListener({ view: DatePicker?, year2: Int, monthOfYear2: Int, dayOfMonth2: Int ->
                val monthOfYear = monthOfYear2
                val dayOfMonth = dayOfMonth2
                val mYear = year2
                // Zero-pads the month and day before the text is parsed again. For example,
                // November 3 2024, with month index 10, gives 11/03/2024.
                if (monthOfYear > 9 && dayOfMonth < 9) {
                    date_String[0] = String.format("%d/0%d/%d", monthOfYear + 1, dayOfMonth, mYear);
                } else if (monthOfYear < 9 && dayOfMonth > 9) {
                    date_String[0] = String.format("0%d/%d/%d", monthOfYear + 1, dayOfMonth, mYear);
                } else if (monthOfYear < 9 && dayOfMonth < 9) {
                    date_String[0] =
                        "0" + (monthOfYear + 1) + "/0" + dayOfMonth + "/" + mYear;
                } else {
                    date_String[0] =
                        (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + mYear;
                }
                // Re-format the picked MM/dd/yyyy date into the app's display format
                val desFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                var date_Format: Date? = null
                try {
                    date_Format = desFormat.parse(date_String[0])
                    date_String[0] =
                        SimpleDateFormat(Utils.sformat, Locale.getDefault()).format(
                            date_Format!!
                        )
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Setting the text fires the field's watcher, which reports the date to the
                // callback as MM/dd/yyyy.
                textView!!.text = date_String[0]
            })

        val datePickerDialog: DatePickerDialog =
            DatePickerDialog(
                mContext,
                onDateSetListener,
                year,
                mMonth,
                mDay
            )
        datePickerDialog.show()
    }

    /**
     * Views are matched by identity against fresh lookups. Multi-select and document upload are
     * handed to the callback with the row position and the list. The three date fields open a
     * dialog, the to-date field through mDatePicker1.
     */
    override fun onClick(view: View?) {
        if (view === itemView.findViewById<TextView>(R.id.txt_select_multiselect)) mCallback.oMultiSelect(
            adapterPosition, mDepartList
        ) else if (view === itemView.findViewById<TextView>(R.id.txt_date)) {
            mDatePicker(itemView.findViewById<TextView>(R.id.txt_date))
        } else if (view === itemView.findViewById<TextView>(R.id.txt_from_date)) {
            mDatePicker(itemView.findViewById<TextView>(R.id.txt_from_date))
        } else if (view === itemView.findViewById<TextView>(R.id.txt_to_date)) {
            mDatePicker1(itemView.findViewById<TextView>(R.id.txt_to_date))
        } else if (view === itemView.findViewById<TextView>(R.id.txt_document_upload)) {
            mCallback.oItemProcessPickDocument(adapterPosition, mDepartList)
        }
    }

    /**
     * The switch state is read from the view rather than from bIsChecked, and both give the same
     * state. It is reported as Yes or No, and the bind reads Yes back as on.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton?, bIsChecked: Boolean) {
        val status: String =
            if (itemView.findViewById<SwitchCompat>(R.id.switch_toogle).isChecked) "Yes" else "No"
        mCallback.itemClick(adapterPosition, status, mDepartList)
    }
}
