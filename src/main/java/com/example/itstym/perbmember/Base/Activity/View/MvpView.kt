package com.example.itstym.perbmember.Base.Activity.View

//marker interface
interface MvpView {
}
