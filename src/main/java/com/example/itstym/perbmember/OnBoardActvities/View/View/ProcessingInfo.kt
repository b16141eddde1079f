/*
 * A screen that only shows the activity_processing_info layout. It has no listeners, logic or
 * state of its own.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.example.itstym.perbmember.R

class ProcessingInfo : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_processing_info)
    }
}
