/*
 * Shows a scanned employee's name, staff ID, role, agency and photo from the launching intent's
 * extras, then lets the operator confirm or go back. processBundle must run before initObjects,
 * because initObjects ends by calling stewardDetails, which reads the fields processBundle fills.
 * The OK and Cancel handlers branch on the isMatched code. OK either registers the card number
 * through StadiumCheckinService or confirms the verification and returns to PageListActivity with
 * a cleared stack. Cancel either returns to VerifyWithQRActivity with the same extras or asks for
 * the card to be reprinted.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.StadiumCheckinService;
import com.telratro.venuepro.utils.Activity;
import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class EmployeeDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTextEventRole, mTextVendorname, mTextName, mTextOk, mTextCancel, mTextEmployeeId;
    private ImageView mImageProfile;
    public Context mContext;
    private String QrCode;
    /**
     * Filled from intent extras in processBundle. All but scannedStatus and isMatched default to
     * an empty string when their key is absent, so they are null only when the intent carries no
     * extras at all.
     */
    String firstName, lastName, empId, vendorId, eventRole, vendorName, photo, id, stewardId, cardNumber, cardData, scannedStatus, isMatched;
    StadiumCheckinService stadiumCheckinService;
    /**
     * Replaced by the intent's extras in processBundle and handed on unchanged to
     * VerifyWithQRActivity when Cancel is pressed.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_details);
        processBundle();
        initObjects();
        initCallbacks();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's inflation interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initCallbacks() {
        mTextOk.setOnClickListener(this);
        mTextCancel.setOnClickListener(this);
    }

    private void processBundle() {
        bundle = getIntent().getExtras();
        if (bundle != null) {

            scannedStatus = bundle.getString("scannedStatus");
            cardNumber =bundle.getString("cardNumber","");
            cardData = bundle.getString("cardData","");
            firstName = bundle.getString("firstName","");
            lastName = bundle.getString("lastName","");
            eventRole = bundle.getString("eventRole","");
            empId = bundle.getString("empId","");
            vendorId = bundle.getString("vendorId","");
            vendorName = bundle.getString("vendorName","");
            photo = bundle.getString("photo","");
            id = bundle.getString("id","");
            stewardId = bundle.getString("stewardId","");
            isMatched=bundle.getString("isMatched");
        }
    }

    private void initObjects() {

        // Set before stewardDetails runs at the end of this method, since Glide and the dialogs
        // take mContext.
        mContext = this;

        stadiumCheckinService=new StadiumCheckinService(this);

        mImageProfile = (ImageView) findViewById(R.id.img_profile);
        mTextEventRole = (TextView) findViewById(R.id.txt_eventrole_postion);
        mTextVendorname = (TextView) findViewById(R.id.txt_vendor);
        mTextName = (TextView) findViewById(R.id.txt_stewardname);
        mTextEmployeeId = (TextView) findViewById(R.id.txt_idnumber);
        mTextOk = (TextView) findViewById(R.id.txt_ok);
        mTextCancel = (TextView) findViewById(R.id.txt_cancel);
        stewardDetails();


    }

    @Override
    public void onClick(View view) {
        if (view == mTextOk) {

            // Worked cases: isMatched "2" with empty cardData registers here. isMatched "1" skips
            // both register branches and shows the success dialog, as does any code other than "3"
            // when cardData is non-empty.
            if(!isMatched.equals("1") && cardData.isEmpty())
            {

                stadiumCheckinService.enterRegisterCardNumber(vendorId, stewardId, cardNumber);

            }
            else if (isMatched.equals("3"))
            {

                // Code "3" registers the card number whatever cardData holds.
                stadiumCheckinService.enterRegisterCardNumber(vendorId, stewardId, cardNumber);
            }
            else
            {
                new AlertDialog.Builder(mContext).setMessage("Employee was verified successfully")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Clears the back stack so the user cannot return to this screen
                                // from PageListActivity.
                                Activity.launchClearStack(mContext, PageListActivity.class);
                            }
                        }).setNegativeButton("Cancel", null)
                        .create().show();
            }

        } else if (view == mTextCancel) {
            // Any code other than "3" goes back to scanning with the extras this screen received;
            // "3" instead asks for the card to be reprinted.
            if(!isMatched.equals("3")) {
                Activity.launchWithBundle(EmployeeDetailsActivity.this, VerifyWithQRActivity.class, bundle);
            }
            else
                {
                new AlertDialog.Builder(mContext).setMessage("Reprint the card, Contact Administrator")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Activity.launchClearStack(mContext, PageListActivity.class);

                            }
                        }).setNegativeButton("Cancel", null)
                        .create().show();

            }

        }
    }

    public void stewardDetails(){
        // The name line is set only when both first and last names are non-empty; otherwise the
        // layout's own text stays in place.
        if(firstName!=null&&!firstName.isEmpty()&&!lastName.isEmpty()&&lastName!=null)
        {
            mTextName.setText(String.format("%s %s %s", "Name : ", this.firstName, lastName));
        }
        if(empId!=null)
        {
            mTextEmployeeId.setText("Staff ID : " + empId);
        }
        if(eventRole!=null)
        {
            mTextEventRole.setText("Role : " + eventRole);
        }
        if(vendorName!=null)
        {
            mTextVendorname.setText("Agency : " + vendorName);
        }
        if(photo!=null)
        {
            // photo is either a URL or a Base64-encoded image
            if(photo.contains("https://"))
            {
                Glide.with(mContext).load(photo)
                        .into(mImageProfile);

            }
            else
            {
                byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, including for the
                // empty-string default, which leaves the ImageView with no bitmap.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                mImageProfile.setImageBitmap(decodedByte);
            }
        }

    }
}
