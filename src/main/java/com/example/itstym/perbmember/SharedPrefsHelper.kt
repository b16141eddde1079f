/*
 * Keeps a member's login state, profile, gym details and in-app tour flags in one private Android
 * preferences file. Each put method is paired with a get method through one key string from the
 * companion object. A get returns the last value put under that key, or that getter's fixed
 * default when the key is absent. Every write goes through edit() and apply(), so later reads see
 * the new value at once while the disk write happens in the background. clear wipes every key at
 * once, while setLogOut only zeroes the stored member id.
 */
package com.example.itstym.perbmember

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsHelper(context:Context) {
    // backing preferences file
    var mSharedPreference: SharedPreferences

    init {
        // MODE_PRIVATE keeps the file private to this app. If MY_PREFS changes, the helper opens a
        // different, empty file, and values saved under the old name are no longer read.
        mSharedPreference = context.getSharedPreferences(MY_PREFS,
                Context.MODE_PRIVATE)
    }

    fun putAndroidId(item:String) {
        mSharedPreference.edit().putString(androidId,item).apply()
    }

    /**
     * Callers can tell an unset id from a stored one by comparing the result with "noRecordedId".
     */
    fun getAndroidId():String { return mSharedPreference.getString(androidId,"noRecordedId") }

    fun putGoalItem(item:String) {
        mSharedPreference.edit().putString(GoalItem,item).apply()
    }

    fun getGoalItem():String { return mSharedPreference.getString(GoalItem,"No_goal_item") }

    fun putCustomMeal(isSet:Boolean) {
        mSharedPreference.edit().putBoolean(MealSet,isSet).apply()
    }

    /**
     * Reads false both when the flag was never put and when false was stored.
     */
    fun getCustomMeal():Boolean { return mSharedPreference.getBoolean(MealSet,false) }

    fun putMedicalCondition(condition:String) {
        mSharedPreference.edit().putString(Medical_Condition,condition).apply()
    }

    fun getMedicalCondition():String { return mSharedPreference.getString(Medical_Condition,"No_Medical_Condition")}

    fun putConditionTime(time:String) {
        mSharedPreference.edit().putString(Condition_Time,time).apply()
    }

    fun getConditionTime():String { return mSharedPreference.getString(Condition_Time,"No_Time_Available")}


    /**
     * Stored as a Float. The getter's default is 0f, so a weight stored as 0 reads the same as no
     * weight at all.
     */
    fun putWeight(weight:Float) { mSharedPreference.edit().putFloat(Weight,weight).apply() }

    fun getWeight():Float { return mSharedPreference.getFloat(Weight,0f)}

    fun putHeight(height:Float) { mSharedPreference.edit().putFloat(Height,height).apply() }

    fun putUserChatName(userChatName: String) { mSharedPreference.edit().putString(USER_CHAT_NAME,userChatName).apply() }

    fun getHeight():Float { return mSharedPreference.getFloat(Height,0f) }

    fun putTargetWeight(target: Float) { mSharedPreference.edit().putFloat(TargetWeight,target).apply() }

    fun getTargetWeight():Float { return mSharedPreference.getFloat(TargetWeight,0f) }

    fun putMemberGymId(gym_id: Int) { mSharedPreference.edit().putInt(MEMBER_GYM_ID,gym_id).apply() }

    /**
     * Returns 0 until a gym id is put, so 0 means no gym stored.
     */
    fun getMemberGymId() : Int { return mSharedPreference.getInt(MEMBER_GYM_ID,0) }

    fun putMemberGymName (gymName: String) { mSharedPreference.edit().putString(MEMBER_GYM_NAME,gymName).apply() }

    fun getMemberGymName():String { return mSharedPreference.getString(MEMBER_GYM_NAME,"no_gym") }

    fun putMemberGender (gender:String) { mSharedPreference.edit().putString(MEMBER_GENDER,gender).apply() }

    /**
     * Defaults to "male", so an unset gender reads the same as a stored "male".
     */
    fun getMemeberGender():String { return mSharedPreference.getString(MEMBER_GENDER,"male") }

    fun putDOJ(doj: String) { mSharedPreference.edit().putString(MEMEBR_DOJ,doj).apply() }

    /**
     * Returns the placeholder "00-00-0000" when no joining date was stored.
     */
    fun getDOJ():String { return mSharedPreference.getString(MEMEBR_DOJ,"00-00-0000") }

    fun putMemberAddress(address:String) { mSharedPreference.edit().putString(MEMBER_ADDRESS,address).apply() }

    fun getMemberAddress():String { return mSharedPreference.getString(MEMBER_ADDRESS,"n/a") }

    /**
     * Removes every key in the file, including the login flag, member id and tour flags.
     * Afterwards each getter returns its default; for example, getLoggedInMode gives false and
     * getMemberPhone gives "+91".
     */
    fun clear() {
        mSharedPreference.edit().clear().apply()
    }


    fun putMemberId (id: Int) {
        mSharedPreference.edit().putInt(MEMBER_ID, id).apply()
    }

    fun putEmail (email: String) {
        mSharedPreference.edit().putString(EMAIL,email).apply()
    }

    fun getEmail(): String {
        // Returns "" when no email was ever stored.
        return mSharedPreference.getString(EMAIL, "")
    }

    fun getLoggedInMode(): Boolean {
        // Only setLoggedInMode writes this key. The value is false on first run and after clear.
        return mSharedPreference.getBoolean(IS_LOGGED_IN, false)
    }

    /**
     * The 0 default is also what setLogOut writes, so after logging out this reads the same as on
     * a fresh install.
     */
    fun getMemberId():Int { return mSharedPreference.getInt(MEMBER_ID,0) }

    fun setLoggedInMode(loggedIn: Boolean) {
        mSharedPreference.edit().putBoolean(IS_LOGGED_IN, loggedIn).apply()
    }

    fun putMemberName (memberName: String) { mSharedPreference.edit().putString(MEMBER_NAME,memberName).apply() }

    /**
     * Defaults to "" like getEmail, before putMemberName has run.
     */
    fun getMembername():String { return mSharedPreference.getString(MEMBER_NAME,"") }

    fun putMemberProfilePic (profile_pic_url: String) { mSharedPreference.edit().putString(MEMBER_PROFILE_URL,profile_pic_url).apply() }

    /**
     * Same "" default as the member name, when no picture was stored.
     */
    fun getMemberProfilePic():String { return mSharedPreference.getString(MEMBER_PROFILE_URL,"") }

    /**
     * Only MEMBER_ID is set to 0. IS_LOGGED_IN and every other key keep their values, so
     * getLoggedInMode still returns whatever was last set.
     */
    fun setLogOut() { mSharedPreference.edit().putInt(MEMBER_ID,0).apply() }

    fun putMemberPhone(memberPhone:String) { mSharedPreference.edit().putString(MEMBER_PHONE,memberPhone).apply() }

    /**
     * Defaults to "+91" rather than an empty string when no phone was stored.
     */
    fun getMemberPhone():String { return mSharedPreference.getString(MEMBER_PHONE,"+91") }

    fun getfirstTimeuser():Boolean { return mSharedPreference.getBoolean(isfirsttimeuser,false) }

    fun putfirstTimeUser(status:Boolean) { mSharedPreference.edit().putBoolean(isfirsttimeuser,status).apply() }

    /**
     * The value is stored with putInt, so it must be read with getInt. Reading the same key as
     * another type throws ClassCastException.
     */
    fun getOnBoardingStatus():Int { return mSharedPreference.getInt(onBoardingStatus,0)}

    fun putOnBoardingStatus(status: Int) { mSharedPreference.edit().putInt(onBoardingStatus,status).apply()}

    /**
     * Each tour flag, here and below, reads false until its put method stores true, and it returns
     * to false after clear.
     */
    fun getDashboardBottomSHeetTourstatus():Boolean { return mSharedPreference.getBoolean(
        dashboardBottomSheettourstatus,false) }

    fun putDashboardBottomSHeetTourstatus(status:Boolean) { mSharedPreference.edit().putBoolean(
        dashboardBottomSheettourstatus,status).apply() }

    fun getWorkoutTourStatus():Boolean { return mSharedPreference.getBoolean(workoutTourStatus,false) }

    fun putWorkoutTourStatus(status:Boolean) { mSharedPreference.edit().putBoolean(workoutTourStatus,status).apply() }

    fun getMealTourStatus():Boolean { return mSharedPreference.getBoolean(mealTourStatus,false) }

    fun putMealTourStatus(status:Boolean) { mSharedPreference.edit().putBoolean(mealTourStatus,status).apply() }

    fun getWaterTourStatus():Boolean { return mSharedPreference.getBoolean(waterTourStatus,false) }

    fun putWaterTourStatus(status:Boolean) { mSharedPreference.edit().putBoolean(waterTourStatus,status).apply() }

    fun getWeightTourStatus():Boolean { return mSharedPreference.getBoolean(weightTourStatus,false) }

    fun putWeightTourStatus(status:Boolean) { mSharedPreference.edit().putBoolean(weightTourStatus,status).apply() }

    fun putMemberGymTime(gymTime:String) { mSharedPreference.edit().putString(gymTimeStatus,gymTime).apply() }

    fun getMemberGymTime():String { return mSharedPreference.getString(gymTimeStatus,"")}

    /**
     * Coordinates are kept as Float, which holds about seven significant digits. Because the
     * default is 0f, a gym at latitude or longitude 0 looks unset.
     */
    fun getGymLat():Float { return mSharedPreference.getFloat(gym_lat,0f) }

    fun getGymLong():Float { return mSharedPreference.getFloat(gym_long,0f) }

    fun putGymLat(lat:Float) { mSharedPreference.edit().putFloat(gym_lat,lat).apply() }

    fun putGymLong(lng:Float) { mSharedPreference.edit().putFloat(gym_long,lng).apply() }

    fun putTrainerId(id:Int) { mSharedPreference.edit().putInt(trainer_Id,id).apply() }

    /**
     * Returns 0 when no trainer id has been put.
     */
    fun getTrainerId():Int { return mSharedPreference.getInt(trainer_Id,0) }

    /**
     * These strings are the key names written to the file. Renaming one makes values already saved
     * under the old name unreadable.
     */
    companion object {
        // shared pref file name
        val MY_PREFS = "PERB_MEMBER"

        //Params
        val IS_LOGGED_IN = "IS_LOGGED_IN"

        val isfirsttimeuser = "IS_FIRST_TIME_USER"

        val EMAIL = "EMAIL"

        val MEMBER_ID = "MEMBER_ID"

        val MEMBER_NAME = "MEMBER_NAME"

        val MEMBER_PROFILE_URL = "MEMBER_PROFILE_URL"

        val MEMBER_PHONE = "MEMBER_PHONE"

        val MEMBER_GYM_ID = "MEMBER_GYM_ID"

        val MEMBER_GYM_NAME = "MEMBER_GYM_NAME"

        val Weight = "WEIGHT"

        val Height = "HEIGHT"

        val TargetWeight = "TARGET_WEIGHT"

        val MEMBER_ADDRESS = "MEMBER_ADDRESS"

        val MEMEBR_DOJ = "MEMBER_DATE_OF_JOINING"

        val MEMBER_GENDER = "MEMBER_GENDER"

        val Medical_Condition = "MEDICAL_CONDITION"

        val Condition_Time = "CONDITION_TIME"

        /**
         * The key is mixed-case "Custom_meal". Lookups are case-sensitive, so it must stay exactly
         * as written to keep finding stored values.
         */
        val MealSet = "Custom_meal"

        val androidId = "ANDROID_ID"

        val GoalItem = "GOAL_ITEM"

        val USER_CHAT_NAME = "USER_CHAT_NAME"

        val gym_lat = "GYM_LATITUDE"

        val gym_long = "GYM_LONGITUDE"

        val trainer_Id = "TRAINER_ID"

        val gymTimeStatus = "GYM_TIME"

        /**
         * The key is the camel-case "onBoardingStatus", unlike most keys here. It must stay
         * exactly as written to keep finding stored values.
         */
        val onBoardingStatus = "onBoardingStatus"

        val dashboardBottomSheettourstatus = "DASHBOARD_BOTTOM_SHEET_TOUR"

        val workoutTourStatus = "WORKOUT_TOUR"

        val mealTourStatus = "MEAL_TOUR"

        val waterTourStatus = "WATER_TOUR"

        val weightTourStatus = "WEIGHT_TOUR"



    }
}
