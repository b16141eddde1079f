/*
 * Reads and writes the member's session and profile state through a single SharedPrefsHelper.
 * JobSchedulerService uses it for the gym coordinates and the auto check-in. Writers and readers
 * are independent, and nothing here enforces an order between them. A getter called before its
 * setter returns whatever default the helper supplies.
 */
package com.example.itstym.perbmember

import android.util.Log
import com.example.itstym.perbmember.Utils.HelperUtils

/**
 * Thin facade over SharedPrefsHelper: every getter and setter forwards to the helper, so stored
 * defaults and key names live there; saveAndroidId also sets HelperUtils.androidId.
 */
class DataManager(sharedPrefsHelper: SharedPrefsHelper) {

    /**
     * Public and reassignable, and every method reads it at call time, so swapping the helper
     * redirects all later reads and writes.
     */
    var mSharedPrefHelper = sharedPrefsHelper

    /**
     * Logs on every construction, so the log shows how many instances get created.
     */
    init {
        Log.v("Data Manager ", "constructor called")
    }

    fun clear() {
        mSharedPrefHelper.clear()
    }

    /**
     * Preferences are written before the in-memory copy, so HelperUtils.androidId changes only
     * after the helper call has returned normally.
     */
    fun saveAndroidId(id: String) {
        mSharedPrefHelper.putAndroidId(id)
        HelperUtils.androidId = id
    }

    fun getAndroidId(): String = mSharedPrefHelper.getAndroidId()

    // The member's token is the id registered with addDeviceToken at login.
    fun getAccessToken(): String = getAndroidId()

    fun saveUserChatName(userChatName: String) {
        mSharedPrefHelper.putUserChatName(userChatName)
    }

    /**
     * A null email is stored as the literal text Not Added, so getEmailId returns that string
     * rather than null, and callers checking for a missing email must compare against it.
     */
    fun saveEmailId(email: String?) {
        if (email == null)
            mSharedPrefHelper.putEmail("Not Added")
        else
            mSharedPrefHelper.putEmail(email)
    }

    fun getEmailId(): String = mSharedPrefHelper.getEmail()

    /**
     * Writes only true; no method in this class writes false, so leaving logged-in mode goes
     * through setLoggedOut.
     */
    fun setLoggedIn() {
        mSharedPrefHelper.setLoggedInMode(true)
    }

    /**
     * Declared nullable, so callers need a null check or a default before branching on it.
     */
    fun getLoggedInMode(): Boolean? = mSharedPrefHelper.getLoggedInMode()

    fun saveMemberId(id: Int) {
        mSharedPrefHelper.putMemberId(id)
    }

    fun getMemberId(): Int = mSharedPrefHelper.getMemberId()

    fun saveMemberName(name: String) {
        mSharedPrefHelper.putMemberName(name)
    }

    fun getMemberName(): String = mSharedPrefHelper.getMembername()

    fun saveMemberProfilePic(profile_pic: String) {
        mSharedPrefHelper.putMemberProfilePic(profile_pic)
    }

    fun getMemberProfilePic(): String = mSharedPrefHelper.getMemberProfilePic()

    /**
     * Calls setLogOut before clear and then returns true unconditionally, so the result says
     * nothing about whether either helper call succeeded.
     */
    fun setLoggedOut(): Boolean {
        mSharedPrefHelper.setLogOut()
        mSharedPrefHelper.clear()
        return true
    }

    fun saveMemberPhone(phone: String) {
        mSharedPrefHelper.putMemberPhone(phone)
    }

    fun getisfirstTimeUser(): Boolean = mSharedPrefHelper.getfirstTimeuser()

    fun saveisfirstTimeUser(status: Boolean) {
        mSharedPrefHelper.putfirstTimeUser(status)
    }

    fun getMemberPhone(): String = mSharedPrefHelper.getMemberPhone()

    fun saveMemberGender(gender: String) {
        mSharedPrefHelper.putMemberGender(gender)
    }

    fun getMemberGender(): String = mSharedPrefHelper.getMemeberGender()

    /**
     * Stored through putDOJ and read back by getMemberDoj; the date stays an unparsed string here.
     */
    fun saveMemberDOj(doj: String) {
        mSharedPrefHelper.putDOJ(doj)
    }

    fun getMemberDoj(): String = mSharedPrefHelper.getDOJ()

    fun saveMemberAddress(address: String) {
        mSharedPrefHelper.putMemberAddress(address)
    }

    fun getMemberAddress(): String = mSharedPrefHelper.getMemberAddress()

    fun saveMemberGymId(gym_id: Int) {
        mSharedPrefHelper.putMemberGymId(gym_id)
    }

    fun getMemberGymId(): Int {
        return mSharedPrefHelper.getMemberGymId()
    }

    fun saveMemberGymName(gym_name: String) {
        mSharedPrefHelper.putMemberGymName(gym_name)
    }

    fun getMemberGymName(): String = mSharedPrefHelper.getMemberGymName()


    fun saveGoalItem(item: String) {
        mSharedPrefHelper.putGoalItem(item)
    }

    fun getGoalItem(): String = mSharedPrefHelper.getGoalItem()


    /**
     * Weight, height and target weight are passed through as raw floats, with no unit conversion
     * or range check in this class.
     */
    fun saveWeight(weight: Float) {
        mSharedPrefHelper.putWeight(weight)
    }

    fun getWeight(): Float = mSharedPrefHelper.getWeight()

    fun saveHeight(height: Float) {
        mSharedPrefHelper.putHeight(height)
    }

