/*
 * Marks the blog screen's view type, with nothing beyond MvpView.
 */
package com.example.itstym.perbmember.Blog.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface BlogView : MvpView{
}
