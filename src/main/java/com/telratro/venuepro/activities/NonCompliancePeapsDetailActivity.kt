/*
 * Displays one non-compliant checklist answer read from the launching intent: its location,
 * question, expected and submitted answers, submission time, submitter and defects. processBundle
 * fills the text views, attaches the back handler and then calls setDefectValues. setDefectValues
 * shows the defects through an ArrayAdapter, or hides that section when the list is empty.
 */
package com.telratro.venuepro.activities

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.telratro.venuepro.R
import com.telratro.venuepro.utils.Utils

import java.util.ArrayList

class NonCompliancePeapsDetailActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Starts empty and is replaced by the intent's defectlist, so when there are no extras
     * setDefectValues hides the defects section.
     */
    var DefectList                 = ArrayList<String>()
    private var mDefectlistArray   = ArrayList<String>()

    // ON CREATE :-
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_non_compliance_peaps_detail)

        processBundle()
    }

    // PROCESS BUNDLE :-
    private fun processBundle() {
        val extras = intent.extras
        if (extras != null) {
            val Sectionname   = extras.getString("SectionName")
            val floorName     = extras.getString("Floorname")
            val zoneName      = extras.getString("zonename")
            val question      = extras.getString("Checklistquestion")
            val answer        = extras.getString("Checklistanswer")
            val expectedAns   = extras.getString("expectedValues")
            val submittedTime = extras.getString("submittedTime")
            val submittedBy   = extras.getString("submittedBy")
            // The !! throws when defectlist is absent, even if every other extra is present.
            DefectList        = extras.getStringArrayList("defectlist")!!

            // Uses the longest title whose parts are non-empty: section "A", floor "1" and zone ""
            // give "A - 1". If the section is empty, no title is set. Each !! throws only when
            // that name is missing and evaluation reaches it.
            if(Sectionname!!.isNotEmpty() && floorName!!.isNotEmpty() && zoneName!!.isNotEmpty() ){
                findViewById<TextView>(R.id.txt_sectionname).text =  "$Sectionname - $floorName - $zoneName"
            }else if (Sectionname.isNotEmpty() && floorName!!.isNotEmpty()){
              findViewById<TextView>(R.id.txt_sectionname).text = "$Sectionname - $floorName"
            }else if (Sectionname.isNotEmpty()) {
            findViewById<TextView>(R.id.txt_sectionname).text = Sectionname
            }
            findViewById<TextView>(R.id.txt_checklistdata).text      =  "$question, "
            findViewById<TextView>(R.id.txt_checklistanswer).text    =  answer
            findViewById<TextView>(R.id.txt_expectedanswer).text     = "Expected Answer : $expectedAns"
            findViewById<TextView>(R.id.txt_submittedanswer).text    = "Submitted Answer : $answer"
            findViewById<TextView>(R.id.txt_submittedTime).text      = "Submitted Time  : "+Utils.getNonComplianceTime(submittedTime)
            findViewById<TextView>(R.id.txt_submittedby).text        = "Submitted By  : $submittedBy"
        }

        // Runs whether or not extras exist, so the back button and the defect section are always
        // set up.
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        setDefectValues()
    }

    // SHOW DEFECT VLUES TO LISTVIEW :-
    private fun setDefectValues() {
        if(DefectList.size > 0){
            findViewById<TextView>(R.id.lbl_listofdefects).visibility = View.VISIBLE
            findViewById<ListView>(R.id.defect_recyclerview).visibility = View.VISIBLE
            // Each defect string becomes one row in the item_defectlist_noncompliance layout.
            val adapter = ArrayAdapter(this, R.layout.item_defectlist_noncompliance,DefectList)
            findViewById<ListView>(R.id.defect_recyclerview).adapter = adapter
        }else{
            findViewById<TextView>(R.id.lbl_listofdefects).visibility = View.GONE
            findViewById<ListView>(R.id.defect_recyclerview).visibility = View.GONE
        }
    }

    // ON CLICK :-
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.img_back -> {
                onBackPressed()
            }
        }
    }
}
