/*
 * Groups Android helpers in a companion object: member photos loaded with Picasso over a coloured
 * first-letter placeholder, date parsing and formatting that sets a fixed time zone on the
 * calendar, snackbars and progress dialogs, connectivity checks, and Retrofit calls that send an
 * OTP or record attendance. Most helpers are independent, but some share companion state: sendOTP
 * assigns askOTPDialog only after a successful OTP response. The lateinit fields throw if read
 * before they are assigned. The date helpers build on getTimeInMills, which turns a string
 * matching a pattern into epoch milliseconds for the calendar comparisons.
 */
package com.example.itstym.perbmember.Utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.AskOtpDialog.AskOtpDialog
import com.example.itstym.perbmember.Network.Model.CommonApiResponse
import com.example.itstym.perbmember.Network.Model.Member
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random
import java.util.TimeZone

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import retrofit2.Call
import retrofit2.Response

class HelperUtils {
    /**
     * Unlike every other member, this field belongs to an instance rather than the companion, and
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var progressbar: ProgressBar

    companion object {

        lateinit var androidId : String

        lateinit var  askOTPDialog: AskOtpDialog


        lateinit var loggingButNotVerifiedMemberDetails : Member

        /**
         * Picasso transformation that crops the source to its centred square and paints it as an
         * anti-aliased circle; for a 200x100 source, size is 100, x is 50 and y is 0, giving a
         * 100x100 bitmap holding a circle of radius 50.
         */
        class CircularTransform : Transformation {
            override fun transform(source: Bitmap?): Bitmap {
                val size = Math.min(source!!.width, source!!.height)

                val x = (source!!.width - size) / 2
                val y = (source!!.height - size) / 2

                val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
                // createBitmap may hand back the source itself when the crop covers the whole
                // bitmap, so the source is recycled only when a separate copy was made.
                if (squaredBitmap != source) {
                    source!!.recycle()
                }

                val bitmap = Bitmap.createBitmap(size, size, source.config)

                val canvas = Canvas(bitmap)
                val paint = Paint()
                val shader = BitmapShader(squaredBitmap,
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                paint.shader = shader
                paint.isAntiAlias = true

                val r = size / 2f
                canvas.drawCircle(r, r, r, paint)

                // The square copy is no longer needed once the shader has drawn it into the new
                // bitmap.
                squaredBitmap!!.recycle()
                return bitmap
            }

            /**
             * Picasso includes this key in its cache key, so results of every CircularTransform
             * instance are cached as the same transformation.
             */
            override fun key(): String {
                return "circle"
            }
        }

        /**
         * Shows the letter placeholder first, then loads the URL as a centre-cropped circle; only
         * a successful load hides the letter, so after an error the placeholder stays visible.
         */
        fun loadImageByVarun(context: Context, profilePicUrl: String, name: String, imageView: ImageView, textView: TextView) {
            setPlaceHolder(context, textView, imageView, name)
            Picasso.with(context).load(profilePicUrl).transform(CircularTransform()).fit().centerCrop().into(imageView, object : Callback {
                override fun onSuccess() {
                    textView.visibility = View.INVISIBLE
                }

                override fun onError() {
                }
            })
        }

