/*
 * Binds one exercise row: it shows the name in title case, sets the Add/Remove toggle, loads a
 * thumbnail with Picasso and wires up taps. The toggle view's isSelected mirrors
 * exercise.selected. Each state change is reported through ExerciseUpdated.actionOnExercise, which
 * gets the negation of that state and a flag that is true only for taps. The shared
 * WorkoutPresenter.editable decides whether binding reads selected_days or the exercise's stored
 * flag.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Model.Exercise
import com.example.itstym.perbmember.Workout.Presenter.WorkoutPresenter
import com.example.itstym.perbmember.Workout.WorkoutImage
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class ItemCombat(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * exercise_name must be non-null or the !! throws. selectedDay is matched against
     * exercise.selected_days.
     */
    fun bindData(context: Context, exercise: Exercise,length:Int,exerciseUpdated:ExerciseAdapter.ExerciseUpdated,selectedDay:Int) {
        val excerciseName=exercise.exercise_name!!.toLowerCase()
        val finalString=toTitleCase(excerciseName)
        Log.e("ExcerciseName",finalString)
        itemView.findViewById<TextView>(R.id.exerciseName).text=toTitleCase(exercise.exercise_name!!.toLowerCase())
        // Before any user edit, the selection follows the exercise's configured days
        if (!WorkoutPresenter.editable) {
            if (exercise.selected_days.contains(selectedDay)) {
                exercise.selected = true
                itemView.findViewById<TextView>(R.id.action).isSelected = true
                itemView.findViewById<TextView>(R.id.action).text = "Remove"
                // Because the toggle was just selected, the second argument is false. The third,
                // false, marks this as an automatic sync and not a tap.
                exerciseUpdated.actionOnExercise(exercise,!itemView.findViewById<TextView>(R.id.action).isSelected,false)
            } else {
                exercise.selected = false
                itemView.findViewById<TextView>(R.id.action).isSelected = false
                itemView.findViewById<TextView>(R.id.action).text = "Add"
                exerciseUpdated.actionOnExercise(exercise,!itemView.findViewById<TextView>(R.id.action).isSelected,false)
            }

        } else if (exercise.selected) {

            // After an edit, the row shows the exercise's own flag, so a user's choice survives
            // rebinding instead of being reset from selected_days.
            itemView.findViewById<TextView>(R.id.action).isSelected = true
            itemView.findViewById<TextView>(R.id.action).text = "Remove"
            Log.e("excerciseselected", exercise.exercise_name!!)
        } else {
            itemView.findViewById<TextView>(R.id.action).isSelected = false
            itemView.findViewById<TextView>(R.id.action).text = "Add"
            Log.e("excerciseselectedNo", exercise.exercise_name!!)
        }



        val imageUrl=exercise.exercise_url
        loadImage(imageUrl,context, itemView.findViewById(R.id.exerCiseImageThumbnail))
        itemView.findViewById<TextView>(R.id.action).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View){
                // This flag is shared, so after the first tap every later bindData, on every row,
                // stops using selected_days.
                WorkoutPresenter.editable=true
                // The view's selected state, not exercise.selected, decides which way the toggle
                // flips.
                if(itemView.findViewById<TextView>(R.id.action).isSelected){
                    exercise.selected=false

                    Log.e("ExcerciseView",exercise.selected.toString()+"Add"+exercise.exercise_name)

                    itemView.findViewById<TextView>(R.id.action).isSelected=false
                    itemView.findViewById<TextView>(R.id.action).text="add"


                } else{

                    exercise.selected=true

                    Log.e("ExcerciseViewElse",exercise.selected.toString()+"Remove")

                    itemView.findViewById<TextView>(R.id.action).isSelected=true
                    itemView.findViewById<TextView>(R.id.action).text="Remove"

                }
                // The second argument is true exactly when the tap deselected the exercise. The
                // third, true, marks a user action.
                exerciseUpdated.actionOnExercise(exercise,!itemView.findViewById<TextView>(R.id.action).isSelected,true)
            }
        })
        itemView.findViewById<ImageView>(R.id.exerCiseImageThumbnail).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                Log.e("Clicked","YES")
                // The dialog gets the exercise's image URL, not the view, so it loads its own
                // copy.
                WorkoutImage(context,exercise.exercise_url,R.style.ThemeDialog).show()
            }
        })

    }

    private fun loadImage(imageurl: String?, context: Context, imageView: ImageView) {
        Log.e("imageurl ",imageurl)
        Picasso.with(context).load(imageurl).into(imageView, object : Callback {
            override fun onSuccess() {

                Log.e("ImageLoaded","yesitis")

            }
            override fun onError() {
                Log.e("noimagefound","yes")
                // When loading fails, the thumbnail is marked non-clickable.
                imageView.isClickable = false
            }
        })

    }
    fun toTitleCase(givenString: String): String {
        // Splits on single spaces and drops trailing empty pieces. For example, "bench  press"
        // becomes ["bench", "", "press"]. An empty input becomes an empty array and returns "".
        val arr = givenString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val sb = StringBuffer()

        for (i in arr.indices) {
            if (arr[i].isNotEmpty()) {
                // Only the first character is uppercased and the rest is kept as is. Empty pieces
                // add nothing, but the space that follows them keeps double gaps: "Bench  Press".
                sb.append(java.lang.Character.toUpperCase(arr[i][0])).append(arr[i].substring(1))
            }
            sb.append(" ")
        }
        // Removes the space appended after the last word, and any leading characters at or below
        // space.
        return sb.toString().trim { it <= ' ' }
    }

}
