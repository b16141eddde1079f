/*
 * Marker view interface for the chat fragment, adding nothing to MvpView.
 */
package com.example.itstym.perbmember.Chat.ChatFragment.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface ChatFragmentView : MvpView
