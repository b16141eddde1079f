/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which ApiUtils turns into a live
 * implementation by passing it to create on a Retrofit instance from RetrofitClient, once for each
 * base URL. Each method only builds a Call, so nothing is sent until the caller runs execute or
 * enqueue on it. The response body is then parsed into the named model by the Gson converter that
 * RetrofitClient installs. Apart from getAllBlogs, a GET with no body, every method sends its
 * arguments as a form-encoded body, and each @Field name becomes one key.
 */
package com.example.itstym.perbmember.Network.RetrofitHelper

import com.example.itstym.perbmember.Network.Model.ActivResponse
import com.example.itstym.perbmember.Network.Model.BlogsResponse
import com.example.itstym.perbmember.Network.Model.CommentResponse
import com.example.itstym.perbmember.Network.Model.CommonApiResponse
import com.example.itstym.perbmember.Network.Model.ContactList
import com.example.itstym.perbmember.Network.Model.DeviceToken
import com.example.itstym.perbmember.Network.Model.FirebaseResponse
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.Network.Model.MealResponse
import com.example.itstym.perbmember.Network.Model.Member
import com.example.itstym.perbmember.Network.Model.MemberInfo
import com.example.itstym.perbmember.Network.Model.RegisterUserForChat
import com.example.itstym.perbmember.Network.Model.TransactionResponse
import com.example.itstym.perbmember.Network.Model.UserRegister
import com.example.itstym.perbmember.Network.Model.VersionResponse
import com.example.itstym.perbmember.Network.Model.WaterResponse
import com.example.itstym.perbmember.Network.Model.WeightResponse
import com.example.itstym.perbmember.Network.Model.WorkoutResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

/* Define API Endpoints */
interface ApiService {

    /**
     * Posts to the same path as userregister and sends the same three keys, but takes userType and
     * gymId as numbers and expects a different response model.
     */
    @POST("User/register")
    @FormUrlEncoded
    fun registerUser(@Field("userType") userType: Int,
                     @Field("phone") phone: String,
                     @Field("gymId") gymId: Int): Call<RegisterUserForChat>

    @POST("universal/sendOtp")
    @FormUrlEncoded
    fun sendOTP(@Field("phone") phonenumber: String): Call<CommonApiResponse>


    @POST("universal/verifyOtp")
    @FormUrlEncoded
    fun verifyOTp(@Field("phone") phonenumber: String,
                  @Field("otp") otp: Int): Call<CommonApiResponse>


    /**
     * A path without a leading slash, like this one, is resolved relative to the base URL and
     * keeps any path segment the base URL already has.
     */
    @POST("v3/member/loginMember")
    @FormUrlEncoded
    fun checkMemberExists(@Field("phone") phonenumber: String): Call<Member>


    /**
     * A leading slash resolves the path against the host root of the base URL, dropping any path
     * segment the base URL carries.
     */
    @POST("/v2/meal/getDietPlan")
    @FormUrlEncoded
    fun getAllMeals(@Field("gym_id") gymId: Int,
                    @Field("member_id") memberId: Int): Call<MealResponse>

    @POST("member/perb/active")
    @FormUrlEncoded
    fun perbactiv(@Field("member_id") member_id: String): Call<ActivResponse>



    /**
     * A null dietId leaves diet_id out of the body, because Retrofit skips null field values. Each
     * list is sent as repeated keys, one per element, so three selected days give three
     * selected_day entries and an empty list gives none. Each Meal element becomes text through
     * Retrofit's string conversion, and the Boolean is sent as true or false.
     */
    @POST("/v2/meal/addDietPlan")
    @FormUrlEncoded
    fun sendAllMeal(@Field("diet_id") dietId: Int?,
                    @Field("diet_name") dietName: String,
                    @Field("meal_type_array") mealTypes: ArrayList<Meal>,
                    @Field("member_id") memberId: Int,
                    @Field("selected_day") days: ArrayList<Int>,
                    @Field("can_edit_meal") can_edit_meal: Boolean): Call<CommonApiResponse>

    @GET("/blog/getAllBlogs")
    fun getAllBlogs(): Call<BlogsResponse>

    @POST("/blog/addComment")
    @FormUrlEncoded
    fun sendComment(@Field("blog_id") blogId: Int,
                    @Field("member_id") memberId: Int,
                    @Field("comment") comment: String): Call<CommentResponse>

    @POST("/blog/getAllComment")
    @FormUrlEncoded
    fun getAllComment(@Field("blog_id") blogId: Int): Call<CommentResponse>

    @POST("v2/universal/firsttimenotification")
    @FormUrlEncoded
    fun firstTimeLogin(@Field("is_member") is_member: Int,
                       @Field("phone") phonenumber: String,
                       @Field("isfirsttimeuser") isfirsttimeuser: Int,
                       @Field("device_type") devicetype: String): Call<CommonApiResponse>

