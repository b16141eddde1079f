/*
 * Implements the blog presenter by inheriting everything from BasePresenter with the given
 * DataManager; it adds no blog-specific behaviour.
 */
package com.example.itstym.perbmember.Blog.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.Blog.View.BlogView
import com.example.itstym.perbmember.DataManager

class BlogPresenter<V : BlogView>(dataManager: DataManager) : BasePresenter<V>(dataManager), BlogMvpPresenter<V> {
}
