/*
 * Shows the about screen from activity_aboutclass.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.os.Bundle;

public class aboutclass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutclass);
    }
}
