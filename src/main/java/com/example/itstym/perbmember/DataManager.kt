package com.example.itstym.perbmember

import android.util.Log

/**
 * Thin facade over SharedPrefsHelper: every getter and setter forwards straight to the helper, so
 * stored defaults and key names live there.
 */
class DataManager(sharedPrefsHelper: SharedPrefsHelper) {

    var mSharedPrefHelper = sharedPrefsHelper

    init {
        Log.v("Data Manager ", "constructor called")
    }

    fun clear() {
        mSharedPrefHelper.clear()
    }

    fun saveAndroidId(id: String) {
        mSharedPrefHelper.putAndroidId(id)
    }

    fun getAndroidId(): String = mSharedPrefHelper.androidId

    fun saveUserChatName(userChatName: String) {
        mSharedPrefHelper.putUserChatName(userChatName)
    }

    /**
     * A null email is stored as the literal "Not Added", so getEmailId never sees null but callers
     * must treat that text as absent.
     */
    fun saveEmailId(email: String?) {
        if (email == null)
            mSharedPrefHelper.putEmail("Not Added")
        else
            mSharedPrefHelper.putEmail(email)
    }

    fun getEmailId(): String = mSharedPrefHelper.email

    fun setLoggedIn() {
        mSharedPrefHelper.setLoggedInMode(true)
    }

    fun getLoggedInMode(): Boolean? = mSharedPrefHelper.loggedInMode

    fun saveMemberId(id: Int) {
        mSharedPrefHelper.putMemberId(id)
    }

    fun getMemberId(): Int = mSharedPrefHelper.memberId

    fun saveMemberName(name: String) {
        mSharedPrefHelper.putMemberName(name)
    }

    fun getMemberName(): String = mSharedPrefHelper.membername

    fun saveMemberProfilePic(profile_pic: String) {
        mSharedPrefHelper.putMemberProfilePic(profile_pic)
    }

    fun getMemberProfilePic(): String = mSharedPrefHelper.memberProfilePic

    /**
     * The logout flag is written and then clear() runs, so whatever setLogOut stored is removed
     * along with every other value; the result is always true.
     */
    fun setLoggedOut(): Boolean {
        mSharedPrefHelper.setLogOut()
        mSharedPrefHelper.clear()
        return true
    }

    fun saveMemberPhone(phone: String) {
        mSharedPrefHelper.putMemberPhone(phone)
    }

    /**
     * Returns whatever the helper reports for the first-time flag, including its default when
     * nothing was saved.
     */
    fun getisfirstTimeUser(): Boolean = mSharedPrefHelper.getfirstTimeuser()

    fun saveisfirstTimeUser(status: Boolean) {
        mSharedPrefHelper.putfirstTimeUser(status)
    }

    fun getMemberPhone(): String = mSharedPrefHelper.memberPhone

    fun saveMemberGender(gender: String) {
        mSharedPrefHelper.putMemberGender(gender)
    }

    fun getMemberGender(): String = mSharedPrefHelper.memeberGender

    fun saveMemberDOj(doj: String) {
        mSharedPrefHelper.putDOJ(doj)
    }

    fun getMemberDoj(): String = mSharedPrefHelper.doj

    fun saveMemberAddress(address: String) {
        mSharedPrefHelper.putMemberAddress(address)
    }

    fun getMemberAddress(): String = mSharedPrefHelper.memberAddress

    fun saveMemberGymId(gym_id: Int) {
        mSharedPrefHelper.putMemberGymId(gym_id)
    }

    fun getMemberGymId(): Int {
        return mSharedPrefHelper.memberGymId
    }

    fun saveMemberGymName(gym_name: String) {
        mSharedPrefHelper.putMemberGymName(gym_name)
    }

    fun getMemberGymName(): String = mSharedPrefHelper.memberGymName


    fun saveGoalItem(item: String) {
        mSharedPrefHelper.putGoalItem(item)
    }

