/*
 * Info screen with three text rows that open the profile screen, open the password update screen,
 * or show a dialog with the API base URL and a fixed version string; a back image closes it.
 * initObjects must run before initCallback, because the listeners are attached to the views it
 * looks up. onClick tells the rows apart by comparing the clicked view with the stored references.
 */
package com.telratro.venuepro.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.ApiClient;
import com.telratro.venuepro.utils.Activity;

public class InfoActivity extends BaseActivity implements View.OnClickListener {


    private TextView textInfo,textPassword,textProfile;
    ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        initObjects();
        initCallback();
    }

    private void initCallback() {
        textPassword.setOnClickListener(this);
        textInfo.setOnClickListener(this);
        textProfile.setOnClickListener(this);
        backImg.setOnClickListener(this);
    }

    private void initObjects() {

        textProfile = (TextView)findViewById(R.id.txt_profile);
        textInfo = (TextView)findViewById(R.id.txt_appinfo);
        textPassword = (TextView)findViewById(R.id.txt_change_pass);
        backImg = (ImageView) findViewById(R.id.imageBack_imageView);
    }


    @Override
    public void onClick(View view) {
        if(view == textProfile){
            Activity.launch(this, ProfileActivity.class);
            // The same slide-in animation is passed for both entering and exiting.
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        }
        if(view == textInfo){
            showAlertDialouge();

        }

        if(view == textPassword){
            Activity.launch(this, PasswordUpdateActivity.class);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        }

        if(view == backImg){
            System.out.println("hello");
            // Finishing returns to whichever activity is below this one on the back stack.
            InfoActivity.this.finish();

        }


    }

    /**
     * A new dialog is built on each click, and its OK text dismisses it.
     */
    private void showAlertDialouge() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialouge_app_info);
        TextView baseurl = (TextView) dialog.findViewById(R.id.baseurl);
        TextView appversion = (TextView) dialog.findViewById(R.id.app_version);
        TextView txt_okn = (TextView) dialog.findViewById(R.id.txt_ok);
        // The label shows ApiClient's base URL constant.
        baseurl.setText("URL :"+ApiClient.BASE_URL);
        appversion.setText("Venupro app version :3.6.11");

        txt_okn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        dialog.show();
    }
}
