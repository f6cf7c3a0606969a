package com.telratro.venuepro.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Unfinished (see README): an empty screen until its job is built. */
public class BriefingDocumentsActivity extends AppCompatActivity {
}
