/*
 * Hosts an empty chat dashboard screen. It opts into the options menu and makes the conversations
 * menu item visible whenever the menu is built. Its view is inflated from a layout and passed to
 * setup, which has no body, so the screen shows only the layout's own content.
 */
package com.example.itstym.perbmember.ChatOld

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.applozic.mobicomkit.api.conversation.Message
import com.example.itstym.perbmember.R

class DashboardChatFragment : Fragment() {
    lateinit var mMessageList: java.util.ArrayList<Message>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the
        // conversations item would stay in its default visibility.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu built by the host must contain the conversations item, since findItem's result
        // is used without a null check.
        val menuItem = menu!!.findItem(R.id.conversations)
        menuItem.setVisible(true)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater!!.inflate(R.layout.fragment_dashboard_chat, container, false)
        setup(v)
        return v
    }

    private fun setup(v: View?) {}

}
