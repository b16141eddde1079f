/*
 * Declares the view that a presenter hands a label string and a list of objects for showing the
 * next payment.
 */
package com.example.itstym.perbmember.Activ.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface ActivView : MvpView{

    fun showNextPayment(str:String,listOfObj: ArrayList<Any>)

}
