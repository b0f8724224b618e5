/*
 * Shows a fixed layout and nothing else; the screen keeps no state and has no behaviour of its
 * own.
 */
package com.branevan.tvlatino;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AcercaDeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acerca_de);
    }
}
