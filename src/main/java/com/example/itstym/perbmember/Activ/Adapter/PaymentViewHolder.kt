/*
 * A view holder that keeps a payment card's heading, round image and next-payment text once it is
 * built; each id must be present in the item layout.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.itstym.perbmember.R

import de.hdodenhof.circleimageview.CircleImageView

public class PaymentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    public var title:TextView
    public var img:CircleImageView
    public var paymentText:TextView

    init {
        title = v.findViewById<TextView>(R.id.heading)
        img = v.findViewById<CircleImageView>(R.id.img_title)
        paymentText = v.findViewById<TextView>(R.id.nextpayment)


    }
}
