/*
 * Pairs a tapped NFC card with a steward chosen by vendor and name. onCardRead, called by the
 * NfcCardActivity base, stores the card number. StadiumCheckinService fills both spinners and
 * hands the backing lists back through getVendornamelist and getStewardlist. Picking a vendor
 * triggers the steward load. Submit sends vendor id, steward id and card number to
 * enterRegisterManual. Spinner positions run one ahead of list indices because row 0 is a prompt.
 */
package com.telratro.venuepro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.StadiumCheckinService;
import com.telratro.venuepro.model.apiDataModel.Stewardnames;
import com.telratro.venuepro.model.apiDataModel.Vendor;
import com.telratro.venuepro.presenter.IStewardNames;
import com.telratro.venuepro.presenter.IVendorNames;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Registers a tapped NFC card to a steward picked by vendor and name, replacing the steward's old
 * card. The service answers with its register dialogs.
 */
public class NFCResetActivity extends NfcCardActivity implements View.OnClickListener, IVendorNames, IStewardNames {

    private ImageView mImageBack;
    private TextView mTextMessage, mTextSubmit;
    private Spinner mSpinnerVendor, mSpinnerSteward;
    private AVLoadingIndicatorView mProgressBar;
    private StadiumCheckinService stadiumCheckinService;
    /**
     * Parallel to the vendor spinner rows, offset by one: spinner position p maps to index p - 1.
     * The service callback replaces the whole list.
     */
    private ArrayList<Vendor.Vendorlist> mVendors = new ArrayList<>();
    private ArrayList<Stewardnames.stewardList> mStewards = new ArrayList<>();
    /**
     * Stays null until a card is tapped, and submit refuses while it is null. A later tap
     * overwrites it.
     */
    private String mCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_reset);
        mImageBack = findViewById(R.id.img_header_back);
        mTextMessage = findViewById(R.id.txt_message);
        mTextSubmit = findViewById(R.id.txt_submit);
        mSpinnerVendor = findViewById(R.id.spinner_vendor);
        mSpinnerSteward = findViewById(R.id.spinner_steward);
        mProgressBar = findViewById(R.id.loader);
        stadiumCheckinService = new StadiumCheckinService(this);
        mImageBack.setOnClickListener(this);
        mTextSubmit.setOnClickListener(this);
        mSpinnerVendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "Select Vendor" row
                if (position > 0) {
                    // For example, picking position 3 loads the stewards of mVendors.get(2). These
                    // fill mSpinnerSteward and come back through getStewardlist.
                    stadiumCheckinService.getstewardName(mSpinnerSteward, NFCResetActivity.this, mProgressBar, mVendors.get(position - 1).getVendorId(), true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only vendors load at start. The steward spinner stays unfilled until a vendor is picked.
        stadiumCheckinService.getVendorname(mSpinnerVendor, this, mProgressBar);
    }

    @Override
    protected void onCardRead(String cardNumber) {
        mCardNumber = cardNumber;
        mTextMessage.setText("Card : " + cardNumber);
    }

    @Override
    public void getVendornamelist(ArrayList<Vendor.Vendorlist> usersList) {
        mVendors = usersList;
    }

    @Override
    public void getStewardlist(ArrayList<Stewardnames.stewardList> stewardlist) {
        mStewards = stewardlist;
    }

    @Override
    public void onClick(View v) {
        if (v == mImageBack) {
            onBackPressed();
        } else if (v == mTextSubmit) {
            int vendor = mSpinnerVendor.getSelectedItemPosition();
            int steward = mSpinnerSteward.getSelectedItemPosition();
            // Position 0 is the prompt row, so any value below 1 means nothing was chosen. That
            // includes -1, which Spinner returns when it has no rows.
            if (mCardNumber == null || vendor < 1 || steward < 1) {
                ToastBuilder.build(this, "Tap a card and select the steward");
                return;
            }
            // Shifts both positions down by one. For example, vendor position 2 and steward
            // position 1 read mVendors.get(1) and mStewards.get(0).
            stadiumCheckinService.enterRegisterManual(mVendors.get(vendor - 1).getVendorId(), mStewards.get(steward - 1).getStewardId(), mCardNumber);
        }
    }
}
