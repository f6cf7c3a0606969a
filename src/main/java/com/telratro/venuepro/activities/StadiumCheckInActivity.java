/*
 * Feeds two inputs into the same lookup: a QR decode arrives in handleResult and an NFC card
 * number arrives in onCardRead, and both are sent with the check-in mode to StadiumCheckinService.
 * The answer comes back in stewardDetails, which fills the details panel and then resumes the
 * camera preview, so QR scans are handled one at a time. The camera runs between onResume and
 * onPause, and only while the camera permission is held. mPerson holds the latest answer for the
 * route link.
 */
package com.telratro.venuepro.activities;

import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.telratro.venuepro.R;
import com.telratro.venuepro.api.StadiumCheckinService;
import com.telratro.venuepro.model.apiDataModel.StadiumCheckIn;
import com.telratro.venuepro.presenter.IStadiumCheckIn;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static android.Manifest.permission.CAMERA;

/**
 * Checks stewards and employees in and out at the selected event by their QR code or NFC card.
 * The "checkinmode" extra is the scanned location: "0" employee check (looks up only), "1" venue
 * in, "2" assembly in, "3" assembly out, "4" venue out, "5" vendor; without it the screen is the
 * employee check. Each result shows the person and the time recorded, then the next scan starts.
 */
public class StadiumCheckInActivity extends NfcCardActivity implements ZXingScannerView.ResultHandler, View.OnClickListener, IStadiumCheckIn {

    /**
     * The request code for the camera permission prompt.
     */
    private static final int REQUEST_CAMERA = 1;
    private ZXingScannerView mScannerView;
    private ImageView mImageBack;
    private TextView mTxtHeader, mTextName, mTextEmployeeId, mTextEventRole, mTextVendorname, mTextStatus, mTextRoute;
    private StadiumCheckIn mPerson;
    private View mLayoutDetails;
    private AVLoadingIndicatorView mProgressBar;
    private StadiumCheckinService stadiumCheckinService;
    private String mCheckInMode;
    /**
     * Titles from the checkin_modes array, indexed by mode number; both the header and the status
     * label read from it.
     */
    private String[] mModeTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stadium_checkin);
        mImageBack = findViewById(R.id.img_header_back);
        mTxtHeader = findViewById(R.id.txt_header);
        mProgressBar = findViewById(R.id.loader);
        mScannerView = findViewById(R.id.zxing_viewfinder_view);
        mLayoutDetails = findViewById(R.id.layout_details);
        mTextName = findViewById(R.id.txt_stewardname);
        mTextEmployeeId = findViewById(R.id.txt_idnumber);
        mTextEventRole = findViewById(R.id.txt_eventrole_postion);
        mTextVendorname = findViewById(R.id.txt_vendor);
        mTextStatus = findViewById(R.id.txt_status);
        mTextRoute = findViewById(R.id.txt_route);
        Bundle bundle = getIntent().getExtras();
        // A missing bundle and a missing key both fall back to "0", the employee check.
        mCheckInMode = bundle != null ? bundle.getString("checkinmode", "0") : "0";
        mModeTitles = getResources().getStringArray(R.array.checkin_modes);
        // The mode must be a number that indexes the title array; parseInt throws on anything
        // else.
        mTxtHeader.setText(mModeTitles[Integer.parseInt(mCheckInMode)]);
        stadiumCheckinService = new StadiumCheckinService(this);
        mImageBack.setOnClickListener(this);
        mTextRoute.setOnClickListener(this);
        if (!checkPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{CAMERA}, REQUEST_CAMERA);
        }
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // asked for in onCreate; the screen resumes once it is granted
        if (checkPermission()) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera whenever the screen leaves the foreground; onResume restarts it.
        mScannerView.stopCamera();
    }

    @Override
    protected void onCardRead(String cardNumber) {
        // Card reads use the same mode as QR scans.
        stadiumCheckinService.getStewardDetailsnfc(this, cardNumber, mCheckInMode, mProgressBar, true);
    }

    @Override
    public void handleResult(Result rawResult) {
        // A failed beep is swallowed, so the lookup below still runs.
        try {
            ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 200);
            toneGen.startTone(ToneGenerator.TONE_PROP_BEEP);
            // Released a second later on the main thread, after the beep has had time to play.
            new Handler(Looper.getMainLooper()).postDelayed(toneGen::release, 1000);
        } catch (Exception e) {
        }
        stadiumCheckinService.getStewardDetails(this, rawResult.getText(), mCheckInMode, mProgressBar);
    }

    @Override
    public void onClick(View v) {
        if (v == mImageBack) {
            onBackPressed();
        } else if (v == mTextRoute) {
            // the checked employee's route today
            Bundle bundle = new Bundle();
            // mPerson is set by stewardDetails, which is also what makes this link visible, and
            // only in mode "0".
            bundle.putString("EmpId", mPerson.getStewardId());
            bundle.putString("EmpName", mTextName.getText().toString());
            bundle.putString("CreatedTime", Utils.getCurrentDateTime());
            Activity.launchWithBundle(this, EmployeeRouteHistoryActivity.class, bundle);
        }
    }

    /** The person and the check-in time of this screen's location, or the server's refusal. */
    @Override
    public void stewardDetails(StadiumCheckIn stewardDetails) {
        // The panel shows only when the answer names a person; the text fields are filled either
        // way.
        mLayoutDetails.setVisibility(stewardDetails.getStewardId() != null ? View.VISIBLE : View.GONE);
        mPerson = stewardDetails;
        // The route link belongs to the employee check only.
        mTextRoute.setVisibility(mCheckInMode.equals("0") ? View.VISIBLE : View.GONE);
        mTextName.setText(String.format("%s %s", stewardDetails.getFirstName(), stewardDetails.getLastName()));
        mTextEmployeeId.setText("Staff ID : " + stewardDetails.getVendorEmployeeId());
        mTextEventRole.setText("Role : " + stewardDetails.getEventRole());
        mTextVendorname.setText("Agency : " + stewardDetails.getVendorName());
        if ("SUCCESS".equals(stewardDetails.getQrCodeSccanedStatus())) {
            // the employee check shows the venue check-in
            int location = mCheckInMode.equals("0") ? 1 : Integer.parseInt(mCheckInMode);
            // Index 0 is a blank slot, so each time sits at its mode number: 1 venue in, 2
            // assembly in, 3 assembly out, 4 venue out, 5 vendor. For example, mode "3" reads the
            // assembly check-out time.
            String[] times = {null, stewardDetails.getStadiumCheckedInTime(), stewardDetails.getAssemblyPointCheckedInTime(),
                    stewardDetails.getAssemblyPointCheckedOutTime(), stewardDetails.getStadiumCheckedOutTime(), stewardDetails.getVendorCheckedInTime()};
            // A null time, or the fixed placeholder string, counts as not recorded and shows "-".
            String time = times[location] == null || times[location].equals("0001-01-01T00:00:00") ? "-" : Utils.getCheckinTimes(times[location]);
            // Mode "0" is labelled with the venue check-in title, because its location is 1.
            mTextStatus.setText(mModeTitles[location] + " : " + time);
        } else {
            // Any other status is shown as the server sent it.
            mTextStatus.setText(stewardDetails.getQrCodeSccanedStatus());
        }
        // The scanner pauses its preview after each decoded result; resuming it here lets the next
        // scan start.
        mScannerView.resumeCameraPreview(this);
    }
}
