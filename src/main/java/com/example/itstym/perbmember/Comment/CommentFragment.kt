/*
 * Shows the comments for one blog post in a RecyclerView and sends new ones through a
 * CommentPresenter attached to this fragment as its CommentView. onCreateView inflates the layout,
 * keeps it in rootView and calls setup. setup builds the DataManager and presenter and starts
 * loading earlier comments. onResume wires the send button.
 */
package com.example.itstym.perbmember.Comment

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.example.itstym.perbmember.Base.Fragment.BaseFragment
import com.example.itstym.perbmember.Comment.Adapter.CommentAdaptor
import com.example.itstym.perbmember.Comment.Presenter.CommentPresenter
import com.example.itstym.perbmember.Comment.View.CommentView
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.Comment
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper

class CommentFragment : BaseFragment() ,CommentView{

    var rootView: View? = null
    lateinit var mCommentPresenter: CommentPresenter<CommentView>
    lateinit var dataManager: DataManager

    override fun setup(view: View?) {

        arguments

        activity!!.findViewById<Toolbar>(R.id.toolbar).setTitle("Comments")
        dataManager = DataManager(SharedPrefsHelper(context!!))
        mCommentPresenter = CommentPresenter(dataManager)
        mCommentPresenter.onAttach(this)
        // Two blank comments fill the list until getAllPreviousComment runs against the same
        // RecyclerView.
        val comments: ArrayList<Comment> = ArrayList()
        comments.add(Comment("","","")
        )
        comments.add(Comment("","","")
        )
        val commentRecyclerView = view!!.findViewById<RecyclerView>(R.id.commentRecyclerView)
        commentRecyclerView.layoutManager = LinearLayoutManager(context)
        commentRecyclerView.adapter = CommentAdaptor(context!!,comments,true)
        // getInt gives 0 when the key is absent, so a fragment from newInstance asks for blog 0.
        mCommentPresenter.getAllPreviousComment(commentRecyclerView,context!!,arguments?.getInt("blog_id"))

    }

    override fun onResume() {
        super.onResume()

        // Set on each resume; the new listener replaces the one from the last resume.
        getView()!!.findViewById<ImageView>(R.id.sendButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                removePhoneKeypad()


                // Only an empty string is refused; text of only spaces is still sent.
                if (getView()!!.findViewById<EditText>(R.id.writeComment).text.toString().isNullOrEmpty()) {

                    Toast.makeText(context,"Add Comment Text",Toast.LENGTH_LONG).show()
                } else {
                    // The !! after getInt only fails when the fragment has no arguments bundle at
                    // all.
                    mCommentPresenter.sendComment(getView()!!.findViewById(R.id.commentRecyclerView)!!,dataManager.getMemberId()!!,arguments?.getInt("blog_id")!!,getView()!!.findViewById<EditText>(R.id.writeComment).text.toString(),context!!)
                    // The box is cleared right after the text is handed to the presenter.
                    getView()!!.findViewById<EditText>(R.id.writeComment).setText("")

                }


            }
        })

    }


    fun removePhoneKeypad() {



        // Uses the view kept in onCreateView to reach the input service and its window token.
        val imm: InputMethodManager? = rootView?.getContext()?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        imm?.hideSoftInputFromWindow(rootView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)


    }

    /**
     * Called through CommentView to close the host activity.
     */
    override fun finishActivity() {
        activity!!.finish()
    }

    companion object {

        private val TAG = "CommentFragment"

        /**
         * The bundle is empty, so a caller must put blog_id in it before the fragment is shown.
         */
        fun newInstance(): CommentFragment {
            val args = Bundle()
            val fragment = CommentFragment()
            fragment.setArguments(args)
            return fragment
        }


        fun getTAG(): String {
            return TAG
        }


    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_comment, container, false)
        // rootView is set before setup runs, so the keypad helper has a view from the first click
        // on.
        rootView=view
        setup(view)
        return view
    }
}
