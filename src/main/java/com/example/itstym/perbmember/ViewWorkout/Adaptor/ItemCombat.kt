/*
 * Binds one exercise row in a combined exercise list. Rows below the given length show the
 * exercise name and thumbnail when the exercise is planned for selectedDay, and tapping the
 * thumbnail opens a WorkoutImage dialog with the exercise's picture. Rows at or past length only
 * get their name hidden.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Model.Exercise
import com.example.itstym.perbmember.ViewWorkout.WorkoutImage
import com.squareup.picasso.Picasso

class ItemCombat (itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(
        context: Context,
        exercise: Exercise,
        length: Int,
        exerciseUpdated: ExerciseAdapter.ExerciseUpdated,
        selectedDay: Int
    ) {

        // Only positions below length get exercise data; for example, with length 4 the row at
        // position 4 falls to the else branch.
        if(adapterPosition<length)
        {
            itemView.findViewById<TextView>(R.id.exerciseName).text=exercise.exercise_name
            // The action label is hidden on every in-range row, whatever the day.
            itemView.findViewById<TextView>(R.id.action).visibility=View.GONE
            // Exercises not planned for selectedDay hide their thumbnail and name but still load
            // the image and get a click handler; planned ones show them again, as a recycled
            // holder may have hidden them.
            if(!(exercise.selected_days.contains(selectedDay)))
            {
                itemView.findViewById<ImageView>(R.id.exerCiseImageThumbnail).visibility=View.GONE
                itemView.findViewById<TextView>(R.id.exerciseName).visibility=View.GONE

            }
            else
            {
                itemView.findViewById<ImageView>(R.id.exerCiseImageThumbnail).visibility=View.VISIBLE
                itemView.findViewById<TextView>(R.id.exerciseName).visibility=View.VISIBLE
            }

            loadImage(exercise.exercise_url, context,itemView.findViewById<ImageView>(R.id.exerCiseImageThumbnail))

            // The listener sits on the thumbnail, not the whole row, and each tap builds and shows
            // a new dialog themed with ThemeDialog.
            itemView.findViewById<ImageView>(R.id.exerCiseImageThumbnail).setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {

                    Log.e("Clicked","YES")
                    WorkoutImage(context,exercise.exercise_url,R.style.ThemeDialog).show()
                }

            })
        }
        else
        {
            itemView.findViewById<TextView>(R.id.exerciseName).visibility=View.INVISIBLE
        }

    }

    /**
     * Takes a non-null URL string and lets Picasso fill the view asynchronously.
     */
    private fun loadImage(imageIcon: String,context:Context,imageView:ImageView) {
        Picasso.with(context).load(imageIcon)
            .into(imageView)

    }
}
