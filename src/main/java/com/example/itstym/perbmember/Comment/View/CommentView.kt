/*
 * Contract for the comment screen's view, adding only a finish request.
 */
package com.example.itstym.perbmember.Comment.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface CommentView :MvpView{
    fun finishActivity()
}