    fun getHeight(): Float = mSharedPrefHelper.getHeight()

    /**
     * Pairs with getTargetWeight; both go through the helper's target-weight methods.
     */
    fun saveTargetWight(weight: Float) {
        mSharedPrefHelper.putTargetWeight(weight)
    }

    fun getTargetWeight(): Float = mSharedPrefHelper.getTargetWeight()

    fun saveMedicalCondition(condition: String) {
        mSharedPrefHelper.putMedicalCondition(condition)
    }

    fun getMedicalCondition(): String = mSharedPrefHelper.getMedicalCondition()

    fun saveConditionTime(time: String) {
        mSharedPrefHelper.putConditionTime(time)
    }

    fun getConditionTime(): String = mSharedPrefHelper.getConditionTime()

    /**
     * Like setLoggedIn, this only ever writes true; no method in this class turns the custom meal
     * flag off.
     */
    fun setCustomMeal() {
        mSharedPrefHelper.putCustomMeal(true)
    }

    fun getCustomMeal(): Boolean = mSharedPrefHelper.getCustomMeal()

    /**
     * The onboarding status is stored as a plain Int, and this class gives its values no meaning.
     */
    fun saveOnBoardingStatus(onBoardingStatus: Int) {
        mSharedPrefHelper.putOnBoardingStatus(onBoardingStatus)
    }

    fun getOnBoardingStatus(): Int = mSharedPrefHelper.getOnBoardingStatus()

    fun saveMemberGymTime(GymTime: String) {
        mSharedPrefHelper.putMemberGymTime(GymTime)
    }

    fun getMemberGymTime(): String = mSharedPrefHelper.getMemberGymTime()

    /**
     * Each tour has a save and an isShow pair over one helper flag. The isShow method returns the
     * stored Boolean as it is, so what true means follows the callers' convention.
     */
    fun saveDashboardBottomSheetTourStatus(status: Boolean) {
        mSharedPrefHelper.putDashboardBottomSHeetTourstatus(status)
    }

    fun isShowDashboardBottomSheetTour(): Boolean {
        return mSharedPrefHelper.getDashboardBottomSHeetTourstatus()
    }

    fun saveMealTourStatus(status: Boolean) {
        mSharedPrefHelper.putMealTourStatus(status)
    }

    fun isShowMealTourStatus(): Boolean {
        return mSharedPrefHelper.getMealTourStatus()
    }

    fun saveWorkoutTourStatus(status: Boolean) {
        mSharedPrefHelper.putWorkoutTourStatus(status)
    }

    fun isShowWorkoutTourStatus(): Boolean {
        return mSharedPrefHelper.getWorkoutTourStatus()
    }

    fun saveWeightTourStatus(status: Boolean) {
        mSharedPrefHelper.putWeightTourStatus(status)
    }

    fun isShowWeightTourStatus(): Boolean {
        return mSharedPrefHelper.getWeightTourStatus()
    }


    fun saveWaterTourStatus(status: Boolean) {
        mSharedPrefHelper.putWaterTourStatus(status)
    }

    fun isShowWaterTourStatus(): Boolean {
        return mSharedPrefHelper.getWaterTourStatus()
    }

    /**
     * saveLat and saveLong feed getGymLat and getGymLong, which JobSchedulerService compares
     * against each location fix. Saving only one of them leaves the other coordinate as it was
     * stored before.
     */
    fun saveLat(lat: Float) {
        mSharedPrefHelper.putGymLat(lat)
    }

    fun saveLong(lng: Float) {
        mSharedPrefHelper.putGymLong(lng)
    }

    fun getGymLat(): Float {
        return mSharedPrefHelper.getGymLat()
    }

    fun getGymLong(): Float {
        return mSharedPrefHelper.getGymLong()
    }

    /**
     * Named put rather than save, unlike the other setters, but it forwards to the helper in the
     * same way.
     */
    fun putTrainerId(id: Int) {
        mSharedPrefHelper.putTrainerId(id)
    }

    fun getTrainerId(): Int {
        return mSharedPrefHelper.getTrainerId()
    }

    // Property forms of the getters above, for the callers that read them as properties.
    val memberId @JvmName("memberIdValue") get() = getMemberId()
    val memberName @JvmName("memberNameValue") get() = getMemberName()
    val memberPhone @JvmName("memberPhoneValue") get() = getMemberPhone()
    val memberProfilePic @JvmName("memberProfilePicValue") get() = getMemberProfilePic()
    val memberGymId @JvmName("memberGymIdValue") get() = getMemberGymId()
    val memberGymName @JvmName("memberGymNameValue") get() = getMemberGymName()
    val memberGymTime @JvmName("memberGymTimeValue") get() = getMemberGymTime()
    val trainerId @JvmName("trainerIdValue") get() = getTrainerId()
    val goalItem @JvmName("goalItemValue") get() = getGoalItem()
    val weight @JvmName("weightValue") get() = getWeight()
    val height @JvmName("heightValue") get() = getHeight()
    val targetWeight @JvmName("targetWeightValue") get() = getTargetWeight()
    val customMeal @JvmName("customMealValue") get() = getCustomMeal()
    val isShowDashboardBottomSheetTour @JvmName("isShowDashboardBottomSheetTourValue") get() = isShowDashboardBottomSheetTour()
    val isShowWeightTourStatus @JvmName("isShowWeightTourStatusValue") get() = isShowWeightTourStatus()
    val isShowWaterTourStatus @JvmName("isShowWaterTourStatusValue") get() = isShowWaterTourStatus()
}
