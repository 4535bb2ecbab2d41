package com.selrilor.project;

import android.support.v7.app.AppCompatActivity;

/**
 * Shows its own name, the manifest label, as the title in the action bar.
 */
public class HaddadActivity extends AppCompatActivity {
}
