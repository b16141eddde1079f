/*
 * Shows the chat list as a fragment. onCreateView inflates chat_fragment and hands the view to
 * setup, which titles the toolbar and makes the floating button start ContactActivity.
 */
package com.example.itstym.perbmember.Chat.ChatFragment

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.itstym.perbmember.Base.Fragment.BaseFragment
import com.example.itstym.perbmember.Chat.ChatFragment.View.ChatFragmentView
import com.example.itstym.perbmember.Chat.ContactActivity.ContactActivity
import com.example.itstym.perbmember.R

class ChatFragment : BaseFragment(), ChatFragmentView {
    companion object {
        val TAG = "ChatFragment"
        /**
         * Always attaches an empty Bundle, so arguments is non-null for fragments created here.
         */
        fun newInstance(): ChatFragment {
            val bundle = Bundle()
            val mChatFragment = ChatFragment()
            mChatFragment.arguments = bundle
            return mChatFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.chat_fragment, container, false)
        setup(view)
        return view
    }

    override fun setup(view: View?) {
        // The !! throws on a null view; onCreateView always passes the view it just inflated.
        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Chats"

        val fab = view.findViewById<FloatingActionButton>(R.id.fabNewChat)
        fab.setOnClickListener({
            startActivity(Intent(context, ContactActivity::class.java))
        })
    }
}
