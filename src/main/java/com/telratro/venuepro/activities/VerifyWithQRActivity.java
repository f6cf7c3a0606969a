/*
 * Scans a QR code with the camera, sends its text to the check-in service, and acts on the steward
 * details that come back. onCreate loads the layout and service, reads the intent extras and finds
 * the views; camera permission is asked for once there, and onResume asks only if no request has
 * been made yet. Each resume registers this activity as the scanner's result handler and starts
 * the camera, and onPause stops it. handleResult beeps and passes the scanned text to
 * getStewardDetails. stewardDetails, the IStadiumCheckIn callback, then branches: for most extras
 * it compares the reply against the bundle's ids, while a null bundle or isMatched "3" opens
 * EmployeeDetailsActivity instead.
 */
package com.telratro.venuepro.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.StadiumCheckinService;
import com.telratro.venuepro.model.apiDataModel.StadiumCheckIn;
import com.telratro.venuepro.presenter.IStadiumCheckIn;
import com.telratro.venuepro.utils.Activity;
import com.google.zxing.Result;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static android.Manifest.permission.CAMERA;

public class VerifyWithQRActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener, IStadiumCheckIn {

    /**
     * Request code that onRequestPermissionsResult checks to pick out the camera request.
     */
    private static final int REQUEST_CAMERA = 1;
    private ZXingScannerView mScannerView;
    private Context mContext;
    private AppCompatImageButton mImageBack;
    /**
     * Intent extras, read once in processBundle; null when the activity was started without
     * extras, which stewardDetails allows for.
     */
    Bundle bundle;
    NfcAdapter nfcAdapter;
    PendingIntent pendingIntent;
    private StadiumCheckinService stadiumCheckinService;
    private String mCheckInMode;
    private AVLoadingIndicatorView mProgressBar;
    /**
     * Set by requestPermission so that onResume, which runs again when the permission dialog
     * closes, does not ask again after the user has answered.
     */
    private boolean mPermissionRequested;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_qr);
        mProgressBar = findViewById(R.id.loader);
        mContext = this;
        stadiumCheckinService = new StadiumCheckinService(this);
        // Extras must be read before any scan result arrives, because stewardDetails branches on
        // them.
        processBundle();
        initScanner();
        // Must run after initScanner, which is where mImageBack is looked up; run earlier, the
        // listener would be set on null.
        initCallbacks();
    }

    private void initCallbacks() {
        mImageBack.setOnClickListener(this);
    }

    private void processBundle() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initScanner() {
        mContext = this;
        mImageBack = findViewById(R.id.rightimagesearch);
        mScannerView = (ZXingScannerView) findViewById(R.id.zxing_viewfinder_view);
        // If permission is missing here, it is requested once. onResume does not ask again after
        // a request has been made.
        if (!checkPermission()) {
            requestPermission();
        }
    }

    private boolean checkPermission() {
        // True only while CAMERA is currently granted; checked again on every resume, because the
        // user can revoke it while the app is in the background.
        return (ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        mPermissionRequested = true;
        ActivityCompat.requestPermissions(this, new String[]{CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (requestCode == REQUEST_CAMERA) {
            // An empty grant array ends the handler with nothing shown.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access camera", Toast.LENGTH_LONG).show();
                } else {
                    // Android returns true here only after a denial without "don't ask again", so
                    // the retry dialog appears only while asking again is still possible;
                    // otherwise nothing is shown.
                    if (shouldShowRequestPermissionRationale(CAMERA)) {
                        showMessageOKCancel("You need to allow access to both the permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{CAMERA}, REQUEST_CAMERA);
                                    }
                                });
                        return;
                    }
                }
            }
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // Cancel has no listener, so it only closes the dialog and leaves the user on this screen.
        new AlertDialog.Builder(VerifyWithQRActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkPermission()) {
            // If the layout gave no scanner view, one is built in code and replaces the whole
            // content view, so the layout's back button is no longer on screen.
            if (mScannerView == null) {
                mScannerView = new ZXingScannerView(this);
                setContentView(mScannerView);

            }
            // The handler is set again before each startCamera, and every start here is matched by
            // stopCamera in onPause.
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        } else if (!mPermissionRequested) {
            requestPermission();
        }

        if(nfcAdapter != null)
        {
            // Foreground NFC dispatch is on only between onResume and onPause.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mScannerView.removeAllViews();
        mScannerView.stopCamera();
        mScannerView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(nfcAdapter != null)
        {
            nfcAdapter.disableForegroundDispatch(this);
        }
        if (mScannerView != null) {
            mScannerView.stopCamera();
        }

    }

    @Override
    public void handleResult(Result rawResult) {
        final String scanResult = rawResult.getText();

        try {
            // Any failure while creating or playing the tone is ignored, so the lookup below still
            // runs.
            ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 200);
            toneGen.startTone(ToneGenerator.TONE_PROP_BEEP);
        } catch (Exception e) {
        }
        // The scanned text is sent as is; nothing in this method checks it before the call.
        stadiumCheckinService.getStewardDetails(this, scanResult, "0", mProgressBar);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other views are ignored.
        if (v == mImageBack) {
            onBackPressed();
        }
    }

    @Override
    public void stewardDetails(StadiumCheckIn stewardDetails) {
        // A null scan status leaves the screen unchanged, with no dialog and no navigation.
        if (stewardDetails.getQrCodeSccanedStatus() != null) {
            if (stewardDetails.getQrCodeSccanedStatus().equals("SUCCESS")) {
                // "3" is the same isMatched flag this method writes into the bundle it sends to
                // EmployeeDetailsActivity; a null bundle also goes to that branch.
                if (bundle != null && !bundle.getString("isMatched", "").equals("3")) {
                    // All three ids must match. A missing extra becomes "", so it matches only a
                    // reply value that is also "".
                    if (bundle != null && bundle.getString("empId", "").equals(stewardDetails.getVendorEmployeeId())
                            && bundle.getString("id", "").equals(stewardDetails.getId())
                            && bundle.getString("stewardId", "").equals(stewardDetails.getStewardId())) {
                        // Non-empty card text is treated as a card already on record, which gives
                        // the confirmation; empty or null card text registers the bundle's card
                        // instead.
                        if (stewardDetails.getCardTextData() != null && !stewardDetails.getCardTextData().isEmpty()) {
                            showMessageOKCancel("Both QR and Card data is valid", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Activity.launchClearStack(mContext, PageListActivity.class);
                                }
                            });
                        } else {
                            //Register new card
                            //pass vendor Id, stewardId and cardNumber here
                            stadiumCheckinService.enterRegisterCardNumber(bundle.getString("vendorId", ""), bundle.getString("stewardId")
                                    , bundle.getString("cardNumber"));
                        }
                    } else {
                        // Any mismatch in one of the three ids ends here. The dialog's OK button
                        // returns to PageListActivity.
                        showMessageOKCancel("Data not Matching, Contact Administrator", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Activity.launchClearStack(mContext, PageListActivity.class);
                            }
                        });
                    }
                } else {
                    Bundle resultBundle = new Bundle();
                    if (stewardDetails != null) {
                        resultBundle.putString("scannedStatus", stewardDetails.getQrCodeSccanedStatus());
                        // The card number comes from the incoming extras and is null when there
                        // were none.
                        resultBundle.putString("cardNumber", bundle != null ? bundle.getString("cardNumber") : null);
                        resultBundle.putString("cardData", stewardDetails.getCardTextData());
                        resultBundle.putString("firstName", stewardDetails.getFirstName());
                        resultBundle.putString("lastName", stewardDetails.getLastName());
                        resultBundle.putString("eventRole", stewardDetails.getEventRole());
                        resultBundle.putString("empId", stewardDetails.getVendorEmployeeId());
                        resultBundle.putString("vendorId", stewardDetails.getVendorId());
                        resultBundle.putString("vendorName", stewardDetails.getVendorName());
                        resultBundle.putString("photo", stewardDetails.getPhoto());
                        resultBundle.putString("stewardId", stewardDetails.getStewardId());
                        resultBundle.putString("id", stewardDetails.getId());
                        // Tags the new bundle with isMatched "3", the value that sends a later
                        // reply with these extras down the branch that skips the id comparison.
                        resultBundle.putString("isMatched", "3");
                        Activity.launchWithBundle(this, EmployeeDetailsActivity.class, resultBundle);
                    }
                }
            } else {
                showMessageOKCancel("Invalid QR, Contact administrator", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK clears the back stack and opens PageListActivity. Cancel leaves the
                        // activity open with the camera still running.
                        Activity.launchClearStack(mContext, PageListActivity.class);
                    }
                });
            }
        }
    }

}
