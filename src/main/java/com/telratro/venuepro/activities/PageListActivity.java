package com.telratro.venuepro.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The hub after login. Unfinished: see README. */
public class PageListActivity extends AppCompatActivity {

    public static double CreateLat, Createlong;
}
