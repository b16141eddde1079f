/*
 * Shows a member's profile screen and hands taps on its four sections to the hosting context.
 * onCreateView inflates the layout and calls setup, which builds a DataManager over
 * SharedPrefsHelper, fills in the name, phone and initial, loads the profile picture through
 * Picasso and paints a random-coloured oval behind the initial. onResume then attaches click
 * listeners to the section layouts that setup assigned, so setup must have run first. Each open
 * method casts the context to ProfileFragmentListener and calls the matching callback, so the host
 * must implement that interface.
 */
package com.example.itstym.perbmember.Profile

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.Base.Fragment.BaseFragment
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Profile.View.ProfileView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper
import com.example.itstym.perbmember.Utils.HelperUtils.Companion.CircularTransform
import com.squareup.picasso.Picasso

import java.util.Random

class ProfileFragment : BaseFragment(),
        ProfileView {

    companion object {
        val TAG: String = "profileFragment"
        /**
         * Returns a fragment whose arguments bundle is empty; nothing is read back from it.
         */
        fun newInstance(): ProfileFragment {
            val args = Bundle().apply {

            }
            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These lateinit views are assigned only in setup; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPersonalDetailsLayout: ConstraintLayout

    lateinit var mTransactionHistoryLayout: ConstraintLayout

    lateinit var mWorkoutLayout: ConstraintLayout

    lateinit var mMealLayout: ConstraintLayout

    lateinit var firstChar: TextView

    lateinit var profileBackground: RelativeLayout

    lateinit var profileImage: ImageView


    lateinit var mProfileFragment: ProfileFragment

    /**
     * Listeners are attached here rather than in setup, which works because onCreateView, and so
     * setup, runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        mPersonalDetailsLayout.setOnClickListener {
            openPersonalDetailsActivity()
        }
        mTransactionHistoryLayout.setOnClickListener {
            transactionHistoryActivity()
        }

        mWorkoutLayout.setOnClickListener {
            openWorkoutActivity()
        }
        mMealLayout.setOnClickListener {
            openMealActivity()
        }
    }

    /**
     * The cast throws ClassCastException if the host context does not implement
     * ProfileFragmentListener, and it fails if the fragment is detached and context is null.
     */
    override fun openPersonalDetailsActivity() {
        (context as ProfileFragmentListener)!!.onPersonalDetailsActivity()
    }

    override fun openWorkoutActivity() {
        (context as ProfileFragmentListener)!!.onWorkoutActivity()
    }

    override fun openMealActivity() {
        (context as ProfileFragmentListener)!!.onMealActivity()
    }

    override fun transactionHistoryActivity() {
        (context as ProfileFragmentListener)!!.onTransactionHistoryActivity()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView: View = inflater.inflate(R.layout.profile_fragment_layout, container, false)
        setup(rootView)
        return rootView
    }

    /**
     * Implemented by the hosting context; the four open methods forward each tap to the matching
     * callback.
     */
    interface ProfileFragmentListener {
        fun onPersonalDetailsActivity()
        fun onWorkoutActivity()
        fun onMealActivity()
        fun onTransactionHistoryActivity()
    }

    /**
     * Although view is nullable, each findViewById result is cast to a non-null type, so a null
     * view or a missing id throws here.
     */
    override fun setup(view: View?){
        Log.e(TAG,"setup")
        val mSharedPrefsHelper: SharedPrefsHelper = SharedPrefsHelper(context!!)
        val mDataManager: DataManager = DataManager(mSharedPrefsHelper)
        mProfileFragment = ProfileFragment()
        mProfileFragment.onAttach(context!!)
        val mMemberName: TextView = view?.findViewById<View>(R.id.memberName) as TextView
        val mMemberPhone: TextView = view?.findViewById<View>(R.id.memberPhone) as TextView
        mPersonalDetailsLayout = view?.findViewById<View>(R.id.personalDetailsLayout) as ConstraintLayout
        mTransactionHistoryLayout = view?.findViewById<View>(R.id.transactionHistoryLayout) as ConstraintLayout
        mMealLayout = view?.findViewById<View>(R.id.mealLayout) as ConstraintLayout
        mWorkoutLayout = view?.findViewById<View>(R.id.workoutLayout) as ConstraintLayout
        firstChar = view?.findViewById<View>(com.example.itstym.perbmember.R.id.nameFirstChar) as TextView

        Log.e("Profile pic url",mDataManager.memberProfilePic)
        // Only the name's first character is shown, passed through toTitleCase. The name must be
        // non-empty, or indexing [0] throws.
        firstChar.text = toTitleCase(mDataManager.memberName[0].toString())
        Log.e("firstChar",firstChar.text.toString())
        profileBackground = view?.findViewById<View>(R.id.profileBackground) as RelativeLayout
        profileImage = view?.findViewById<View>(R.id.profileImage) as ImageView

        activity!!.findViewById<Toolbar>(R.id.toolbar).title = "Profile"
        // The picture is loaded only when the stored value is none of the four listed names and is
        // not empty. In every other case profileImage keeps whatever image the layout gives it.
        if(!mDataManager.memberProfilePic.equals("new.jpg") && !mDataManager.memberProfilePic.equals("abc.jpg")) {
            if(!mDataManager.memberProfilePic.equals("123.jpg") && !mDataManager.memberProfilePic.equals("-1.jpg")) {
                if(!mDataManager.memberProfilePic.equals("")){
                    //Set profile Image from url
                    Picasso.with(context)
                            .load(mDataManager.memberProfilePic.toString())
                            .resize(500,500)
                            .centerCrop()
                            .transform(CircularTransform())
                            .into(profileImage)
                }
            }
        }

        val rnd = Random()
        // nextInt(256) gives 0 to 255 per channel, so every RGB colour is possible, and a new
        // colour is picked each time setup runs.
        var r = rnd.nextInt(256) + 0;
        var g = rnd.nextInt(256) + 0;
        var b = rnd.nextInt(256) + 0;
        val draw = GradientDrawable()
        draw.shape = GradientDrawable.OVAL;
        draw.setColor(Color.rgb(r, g, b));
        profileBackground.background = draw;

        // For example, "john  doe" is shown as "John Doe", since toTitleCase drops the empty part
        // between the two spaces.
        mMemberName.text = toTitleCase(mDataManager.memberName)
        mMemberPhone.text = mDataManager.memberPhone
    }

    /**
     * Capitalises the first letter of each space-separated word, e.g. "john doe" becomes "John
     * Doe". Empty parts, from a leading space or two spaces in a row, are dropped.
     */
    fun toTitleCase(givenString: String): String {
        // empty parts are dropped before capitalizing each word
        val stringArray = givenString.split(" ".toRegex()).filter { it.isNotEmpty() }.toTypedArray()
        val sb = StringBuffer()
        for (i in stringArray.indices) {
            sb.append(Character.toUpperCase(stringArray[i][0])).append(stringArray[i].substring(1)).append(" ")
        }
        // The loop appends a space after every word, and trim removes the last one. An empty or
        // all-space input leaves no parts, so the result is "".
        return sb.toString().trim { it <= ' ' }
    }
}
