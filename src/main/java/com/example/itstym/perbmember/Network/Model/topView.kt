/*
 * Plain pair of a text gymTym value and an integer glasses count.
 */
package com.example.itstym.perbmember.Network.Model

data class topView (val gymTym : String, val glasses:Int)