        // Shows the first letter of the name on a randomly coloured background until the image loads
        private fun setPlaceHolder(context: Context, textView: TextView, imageView: ImageView, name: String) {
            // Visibility is reset here because the success callback of an earlier load sets it to
            // INVISIBLE.
            textView.visibility = View.VISIBLE
            // name must be non-empty, since get(0) throws on an empty string.
            textView.text = name.get(0).toUpperCase().toString()

            // The cast requires the text view's background to be a GradientDrawable, otherwise it
            // throws ClassCastException.
            val drawable = textView.background as GradientDrawable

            // nextInt(6) yields 0 to 5, each mapped to one of six profile colours, so repeated
            // calls for the same name can give different colours.
            when (Random().nextInt(6)) {
                0 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile1))
                1 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile2))
                2 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile3))
                3 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile4))
                4 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile5))
                5 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile6))
            }
        }

        fun setStatus(i: Int) {
        }

        /**
         * Loads the URL unchanged into the image view; the first-letter fallback is applied only
         * from the error callback.
         */
        fun loadImageUsingPicaso(context: Context, profile_pic_url: String, profilePicImageView: ImageView, firstCharTextView: TextView, userName: String) {

            Picasso.with(context).load(profile_pic_url).into(profilePicImageView, object : Callback {
                override fun onSuccess() {
                    onImageLoadSuccess()
                }

                override fun onError() {
                    onImageLoadError(profilePicImageView,context,firstCharTextView,userName)
                }
            })
        }

        /**
         * Colours the image view's own background, whereas setPlaceHolder colours the text view's;
         * nextInt(6) gives 0 to 5, where 0 leaves the colour unchanged and 1 to 5 pick the first
         * five profile colours.
         */
        internal fun onImageLoadError(imageView: ImageView, context: Context,firstCharTextView: TextView,userName: String) {
            val drawable = imageView.background as GradientDrawable

            firstCharTextView.text = userName.get(0).toUpperCase().toString()

            Log.e("first char ",userName.get(0).toUpperCase().toString())

            when (Random().nextInt(6)) {

                0 -> {
                }
                1 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile1))
                2 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile2))
                3 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile3))
                4 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile4))
                5 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile5))
                6 -> drawable.setColor(ContextCompat.getColor(context, R.color.colorMemberProfile6))
                else -> {
                }
            }
        }

        internal fun onImageLoadSuccess() {
        }



        /**
         * Runs the system ping once against the host named by the gymapp.ping.host property, or
         * the default host; waitFor blocks the calling thread until the process ends, and an exit
         * code of 0 means a reply came back.
         */
        @Throws(IOException::class, InterruptedException::class)
        fun isConnected(): Boolean {
            val command = "ping -c 1 " + System.getProperty("gymapp.ping.host", "google.com")
            return Runtime.getRuntime().exec(command).waitFor() == 0
        }

        /**
         * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, taken in the device's default time
         * zone.
         */
        fun getTodayDay(): Int {
            return Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        }

        /**
         * Keeps only the part before T of a timestamp, so a value shaped yyyy-MM-ddTHH:mm:ss is
         * reduced to yyyy-MM-dd, then compares day, month and year with todayDate; the time of day
         * plays no part.
         */
        fun isItTodayDate(waterDate: String, todayDate: Long): Boolean {
            val waterDateInMillis = getTimeInMills(waterDate.split("T").get(0), "yyyy-MM-dd")

            var waterDateCal = Calendar.getInstance()
            waterDateCal.timeInMillis = waterDateInMillis

            var todayDateCal = Calendar.getInstance()
            todayDateCal.timeInMillis = todayDate

            if (waterDateCal.get(Calendar.DAY_OF_MONTH) == todayDateCal.get(Calendar.DAY_OF_MONTH) && waterDateCal.get(Calendar.MONTH) == todayDateCal.get(Calendar.MONTH) && waterDateCal.get(Calendar.YEAR) == todayDateCal.get(Calendar.YEAR)) {
                return true
            } else {
                return false
            }
        }

        /**
         * Reports whether the date falls in the current WEEK_OF_YEAR; the year is not compared, so
         * a matching week number in another year also returns true.
         */
        fun getWeekNo(date: String): Boolean {
            val todayDateCal = Calendar.getInstance()

            val todayWeekNo = todayDateCal.get(Calendar.WEEK_OF_YEAR)

            val dateCal = Calendar.getInstance()

            dateCal.timeInMillis = getTimeInMills(date, "yyyy-MM-dd")

            val dateWeekNo = dateCal.get(Calendar.WEEK_OF_YEAR)

            return if (dateWeekNo == todayWeekNo) true else false
        }

        /**
         * Parses in the formatter's default zone and only then sets the calendar's zone, which
         * keeps the same instant, so the result equals the parsed date's milliseconds; a string
         * not matching format makes parse throw ParseException.
         */
        fun getTimeInMills(dateInString: String, format: String): Long {
            val formatter = SimpleDateFormat(format)

            val dateP = formatter.parse(dateInString)

            val calendar = Calendar.getInstance()
            calendar.time = dateP

            calendar.timeZone = TimeZone.getTimeZone("Asia/Calcutta")

            return calendar.timeInMillis
        }

        /**
         * Numbers 11 to 13 return th before the last-digit check; for example 12 gives th, 22
         * gives nd through 22 % 10 = 2, and 101 gives st.
         */
        fun getDayOfMonthSuffix(n: Int): String {
            if (n in 11..13) {
                return "th"
            }
            when (n % 10) {
                1 -> return "st"
                2 -> return "nd"
                3 -> return "rd"
                else -> return "th"
            }
        }

        /**
         * The zone is set on the calendar, not the formatter, so the text is produced in the
         * formatter's default zone from the same instant.
         */
        fun getDateInFormat(timeInMillis: Long, format: String): String {

            //Create a DateFormatter object for displaying date in specified format.
            val formatter = SimpleDateFormat(format)

            var calendar = Calendar.getInstance();
            calendar.timeInMillis = timeInMillis;

            calendar.timeZone = TimeZone.getTimeZone("Asia/Calcutta")

            return formatter.format(calendar.getTime())

        }

        /**
         * Plain Picasso load with no transform, placeholder or callback.
         */
        fun loadImage(imageUrl: String, context: Context, imageView: ImageView) {

            Log.d(" Load_Image_Url", imageUrl)

            Picasso.with(context).load(imageUrl).into(imageView)
        }

        /**
         * Loads a drawable resource id instead of a URL.
         */
        fun loadImage(imageIcon: Int, context: Context, imageView: ImageView) {

            Log.d(" Load_Image_Url_Integer", imageIcon.toString())
            Picasso.with(context).load(imageIcon).into(imageView)
        }

        /**
         * Asks the server to text an OTP to phone without blocking; context must be an Activity
         * because both error paths cast it for the snackbar. Only an HTTP success with a true body
         * status and callingFromOthers false hides the login progress bar and shows a fullscreen
         * AskOtpDialog kept in askOTPDialog; any other success case shows nothing.
         */
        fun sendOTP(phone: String, context: Context, dataManager: DataManager, callingFromOthers: Boolean,progressBarLogin: MaterialProgressBar) {

            ApiUtils.getAPIService().sendOTP(phone).enqueue(object : retrofit2.Callback<CommonApiResponse> {
                override fun onFailure(call: Call<CommonApiResponse>?, t: Throwable?) {
                    showSnackBar("Network Issue", context as Activity)
                }

                override fun onResponse(call: Call<CommonApiResponse>?, response: retrofit2.Response<CommonApiResponse>?) {
                    // A null response or body throws here through the non-null assertions.
                    if (response!!.isSuccessful) {
                        if (response!!.body()!!.status) {


                            if (!callingFromOthers) {
                                Log.e("Helper ", "open data")
                                progressBarLogin.visibility=View.INVISIBLE
                               askOTPDialog = AskOtpDialog(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen, dataManager, phone)
                                askOTPDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                                    override fun onDismiss(dialogInterface: DialogInterface?) {
                                    }
                                })
                                askOTPDialog.show()
                            }

                        }
                    } else {
                        HelperUtils.showSnackBar("Network issue while sending otp", context as Activity)
                    }
                }

            })
        }

        /**
         * Sends an asynchronous attendance request marking the member present with the auto_check
         * source for today's date, formatted yyyy-MM-dd in the default zone, using the ids held by
         * dataManager.
         */
        fun autoCheckIn(dataManager: DataManager): Boolean {

            val service = ApiUtils.getAPIService()

            val memberId = dataManager.memberId
            val gymId = dataManager.memberGymId
            val trainerId = dataManager.trainerId

            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            val todaysDate = formatter.format(calendar.time)


            var response = false

            service.markAttandance(gymId, memberId, trainerId, "auto_check", "present", todaysDate).enqueue(object : retrofit2.Callback<CommonApiResponse> {
                override fun onFailure(call: Call<CommonApiResponse>?, t: Throwable?) {
                    response = false
                }

                override fun onResponse(call: Call<CommonApiResponse>?, response1: Response<CommonApiResponse>?) {
                    response = true
                }
            })

            return response
        }

        /**
         * Builds a non-cancelable dialog from progress_layout showing titleText, sizes its window
         * to wrap its content and shows it; callers keep the returned dialog to pass to
         * closeDialog later.
         */
        fun showDataSendingDialog(context: Context, titleText: String): AlertDialog {

            val mAlertDialog: AlertDialog
            val mAlertDialogBuilder = AlertDialog.Builder(context)

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val convertView = inflater.inflate(R.layout.progress_layout, null)

            val title = convertView.findViewById<TextView>(R.id.title)
            val progressBar = convertView.findViewById<ProgressBar>(R.id.progressBar)

            title.text = titleText
            mAlertDialogBuilder.setView(convertView)

            mAlertDialogBuilder.setCancelable(false)

            mAlertDialog = mAlertDialogBuilder.create()
            val layoutParams = WindowManager.LayoutParams()
            // Copying the current attributes first keeps every other window setting while only
            // width and height change.
            layoutParams.copyFrom(mAlertDialog.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT


            mAlertDialog.window!!.attributes = layoutParams
            mAlertDialog.show()

            return mAlertDialog

        }

        /**
         * A null dialog or one that is no longer showing is left alone, so this can be called more
         * than once.
         */
        fun closeDialog(alertDialog: Dialog?) {

            if (alertDialog != null) {
                if (alertDialog.isShowing) {
                    alertDialog.dismiss()
                }
            }

        }


        /**
         * Attaches to the activity's content view, so the activity must already have its layout;
         * the bar gets a red background and white text for a long duration.
         */
        fun showSnackBar(message: String, activity: Activity) {
            val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            val snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(activity,
                    android.R.color.holo_red_dark));

            val tv = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
            tv.setTextColor(ContextCompat.getColor(activity, android.R.color.white))

            snackbar.show()

        }


        /**
         * context must be non-null because of the assertion; activeNetworkInfo is null when there
         * is no network, which gives false, and a network still connecting counts as available.
         */
        fun isInternetConnectionAvaliable(context: Context?): Boolean {
            val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


            val activeNetwork = cm.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting
        }

        /**
         * 1 maps to Male, 2 to Female, and every other id, including 0 and negative values, to
         * Others.
         */
        fun getGenderById(gender_id: Int): String {
            when (gender_id) {
                1 -> return "Male"
                2 -> return "Female"
                else -> return "Others"
            }
        }


    }
}
