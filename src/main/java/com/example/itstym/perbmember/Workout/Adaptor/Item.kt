/*
 * Binds one body part tile in a RecyclerView list. It shows the part's name and loads its image
 * from `body_part_url` with Picasso. It picks the background drawable and icon tint from two
 * things: whether the part counts as chosen for `selectedDay`, and whether it matches
 * `WorkoutPresenter.onGoingSelectedBodyPart`. `WorkoutPresenter` holds the shared state that is
 * read here, namely the `colourSelectBody` map and the part being edited. Taps on the tile and on
 * its delete icon go back through the adapter's `BodyPartSelection` callback.
 */
package com.example.itstym.perbmember.Workout.Adaptor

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
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.example.itstym.perbmember.Workout.Presenter.WorkoutPresenter
import com.squareup.picasso.Picasso

/**
 * Holds one tile view and looks up its child views by id on each bind instead of keeping
 * references to them.
 */
class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every call sets the name, image, background, tint, delete icon visibility and click
     * listeners again, so a recycled holder shows nothing left over from the item it showed
     * before.
     */
    fun bindData(
        context: Context,
        bodyPart: BodyPart,
        IbodyPartSelection: BodyPartAdapter.BodyPartSelection,

        selectedDay: Int,
        deleteView: Boolean, bodyPartData: java.util.ArrayList<BodyPart>

    ) {
        Log.e("workoutBindData", "yes")

        itemView.findViewById<TextView>(R.id.bodyPartName).setText(bodyPart.body_part_name)
        Log.e("Bodyparturl", bodyPart.body_part_url + adapterPosition)
        val bodypartUrl = bodyPart.body_part_url

        val bodyPartImage = itemView.findViewById<ImageView>(R.id.body_part_image)
        // Picasso loads the image in the background, so it may appear in the view some time after
        // this method returns.
        loadImage(bodypartUrl, context, bodyPartImage)

        Log.e("StatusColor", WorkoutPresenter.colourSelectBody[bodyPart].toString())


        // A part counts as chosen when the presenter's day check passes or `colourSelectBody` maps
        // it to true. A part missing from the map gives null, which is not equal to true, so only
        // the day check can mark it chosen.
        if (WorkoutPresenter.checkBodyPartChoosedForSelectedDay(bodyPart.selected_days, selectedDay)
            || WorkoutPresenter.colourSelectBody[bodyPart] == true
        ) {

            Log.e("BodyPartPresenter", "yes" + bodyPart.body_part_name)
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.workout_body_part_added
                )
            }
            // A chosen part's icon gets an opaque white tint (255, 255, 255) over the "added"
            // background.
            itemView.findViewById<ImageView>(R.id.body_part_image).setColorFilter(
                Color.argb(
                    255,
                    255,
                    255,
                    255
                )
            )


        } else {

            Log.e("ElseWorkPresenter", bodyPart.body_part_name)
            // An unchosen part's icon gets an opaque light grey tint (216, 216, 216).
            itemView.findViewById<ImageView>(R.id.body_part_image).setColorFilter(
                Color.argb(
                    255,
                    216,
                    216,
                    216
                )
            )

            itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.body_part_unselected
                )
            }


        }

        if (deleteView) {
            Log.e("BodyDelete", bodyPart.body_part_name)
            // The listener below captures this bind's `bodyPart` and `selectedDay`, so a tap
            // deletes the part for the day that was shown when the row was bound.
            itemView.findViewById<ImageView>(R.id.deleteBodyPart).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.deleteBodyPart).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    IbodyPartSelection.onBodyPartDeleted(bodyPart, selectedDay)
                }
            })
        } else {
            itemView.findViewById<ImageView>(R.id.deleteBodyPart).visibility = View.GONE

        }

        // Highlight the body part that is currently being edited
        if (WorkoutPresenter.onGoingSelectedBodyPart != null && WorkoutPresenter.onGoingSelectedBodyPart!!.body_part_id == bodyPart.body_part_id
        ) {



            // The edited part is matched by `body_part_id`, while the `colourSelectBody` lookups
            // use the `BodyPart` object itself as the key.
            Log.e(
                "bodyselectedadap",
                WorkoutPresenter.onGoingSelectedBodyPart!!.body_part_name
            )

            itemView.findViewById<RelativeLayout>(R.id.relativeLayout)
                .setSelected(true)



            // This background replaces the one set above, but the tint stays as the first block
            // set it. For example, a chosen part being edited ends with a white icon on
            // `workout_selected_and_chosen`.
            if (WorkoutPresenter.checkBodyPartChoosedForSelectedDay(
                    bodyPart.selected_days,
                    selectedDay
                ) || WorkoutPresenter.colourSelectBody[bodyPart] == true
            ) {

                Log.e("choseBody", "yes" + bodyPart.body_part_name)

                itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.workout_selected_and_chosen
                        )
                    }

            } else {

                Log.e("choseBody", "No" + bodyPart.body_part_name)

                itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.workout_selection_bk
                        )
                    }
            }


        } else {
            Log.e("bodyselectedadap2", "yes " + bodyPart.body_part_name)

            itemView.findViewById<RelativeLayout>(R.id.relativeLayout).setSelected(false)


            // When the part is not being edited, this repeats the first block's choice, so the
            // final look is either the "added" background with a white icon or the unselected
            // background with a grey icon.
            if (WorkoutPresenter.checkBodyPartChoosedForSelectedDay(
                    bodyPart.selected_days,
                    selectedDay
                ) || WorkoutPresenter.colourSelectBody[bodyPart] == true
            ) {
                itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.workout_body_part_added
                        )
                    }
                itemView.findViewById<ImageView>(R.id.body_part_image).setColorFilter(
                    Color.argb(
                        255,
                        255,
                        255,
                        255
                    )
                )


            } else {

                itemView.findViewById<ImageView>(R.id.body_part_image).setColorFilter(
                    Color.argb(
                        255,
                        216,
                        216,
                        216
                    )
                )

                itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.body_part_unselected
                        )
                    }


            }
        }


        // The tap reports the `BodyPart` bound at this time. `adapterPosition` is read when the
        // tap happens and is used only for the log.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.e("BodypartClicked", adapterPosition.toString())
                IbodyPartSelection.onbodyPartClicked(bodyPart)
            }
        });
    }


    /**
     * The image goes straight into the given view without a placeholder, and the URL string is
     * passed through unchanged.
     */
    private fun loadImage(imageIcon: String, context: Context, bodyPartImage: ImageView) {
        Picasso.with(context)
            .load(imageIcon)
            .into(bodyPartImage)
        Log.e("ImageURl", adapterPosition.toString() + " " + imageIcon)

    }


}
