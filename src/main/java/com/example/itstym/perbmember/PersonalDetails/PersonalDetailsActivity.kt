/*
 * Shows a member's personal details: on creation it shows a shimmer placeholder layout, builds a
 * presenter from the application's data manager, attaches itself and asks the presenter for the
 * member's info. When the presenter calls showPersonalInfo, the shimmer stops and the activity
 * swaps in the real layout, binds that layout's toolbar again and fills each field. Both shimmer
 * containers must be set in setUp before that callback runs, because it stops their animations.
 * The toolbar's up button is routed to the back action.
 */
package com.example.itstym.perbmember.PersonalDetails

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.PersonalDetails.Presenter.PersonalDetailsPresenter
import com.example.itstym.perbmember.PersonalDetails.View.PersonalDetailsView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class PersonalDetailsActivity : BaseActivity(), PersonalDetailsView {

    companion object {
        /**
         * Carries no extras; the screen gets its data through the presenter, not from the intent.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, PersonalDetailsActivity::class.java)
        }
    }


    override fun finishActivity() {
        finish()
    }


    override fun setUpToolbar() {
        // The nullable cast and the safe calls below mean a missing toolbar id does not throw
        // here.
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    override fun setUp() {

        // This placeholder layout is replaced entirely by setContentView in showPersonalInfo.
        setContentView(R.layout.personal_detail_shimmer)


        container1 = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container4)

        container2 = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container3)

        container2.startShimmerAnimation()

        container1.startShimmerAnimation()

        mPersonalPresenter = PersonalDetailsPresenter((getApplication() as PerbMemberApplication).getDataManager());
        // Attaching before the setPersonalInfo call below lets the presenter reach this view when
        // it delivers results.
        mPersonalPresenter.onAttach(this);

        // The placeholder layout has its own toolbar id, so the action bar is bound again after
        // the layout swap.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarPersonalDetail2))
        supportActionBar!!.title = "Personal Details"

        // setHomeAsUpIndicator is only called on API 18 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_action_back)
        }

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        mPersonalPresenter.setPersonalInfo(this)

    }

    lateinit var container1: ShimmerFrameLayout
    lateinit var container2: ShimmerFrameLayout

    override fun showPersonalInfo(profileUrl: String, memberNameText: String, memberPhoneText: String, memberProfileurlText: String, memberEmailText: String, memberGenerText: String, memberDOjText: String, memberAddressText: String, planDate: String, paidAmount: String, pendingAmount: String, end_date: String) {


        // Stops the placeholder animations before setContentView discards those views; this needs
        // setUp to have set both lateinit fields first.
        container2.stopShimmerAnimation()
        container1.stopShimmerAnimation()
        setContentView(R.layout.personal_details_activity_layout)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarPersonalDetail))
        supportActionBar!!.title = "Personal Details"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_action_back)
        }

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)


        // The string "-1" means there is no photo: the avatar is hidden and the first letter of
        // the name is shown instead, so the name must be non-empty in that case.
        if (!profileUrl.equals("-1")) {
            findViewById<TextView>(R.id.nameFirstChar).visibility = View.INVISIBLE
            Picasso.with(this).load(profileUrl).into(findViewById<CircleImageView>(R.id.profile_image))
        } else {
            findViewById<CircleImageView>(R.id.profile_image).visibility = View.GONE
            findViewById<TextView>(R.id.nameFirstChar).text = toTitleCase(memberNameText[0].toString())
        }

        findViewById<TextView>(R.id.memberNamePersonal).text = toTitleCase(memberNameText)
        findViewById<TextView>(R.id.memberPhonePersonal).text = memberPhoneText
        findViewById<TextView>(R.id.memberEmail).text = memberEmailText
        findViewById<TextView>(R.id.memberGender).text = memberGenerText
        // Keeps only the part before "T" of a timestamp such as "yyyy-MM-ddThh:mm", parses it as
        // yyyy-MM-dd and shows it as dd-MM-yyyy.
        findViewById<TextView>(R.id.memberDojDate).text = HelperUtils.getDateInFormat(HelperUtils.getTimeInMills(memberDOjText.split("T")[0], "yyyy-MM-dd"), "dd-MM-yyyy")

        // The literal text "null", not a Kotlin null, is treated as a missing address.
        if (memberAddressText.equals("null")) {
            findViewById<TextView>(R.id.memberAddress).text = "No Address Available"
        } else {
            findViewById<TextView>(R.id.memberAddress).text = memberAddressText
        }
        findViewById<TextView>(R.id.memberstartdate).text = planDate
        findViewById<TextView>(R.id.memberpaidamount).text = paidAmount
        findViewById<TextView>(R.id.memberpendingamount).text = pendingAmount
        findViewById<TextView>(R.id.memberdateofexpiry).text = end_date

    }

    /**
     * Splits on single spaces and upper-cases only the first character of each word, leaving the
     * rest as is: "john smith" becomes "John Smith" and "mARY" becomes "MARY". dropLastWhile
     * removes empty trailing pieces.
     */
    fun toTitleCase(givenString: String): String {
        val arr = givenString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val buffer = StringBuffer()
        for (s in arr) {
            // Repeated or leading spaces yield empty words
            if (s.isEmpty()) continue
            buffer.append(Character.toUpperCase(s[0]))
            buffer.append(s.substring(1)).append(" ")
        }
        // Trimming removes the space appended after the last word.
        return buffer.toString().trim { it <= ' ' }
    }

    lateinit var mPersonalPresenter: PersonalDetailsPresenter<PersonalDetailsView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All view and presenter setup runs here, so it repeats each time the activity is created.
        setUp()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home/up item behaves like the system back button; any other item goes to
        // the base class.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
