/*
 * Declares the presenter contract for the blog screen, tied to a BlogView.
 */
package com.example.itstym.perbmember.Blog.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Blog.View.BlogView

interface BlogMvpPresenter<V : BlogView> : MvpPresenter<V> {
}