    @POST("v2/member/getmemberinfo")
    @FormUrlEncoded
    fun getMemberInfo(@Field("member_id") memberId: Int): Call<MemberInfo>


    /**
     * medical_condition is sent as one repeated key per list entry, while the weight and height
     * values go out as plain decimal integers.
     */
    @POST("universal/membergoal")
    @FormUrlEncoded
    fun sendOnBoard(@Field("goal_id") goal_id: Int,
                    @Field("current_weight") current_weight: Int,
                    @Field("current_height") current_height: Int,
                    @Field("medical_condition") medical_condition: ArrayList<String>,
                    @Field("target_weight") target_weight: Int,
                    @Field("target_height") target_height: Int,
                    @Field("member_id") memberId: Int): Call<CommonApiResponse>


    @POST("/member/addWeight")
    @FormUrlEncoded
    fun addWeight(@Field("member_id") memberId: Int,
                  @Field("weight") weight: Int): Call<CommonApiResponse>

    @POST("/member/getWeightLogs")
    @FormUrlEncoded
    fun getAllWeight(@Field("member_id") memberId: Int): Call<WeightResponse>


    @POST("/member/addWaterLogs")
    @FormUrlEncoded
    fun waterLogs(@Field("member_id") memberId: Int,
                  @Field("num_glass") numWater: Int): Call<CommonApiResponse>

    @POST("/member/getWaterLogs")
    @FormUrlEncoded
    fun getAllWaterLogs(@Field("member_id") memberId: Int): Call<WaterResponse>

    /**
     * date, status and via are passed through exactly as given, because the interface applies no
     * format to them.
     */
    @POST("/attandance/add_attandance")
    @FormUrlEncoded
    fun markAttandance(@Field("gym_id") gymId: Int,
                       @Field("member_id") memberId: Int,
                       @Field("trainer_id") trainerId: Int,
                       @Field("via") via: String,
                       @Field("status") status: String,
                       @Field("date") date: String): Call<CommonApiResponse>

    //register to firebase
    @POST("universal/addToken")
    @FormUrlEncoded
    fun addToken(@Field("token") tokenString: String,
                 @Field("is_trainer") appType: Int,
                 @Field("logging_user_id") userId: Int): Call<FirebaseResponse>

    /**
     * Uses the same field names as addToken and logoutDeviceToken, so only the path and, compared
     * with addToken, the response model differ.
     */
    @POST("universal/addDeviceToken")
    @FormUrlEncoded
    fun addDeviceToken(@Field("token") tokenString: String,
                       @Field("is_trainer")is_trainer : Int,
                       @Field("logging_user_id")userId: Int): Call<DeviceToken>




    /**
     * Takes the same token, is_trainer and user id triple as addDeviceToken, so the values
     * registered there can be sent here to log out.
     */
    @POST("universal/logout")
    @FormUrlEncoded
    fun logoutDeviceToken(@Field("token") tokenString: String,
                          @Field("is_trainer")is_trainer : Int,
                          @Field("logging_user_id")userId: Int): Call<DeviceToken>

    //checkVersion
    @POST("universal/checkAppVersion")
    @FormUrlEncoded
    fun checkVersion(@Field("is_mobile_os_android") mobileType: Int
                     , @Field("app_version") versionCode: String,
                     @Field("is_trainer_app") typeApp: Int): Call<VersionResponse>


    /**
     * exercise_details and days each expand to repeated keys, one per list element, sent alongside
     * the single body_part_id.
     */
    @POST("v2/workout/addWorkOut")
    @FormUrlEncoded
    fun addWorkOut(@Field("member_id") memberId: Int,
                   @Field("exercise_details") exerciseDetails: ArrayList<Int>,
                   @Field("days") daysDetails: ArrayList<Int>,
                    @Field("body_part_id") bodypartid: Int): Call<CommonApiResponse>

    @HTTP(method = "DELETE",path = "v2/workout/addWorkOut",hasBody = true)
    @FormUrlEncoded
    fun deleteWorkout(
                      @Field("member_id") memberId: Int,
                      @Field("day") selectedDay: Int,
                      @Field("body_part_id") bodypartid: Int): Call<CommonApiResponse>


    @POST("workout/getWorkout")
    @FormUrlEncoded
    fun getWorkout(@Field("member_id") memberId: Int): Call<WorkoutResponse>

    @POST("/member/getContactList")
    @FormUrlEncoded
    fun getContactsList(@Field("member_id") memberId: Int):Call<ContactList>

    /**
     * Every argument is a String here, so the caller must supply userType and gymId already
     * converted to text.
     */
    @POST("User/register")
    @FormUrlEncoded
    fun userregister(@Field("userType") usertype: String,
                     @Field("gymId") gymid: String,
                     @Field("phone") phone: String): Call<UserRegister>


    @POST("/member/transactionHistory")
    @FormUrlEncoded
    fun getTransactionHistory(@Field("member_id") memberId: Int):Call<TransactionResponse>

}
