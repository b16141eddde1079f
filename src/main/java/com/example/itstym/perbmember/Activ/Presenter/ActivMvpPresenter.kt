/*
 * Declares the calls an Activ presenter accepts, with V bounded so it only binds to an ActivView.
 */
package com.example.itstym.perbmember.Activ.Presenter

import android.content.Context

import com.example.itstym.perbmember.Activ.View.ActivView
import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Network.Model.ActivData

interface ActivMvpPresenter<V : ActivView> : MvpPresenter<V> {

    /**
     * Only this call takes a member id; every other call takes an ActivData.
     */
    fun getactivdata(context:Context, member_Id:Int)

    fun getTopView(data: ActivData)
    fun getTommorowWorkoutData(context: Context, data: ActivData)

    fun getMealData(context: Context,data:ActivData)
    fun getTommorowMeal(context: Context,data:ActivData)

    fun gettodayworkoutdata(context: Context, data: ActivData)

    fun setUpNextPaymentDate(context: Context, data: ActivData)


}
