/*
 * Narrower counterpart of DataManager for onboarding. It forwards goal, weight, height and target
 * weight to the same SharedPrefsHelper methods that DataManager calls.
 */
package com.example.itstym.perbmember

import android.util.Log

class OnBoardDataManager(sharedPrefsHelper: SharedPrefsHelper) {

    var mSharedPrefHelper = sharedPrefsHelper

    init {
        Log.v("Data Manager ", "constructor called")
    }

    /**
     * Forwards to the helper's clear, the same call that DataManager.setLoggedOut makes.
     */
    fun clear() {
        mSharedPrefHelper.clear()
    }

    fun saveGoalItem(item: String) {
        mSharedPrefHelper.putGoalItem(item)
    }

    fun getGoalItem(item: String): String = mSharedPrefHelper.getGoalItem()


    fun saveWeight(weight: Float) {
        mSharedPrefHelper.putWeight(weight)
    }

    fun getWeight(): Float = mSharedPrefHelper.getWeight()

    fun saveHeight(height: Float) {
        mSharedPrefHelper.putHeight(height)
    }

    fun getHeight(): Float = mSharedPrefHelper.getHeight()

    fun saveTargetWight(weight: Float) {
        mSharedPrefHelper.putTargetWeight(weight)
    }

    fun getTargetWeight(): Float = mSharedPrefHelper.getTargetWeight()
}