    fun getGoalItem(): String = mSharedPrefHelper.goalItem


    fun saveWeight(weight: Float) {
        mSharedPrefHelper.putWeight(weight)
    }

    fun getWeight(): Float = mSharedPrefHelper.weight

    fun saveHeight(height: Float) {
        mSharedPrefHelper.putHeight(height)
    }

    fun getHeight(): Float = mSharedPrefHelper.height

    fun saveTargetWight(weight: Float) {
        mSharedPrefHelper.putTargetWeight(weight)
    }

    fun getTargetWeight(): Float = mSharedPrefHelper.targetWeight

    fun saveMedicalCondition(condition: String) {
        mSharedPrefHelper.putMedicalCondition(condition)
    }

    fun getMedicalCondition(): String = mSharedPrefHelper.medicalCondition

    fun saveConditionTime(time: String) {
        mSharedPrefHelper.putConditionTime(time)
    }

    fun getConditionTime(): String = mSharedPrefHelper.conditionTime

    /**
     * Only ever sets the flag to true; nothing here turns it back off except clear().
     */
    fun setCustomMeal() {
        mSharedPrefHelper.putCustomMeal(true)
    }

    fun getCustomMeal(): Boolean = mSharedPrefHelper.customMeal

    fun saveOnBoardingStatus(onBoardingStatus: Int) {
        mSharedPrefHelper.putOnBoardingStatus(onBoardingStatus)
    }

    fun getOnBoardingStatus(): Int = mSharedPrefHelper.onBoardingStatus

    fun saveMemberGymTime(GymTime: String) {
        mSharedPrefHelper.putMemberGymTime(GymTime)
    }

    fun getMemberGymTime(): String = mSharedPrefHelper.memberGymTime

    /**
     * The save methods take a status flag, while the isShow methods return the stored value
     * unchanged.
     */
    fun saveDashboardBottomSheetTourStatus(status: Boolean) {
        mSharedPrefHelper.putDashboardBottomSHeetTourstatus(status)
    }

    fun isShowDashboardBottomSheetTour(): Boolean {
        return mSharedPrefHelper.dashboardBottomSHeetTourstatus
    }

    fun saveMealTourStatus(status: Boolean) {
        mSharedPrefHelper.putMealTourStatus(status)
    }

    fun isShowMealTourStatus(): Boolean {
        return mSharedPrefHelper.mealTourStatus
    }

    fun saveWorkoutTourStatus(status: Boolean) {
        mSharedPrefHelper.putWorkoutTourStatus(status)
    }

    fun isShowWorkoutTourStatus(): Boolean {
        return mSharedPrefHelper.workoutTourStatus
    }

    fun saveWeightTourStatus(status: Boolean) {
        mSharedPrefHelper.putWeightTourStatus(status)
    }

    fun isShowWeightTourStatus(): Boolean {
        return mSharedPrefHelper.weightTourStatus
    }


    fun saveWaterTourStatus(status: Boolean) {
        mSharedPrefHelper.putWaterTourStatus(status)
    }

    fun isShowWaterTourStatus(): Boolean {
        return mSharedPrefHelper.waterTourStatus
    }

    /**
     * Latitude and longitude are stored as Float, which JobSchedulerService compares at four
     * decimal places.
     */
    fun saveLat(lat: Float) {
        mSharedPrefHelper.putGymLat(lat)
    }

    fun saveLong(lng: Float) {
        mSharedPrefHelper.putGymLong(lng)
    }

    fun getGymLat(): Float {
        return mSharedPrefHelper.gymLat
    }

    fun getGymLong(): Float {
        return mSharedPrefHelper.gymLong
    }

    /**
     * Named put rather than save, unlike the other setters, but it forwards the same way.
     */
    fun putTrainerId(id: Int) {
        mSharedPrefHelper.putTrainerId(id)
    }

    fun getTrainerId(): Int {
        return mSharedPrefHelper.trainerId
    }
}
