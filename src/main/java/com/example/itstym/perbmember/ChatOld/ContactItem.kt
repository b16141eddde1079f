/*
 * Binds one Contact into a recycled list row, choosing what to show from an integer contact type
 * and from the contact's picture URL. The adapter calls bindData once per bind; all lookups go
 * through itemView, so no view references are cached between binds. Type 1 rows show only a tinted
 * initial circle with the chat controls hidden. Every other type loads a circular profile picture
 * through Picasso or falls back to an upper-cased initial on one of six randomly chosen
 * backgrounds. It also sets the name text and wires the chat icon to open ConversationActivity.
 */
package com.example.itstym.perbmember.ChatOld

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity
import com.example.itstym.perbmember.Network.Model.Contact
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils.Companion.CircularTransform
import com.squareup.picasso.Picasso

import java.util.Random

/**
 * Holds no fields of its own, so each call to bindData must set every view state it depends on;
 * whatever it does not set keeps the value from the layout or from the contact this recycled row
 * showed before.
 */
class ContactItem(itemView:View):RecyclerView.ViewHolder(itemView) {

        /**
         * contactType selects the branch: 1 returns after the tint step with no picture, name or
         * click listener set; 2 makes the chat icon visible; any other value leaves actionChat and
         * actionName as they were and runs only the shared picture and name logic. context may be
         * null for binding, but the chat click dereferences it with !!.
         */
        fun bindData(context: Context?, contact:Contact,contactType:Int) {
            // The balance row is hidden on every bind regardless of type, so a row reused from
            // another list never shows a stale balance.
            val linearLayoutBalance = itemView.findViewById<LinearLayout>(R.id.linearLayoutBalance)
            linearLayoutBalance.visibility = View.GONE

            // Type 1 hides both chat controls and tints the initial circle with a fixed colour;
            // nothing below the next check runs for it.
            if (contactType == 1) {
               itemView.findViewById<ImageView>(R.id.actionChat).visibility = View.GONE
               itemView.findViewById<TextView>(R.id.actionName).visibility = View.GONE
                // View.backgroundTintList needs API 21 (Lollipop), so older devices go through
                // ViewCompat instead; the same split repeats for every tint in this method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#ECECEC"))
                } else {
                    ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy),ColorStateList.valueOf(Color.parseColor("#ECECEC")))
                }
            } else {
                // Only type 2 turns the chat icon back on, which matters because a recycled holder
                // may have had it hidden by a type 1 bind.
                if (contactType == 2) {
                    itemView.findViewById<ImageView>(R.id.actionChat).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.actionName).visibility = View.GONE
                }
            }
            // Everything from here applies to every type except 1, including the name text and the
            // chat click listener.
            if (contactType != 1) {
                // Copying the property into a local val lets Kotlin smart-cast it to non-null
                // inside the null check below.
                val pictureUrl = contact.profile_pic_url
                // The picture URL has three fallback cases, null, blank after trimming, and "-1",
                // and all three end in the same initial-badge layout; only a non-blank value other
                // than "-1" is loaded as an image.
                if (pictureUrl != null) {
                    if (pictureUrl.trim().isNotEmpty()) {
                        // "-1" marks a contact without a profile picture
                        if (pictureUrl != "-1") {
                            // The HelperUtils CircularTransform instance is passed to Picasso's
                            // transform step, so the bitmap is reshaped before it reaches the
                            // ImageView.
                            val transformation = CircularTransform()
                            // fit() defers resizing until the target ImageView has been measured,
                            // and centerCrop() scales the image to fill those bounds and crops the
                            // overflow, so the picture always fills the view.
                            Picasso.with(context)
                                    .load(pictureUrl)
                                    .transform(transformation)
                                    .fit()
                                    .centerCrop()
                                    .into(itemView.findViewById<ImageView>(R.id.profileImageViewList))
                            // INVISIBLE, not GONE, is used for whichever of the picture and the
                            // initial is hidden, so both keep their layout space and the row does
                            // not shift between the two modes.
                            itemView.findViewById<ImageView>(R.id.profileImageViewList).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.nameFirstChar).visibility = View.INVISIBLE
                            // The circle behind the picture is given its own fixed tint so the
                            // random colour from an earlier bind does not stay visible around a
                            // recycled row's picture.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")))
                            } else {
                                ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#00000000")))
                            }
                        } else {
                            // No picture: show the initial on a randomly coloured background
                            itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).visibility = View.VISIBLE
                            // The circle, the initial and the hidden picture are set explicitly
                            // because a recycled row may arrive in the picture state.
                            itemView.findViewById<TextView>(R.id.nameFirstChar).visibility = View.VISIBLE
                            itemView.findViewById<ImageView>(R.id.profileImageViewList).visibility = View.INVISIBLE
                            // Precondition: the nameFirstCharRecy background must be a
                            // GradientDrawable, or this cast throws ClassCastException; setColor
                            // below recolours that same drawable.
                            val nameFirstCharRecy = (itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy)).background as GradientDrawable
                            // nextInt(6) yields 0 through 5 and each value has a case, so a colour
                            // is always applied. It is drawn anew on every bind, so scrolling a
                            // contact off and back, or rebinding it, can change its colour, for
                            // example from case 0 to case 4.
                            when (Random().nextInt(6)) {
                                0 -> {
                                    // Each case sets the drawable's fill with setColor and applies
                                    // the same value as a background tint, so the circle shows
                                    // that colour whichever of the two the platform uses.
                                    nameFirstCharRecy.setColor(Color.parseColor("#3FB9EF"))
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#3FB9EF"))
                                    } else {
                                        ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#3FB9EF")))
                                    }
                                }
                                1 -> {
                                    nameFirstCharRecy.setColor(Color.parseColor("#34495e"))
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#34495e"))
                                    } else {
                                        ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#34495e")))
                                    }
                                }
                                2 -> {
                                    nameFirstCharRecy.setColor(Color.parseColor("#5d5d5d"))
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#5d5d5d"))
                                    } else {
                                        ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#5d5d5d")))
                                    }
                                }
                                3 -> {
                                    nameFirstCharRecy.setColor(Color.parseColor("#446cb3"))
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#446cb3"))
                                    } else {
                                        ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#446cb3")))
                                    }
                                }
                                4 -> {
                                    nameFirstCharRecy.setColor(Color.parseColor("#f9bf3b"))
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f9bf3b"))
                                    } else {
                                        ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#f9bf3b")))
                                    }
                                }
                                5 -> {
                                    nameFirstCharRecy.setColor(Color.parseColor("#91b496"))
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#91b496"))
                                    } else {
                                        ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#91b496")))
                                    }
                                }
                            }
                        }
                    } else {
                        // Blank URL case, including whitespace such as "  ": the same badge layout
                        // and random colour choice as the "-1" case above.
                        itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.nameFirstChar).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.profileImageViewList).visibility = View.INVISIBLE
                        // Same GradientDrawable precondition as the "-1" branch; a different
                        // background type here throws.
                        val nameFirstCharRecy = (itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy)).background as GradientDrawable
                        // Same six-way random pick, 0 through 5, with the same colours in the same
                        // order as the other two fallback branches.
                        when (Random().nextInt(6)) {
                            0 -> {
                                nameFirstCharRecy.setColor(Color.parseColor("#3FB9EF"))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#3FB9EF"))
                                } else {
                                    ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#3FB9EF")))
                                }
                            }
                            1 -> {
                                nameFirstCharRecy.setColor(Color.parseColor("#34495e"))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#34495e"))
                                } else {
                                    ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#34495e")))
                                }
                            }
                            2 -> {
                                nameFirstCharRecy.setColor(Color.parseColor("#5d5d5d"))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#5d5d5d"))
                                } else {
                                    ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#5d5d5d")))
                                }
                            }
                            3 -> {
                                nameFirstCharRecy.setColor(Color.parseColor("#446cb3"))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#446cb3"))
                                } else {
                                    ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#446cb3")))
                                }
                            }
                            4 -> {
                                nameFirstCharRecy.setColor(Color.parseColor("#f9bf3b"))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f9bf3b"))
                                } else {
                                    ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#f9bf3b")))
                                }
                            }
                            5 -> {
                                nameFirstCharRecy.setColor(Color.parseColor("#91b496"))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#91b496"))
                                } else {
                                    ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#91b496")))
                                }
                            }
                        }
                    }
                } else {
                    // Null URL case: the third copy of the badge fallback, identical in effect to
                    // the blank and "-1" branches.
                    itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.nameFirstChar).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.profileImageViewList).visibility = View.INVISIBLE
                    // Same GradientDrawable precondition as the other fallback branches; a
                    // different background type throws here too.
                    val nameFirstCharRecy = (itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy)).background as GradientDrawable
                    // The third copy of the six-way colour pick; changing a colour means editing
                    // it in all three branches to keep them in step.
                    when (Random().nextInt(6)){
                        0 -> {
                            nameFirstCharRecy.setColor(Color.parseColor("#3FB9EF"))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#3FB9EF"))
                            } else {
                                ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#3FB9EF")))
                            }
                        }
                        1 -> {
                            nameFirstCharRecy.setColor(Color.parseColor("#34495e"))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#34495e"))
                            } else {
                                ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#34495e")))
                            }
                        }
                        2 -> {
                            nameFirstCharRecy.setColor(Color.parseColor("#5d5d5d"))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#5d5d5d"))
                            } else {
                                ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#5d5d5d")))
                            }
                        }
                        3 -> {
                            nameFirstCharRecy.setColor(Color.parseColor("#446cb3"))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#446cb3"))
                            } else {
                                ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#446cb3")))
                            }
                        }
                        4 -> {
                            nameFirstCharRecy.setColor(Color.parseColor("#f9bf3b"))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f9bf3b"))
                            } else {
                                ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#f9bf3b")))
                            }
                        }
                        5 -> {
                            nameFirstCharRecy.setColor(Color.parseColor("#91b496"))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy).backgroundTintList = ColorStateList.valueOf(Color.parseColor("#91b496"))
                            } else {
                                ViewCompat.setBackgroundTintList(itemView.findViewById<RelativeLayout>(R.id.nameFirstCharRecy), ColorStateList.valueOf(Color.parseColor("#91b496")))
                            }
                        }
                    }
                }
                // The name step runs after the picture step whichever of the four picture branches
                // was taken.
                val name = contact.name
                // A blank or whitespace-only name leaves memberNameList and nameFirstChar empty.
                itemView.findViewById<TextView>(R.id.memberNameList).text = ""
                // The initial is cleared before the check, so a blank name leaves the badge empty
                // instead of keeping a letter from a previous bind.
                itemView.findViewById<TextView>(R.id.nameFirstChar).text = ""
                if (name.trim().isNotEmpty()) {
                    // The white rectangle background is set only for a non-blank name; with a
                    // blank name the view keeps whatever background it already had.
                    itemView.findViewById<TextView>(R.id.memberNameList).setBackgroundResource(R.drawable.rectangle_white)
                    itemView.findViewById<TextView>(R.id.memberNameList).text = contact.name
                    // Only the first character is shown, upper-cased: a name of "alice" puts "A"
                    // in the badge and "alice" in memberNameList.
                    itemView.findViewById<TextView>(R.id.nameFirstChar).text = name[0].toUpperCase().toString()
                }
                // A new listener replaces the old one on every bind and captures this call's
                // contact and context, so a recycled row opens the chat for the contact it shows
                // now. The listener is set even when the icon is hidden.
                itemView.findViewById<ImageView>(R.id.actionChat).setOnClickListener{
                    // ConversationActivity receives the phone, the display name and a takeOrder
                    // flag that is always true from here; the extra keys are plain strings and
                    // must match what that activity reads.
                    val intent = Intent(context, ConversationActivity::class.java)
                    intent.putExtra("contactNumber", contact.phone)
                    intent.putExtra("displayName", contact.name)
                    intent.putExtra("takeOrder", true)
                    // context!! throws NullPointerException if bindData was called with a null
                    // context, so any caller whose rows show the chat icon must pass a non-null
                    // one.
                    context!!.startActivity(intent)
                }
            }
        }
    }
