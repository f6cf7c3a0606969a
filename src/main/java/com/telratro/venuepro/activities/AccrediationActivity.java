/*
 * Scans a QR code with the camera and opens AccrediationListActivity for it, passing the scanned
 * text, the accreditation type from the launching intent, and whether the scan counts as check-in
 * (1) or check-out (2). Views, header text and the scanner are set up in onResume rather than
 * onCreate, so each resume looks the views up again, resets the mode to check-in, restarts the
 * camera and autofocus cycling and re-attaches listeners. onPause and onDestroy stop the camera
 * and focus cycling. The In and Out buttons change only the type field and their highlighting, and
 * handleResult reads that field when a code is decoded.
 */
package com.telratro.venuepro.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.FocusHandler;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.RoundedCornerDrawable;
import com.google.zxing.Result;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class AccrediationActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener{
    private TextView mTxtHeader, mTxtQrType, mBtnIn, mBtnOut;
    private ImageView mImageBack;
    private Context mContext;
    private ZXingScannerView mScannerView;
    /**
     * Request code sent with the camera permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private String mCheckInMode;
    /**
     * Set to true in requestPermission and never reset, so each instance asks for the camera
     * permission through that method at most once.
     */
    private boolean mPermissionRequested;
    LinearLayout layout;
    /**
     * Scan mode: 1 is check-in and 2 is check-out. It is forwarded as accrediationTimeType.
     */
    int type;
    /**
     * Stays empty if the intent has no accrediationType extra, and is forwarded unchanged to the
     * list screen.
     */
    String actype="";
    Bundle bundle;
    FocusHandler focusHandler;

    /**
     * Only inflates the layout. View lookups and scanner start happen in initScanner and
     * ScannerInit, called from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accrediation);
    }

    /**
     * Runs after initScanner on every resume, because the view fields it uses are reassigned
     * there.
     */
    private void initCallbacks() {
        mImageBack.setOnClickListener(this);
        mBtnIn.setOnClickListener(this);
        mBtnOut.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initScanner() {
        mContext = this;
        mImageBack = (ImageView) findViewById(R.id.img_header_back);
        mTxtHeader = (TextView) findViewById(R.id.txt_header);
        mTxtQrType = (TextView) findViewById(R.id.txt_qr_type);
        mBtnIn=(TextView)findViewById(R.id.txt_in);
        mBtnOut=(TextView)findViewById(R.id.txt_out);
        layout = findViewById(R.id.layout_btn);
        RoundedCornerDrawable buttonDrawable2 = new RoundedCornerDrawable(ContextCompat.getColor(mContext,R.color.incident_tab_background_color), 2, ContextCompat.getColor(mContext, R.color.incident_tab_background_color), 30f);
        layout.setBackgroundDrawable(buttonDrawable2);
        mScannerView = (ZXingScannerView) findViewById(R.id.zxing_viewfinder_view);
        // A new FocusHandler is made on each resume for the current scanner view. onPause and
        // onDestroy stop it.
        focusHandler=new FocusHandler(new Handler(),mScannerView);
        bundle = getIntent().getExtras();
        // "1" gives a person header, "2" a vehicle header, and any other value a generic one.
        // Without the extra, the header keeps its layout text.
        if(bundle!=null&&bundle.containsKey("accrediationType")){
            actype = bundle.getString("accrediationType");
            if(actype!=null&&!actype.isEmpty()&&actype.equals("1")){
                mTxtHeader.setText("Person Accrediation");
            }else if(actype!=null&&!actype.isEmpty()&&actype.equals("2")){
                mTxtHeader.setText("Vehicle Accrediation");
            }else {
                mTxtHeader.setText("Accrediation");
            }
        }
        // The camera permission is asked for once; a later resume does not ask again.
        if (!checkPermission() && !mPermissionRequested) {
            requestPermission();
        }
    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        mPermissionRequested = true;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    /**
     * Only the first grant result is read, since only CAMERA is requested. This method does not
     * start the camera; ScannerInit does that from onResume. If access is denied and the system
     * still allows a rationale, the dialog's OK button asks again. If the rationale is not
     * allowed, nothing more happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access camera", Toast.LENGTH_LONG).show();
                    } else {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                    REQUEST_CAMERA);
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(AccrediationActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        initScanner();
        // The mode returns to check-in on every resume, so an Out selection made before leaving
        // the screen is not kept.
        type=1;
        mTxtQrType.setText(getResources().getString(R.string.checkin));
        ScannerInit();
        RoundedCornerDrawable buttonDrawable1 = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.in), 2, ContextCompat.getColor(mContext, R.color.in), 20f);
        mBtnIn.setBackgroundDrawable(buttonDrawable1);
        // A fully transparent colour removes the highlight from the unselected button.
        mBtnOut.setBackgroundColor(Color.parseColor("#00000000"));
        initCallbacks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scanner is stopped, emptied and hidden only if the view lookup succeeded.
        if(mScannerView != null) {
            mScannerView.removeAllViews();
            mScannerView.stopCamera();
            focusHandler.stop();
            mScannerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mScannerView != null) {
            mScannerView.stopCamera();
            focusHandler.stop();
        }
    }

    /**
     * Beep failures are swallowed so that a tone error never prevents the list screen from
     * opening. No resumeCameraPreview call is made here, so scanning starts again through onResume
     * when the user comes back.
     */
    @Override
    public void handleResult(Result rawResult) {
        String result = rawResult.getText();
        try {
            ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 200);
            toneGen1.startTone(ToneGenerator.TONE_PROP_BEEP);
        } catch (Exception ex) {
        }
        Bundle bundle = new Bundle();
        bundle.putString("qrcode", result);
        bundle.putString("accrediationType", actype);
        // Carries the mode selected at the moment of the scan, 1 or 2.
        bundle.putInt("accrediationTimeType", type);
        Activity.launchWithBundle(mContext, AccrediationListActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        if (view == mImageBack) {
            onBackPressed();
        } else if (view == mBtnIn) {
            type=1;
            mTxtQrType.setText(getResources().getString(R.string.checkin));
            RoundedCornerDrawable buttonDrawable1 = new RoundedCornerDrawable(ContextCompat.getColor(mContext, R.color.in), 2, ContextCompat.getColor(mContext, R.color.in), 20f);
            mBtnIn.setBackgroundDrawable(buttonDrawable1);
            mBtnOut.setBackgroundColor(Color.parseColor("#00000000"));
        }  else if (view == mBtnOut) {
            // Switching to Out only changes the mode and the highlighting; the camera keeps
            // running.
            type=2;
            mTxtQrType.setText(getResources().getString(R.string.checkout));
            RoundedCornerDrawable buttonDrawable2 = new RoundedCornerDrawable(ContextCompat.getColor(mContext,R.color.cancelled50), 2, ContextCompat.getColor(mContext, R.color.cancelled50), 20f);
            mBtnOut.setBackgroundDrawable(buttonDrawable2);
            mBtnIn.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * With the permission granted, this binds this activity as the result handler, starts the
     * camera and then starts focus cycling. Without it, the permission is requested unless it was
     * already asked for.
     */
    private void ScannerInit() {
        if (checkPermission()) {
            mScannerView.setVisibility(View.VISIBLE);
            if (mScannerView == null) {
                mScannerView = new ZXingScannerView(this);
                setContentView(mScannerView);
            }
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            // Autofocus cycling starts only after the camera is running and stops in onPause and onDestroy.
            focusHandler.start();
        } else if (!mPermissionRequested) {
            requestPermission();
        }
    }
}
