/*
 * Lets the toolbar title be changed; the default implementation does nothing.
 */
package com.example.itstym.perbmember.Dashboard

interface ChangeTitle {
    fun changeTitleToolbar(title:String){

    }
}
