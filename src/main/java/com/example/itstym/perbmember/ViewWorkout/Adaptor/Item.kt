/*
 * Binds one body part to a grid or list row: it shows the part's name, loads its picture with
 * Picasso and resets the row to an unselected look on every bind. A click listener set during
 * binding switches the row to an added look and passes the part and its image view to the
 * adapter's BodyPartSelection callback. Selection lives only in the view styling, so it is not
 * kept once the row is bound again.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Model.BodyPart
import com.example.itstym.perbmember.ViewWorkout.Presenter.WorkoutPresenter
import com.squareup.picasso.Picasso
import java.util.ArrayList

class Item (itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, bodyPart: BodyPart, IbodyPartSelection: BodyPartAdapter.BodyPartSelection,selectedDay:Int, bodyPartData:ArrayList<BodyPart>) {
        Log.e("workoutBindData","yes")
        itemView.findViewById<TextView>(R.id.bodyPartName).text=bodyPart.body_part_name
        Log.e("Bodyparturl",bodyPart.body_part_url+adapterPosition)
        loadImage(bodyPart.body_part_url,context,itemView.findViewById<ImageView>(R.id.body_part_image))
        Log.e("StatusColor",WorkoutPresenter.colourSelectBody[bodyPart].toString())
        Log.e("BodyPartPresenter","yes"+bodyPart.body_part_name)

        // Every bind resets the tint to opaque light grey (216, 216, 216) and the background to
        // the unselected drawable, so a recycled holder never shows the look of a row clicked
        // earlier.
        itemView.findViewById<ImageView>(R.id.body_part_image).setColorFilter(Color.argb(255, 216, 216, 216))

        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.body_part_unselected)

        //BOdy Status
           itemView.setOnClickListener(object:View.OnClickListener{
               // A click only switches the row to the added background with a white tint; nothing
               // here switches it back, so clicking again reapplies the same look and calls the
               // callback again.
               override fun onClick(v: View?) {
                   itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background=ContextCompat.getDrawable(context,R.drawable.workout_body_part_added)
                   itemView.findViewById<ImageView>(R.id.body_part_image).setColorFilter(Color.argb(255, 255, 255, 255))

                   Log.e("BodypartClicked",adapterPosition.toString())

                   // The callback gets the bound body part together with this row's image view.
                   IbodyPartSelection.onbodyPartClicked(bodyPart,itemView.findViewById<ImageView>(R.id.body_part_image))

               }

           })

    }

    /**
     * Picasso loads the URL asynchronously into the given view; the log line runs at once, before
     * the image has arrived.
     */
    private fun loadImage(imageIcon: String?,context: Context,imageView: ImageView) {
        Picasso.with(context).load(imageIcon)
            .into(imageView)

        Log.e("ImageURl",  adapterPosition.toString()+" "+imageIcon)
    }
}
