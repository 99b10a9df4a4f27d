package com.obrivio.stickers.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The screen that the start screen's match_score button opens; nothing in the app calls into it.
 */
public class HomeActivity extends AppCompatActivity {
}
