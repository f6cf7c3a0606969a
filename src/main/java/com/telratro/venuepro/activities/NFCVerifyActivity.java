package com.telratro.venuepro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.StadiumCheckinService;
import com.telratro.venuepro.model.apiDataModel.StadiumCheckIn;
import com.telratro.venuepro.presenter.IStadiumCheckIn;
import com.telratro.venuepro.utils.Activity;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Reads an employee's NFC card and goes on to verify it against their QR code
 * (VerifyWithQRActivity): a registered card with its steward's ids to match, a card that no one
 * has with isMatched "3", so that the QR scan leads to the card's registration.
 */
public class NFCVerifyActivity extends NfcCardActivity implements View.OnClickListener, IStadiumCheckIn {

    private ImageView mImageBack;
    private AVLoadingIndicatorView mProgressBar;
    private StadiumCheckinService stadiumCheckinService;
    private String mCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_verify);
        mImageBack = findViewById(R.id.img_header_back);
        mProgressBar = findViewById(R.id.loader);
        stadiumCheckinService = new StadiumCheckinService(this);
        mImageBack.setOnClickListener(this);
    }

    @Override
    protected void onCardRead(String cardNumber) {
        // Kept so the QR screen receives the card number whether or not the card is registered.
        mCardNumber = cardNumber;
        // location "0", the employee check, looks the card up without a check-in
        stadiumCheckinService.getStewardDetailsnfc(this, cardNumber, "0", mProgressBar, true);
    }

    @Override
    public void onClick(View v) {
        if (v == mImageBack) {
            onBackPressed();
        }
    }

    /**
     * Only a "SUCCESS" status counts as a registered card. Any other status, null included, goes
     * on with isMatched "3" and the card number alone.
     */
    @Override
    public void stewardDetails(StadiumCheckIn stewardDetails) {
        Bundle bundle = new Bundle();
        bundle.putString("cardNumber", mCardNumber);
        if ("SUCCESS".equals(stewardDetails.getQrCodeSccanedStatus())) {
            bundle.putString("empId", stewardDetails.getVendorEmployeeId());
            bundle.putString("id", stewardDetails.getId());
            bundle.putString("stewardId", stewardDetails.getStewardId());
            bundle.putString("vendorId", stewardDetails.getVendorId());
            // With isMatched "1", the QR screen checks the scan against these ids.
            bundle.putString("isMatched", "1");
        } else {
            bundle.putString("isMatched", "3");
        }
        Activity.launchWithBundle(this, VerifyWithQRActivity.class, bundle);
    }
}
