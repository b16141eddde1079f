/*
 * Feeds a RecyclerView with comment rows, either as placeholder shimmer rows or as real comments,
 * chosen once by isLoading at construction. The adapter keeps the list it was given and changes it
 * in place through addComment and removeComment, each followed by a full refresh. Each row's Item
 * holder fills in the member name and text, then loads the profile picture with Picasso. If that
 * load fails, it shows the name's first letter over a randomly coloured circle instead.
 */
package com.example.itstym.perbmember.Comment.Adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.Comment
import com.example.itstym.perbmember.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.comment_item.view.*
import kotlinx.android.synthetic.main.commentshimmer.view.*

import java.util.ArrayList
import java.util.Random

class CommentAdaptor(var context: Context,var commentDetails: ArrayList<Comment>,var isLoading:Boolean):
        RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Row count is the list size in both modes, so a loading adapter shows one shimmer row per
     * list entry.
     */
    override fun getItemCount(): Int {
        Log.e("Size",commentDetails.size.toString())
        return commentDetails.size

    }

    /**
     * Removes the first equal comment from the list; the notifyDataSetChanged that follows rebinds
     * every row.
     */
    fun removeComment(comment: Comment)
    {
        commentDetails.remove(comment)
        notifyItemRemoved(commentDetails.size)
        notifyDataSetChanged()

    }

    /**
     * Every row uses the same layout, picked by isLoading; viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if(isLoading) {
            val view = LayoutInflater.from(context).inflate(R.layout.commentshimmer, parent, false)
            return Item(view)
        }
        else {
            val view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false)
            return Item(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val item= holder as Item
        val commentDetails= commentDetails[position]
        item.bindData(commentDetails,context,isLoading)

    }

    /**
     * Appends to the end of the list, so the new comment shows as the last row after the refresh.
     */
    fun addComment(comment: Comment){
        Log.e("Comment",comment.toString())
        commentDetails.add(comment)
        notifyItemInserted(commentDetails.size)
        notifyDataSetChanged()

    }

    class Item(itemView: View): RecyclerView.ViewHolder(itemView){

        fun bindData(comment: Comment,context: Context,isLoading: Boolean){

            //For Introducing Loading Shimmer
            if(isLoading) {
                itemView.commentShimmer.startShimmerAnimation()
            }

            else{
            // Capitalises only the first character, e.g. "alice" becomes "Alice"; member_name must
            // be non-null and non-empty or this throws.
            val memberName=comment.member_name!!.substring(0, 1).toUpperCase()+comment.member_name!!.substring(1, comment.member_name!!.length)
            itemView.memberName.text=memberName
            itemView.commentContent.text=comment.comment
            Picasso.with(context).load(comment.profile_pic).into(itemView.memberPic,object : Callback
            {
                override fun onSuccess() {

                    // The picture loaded, so the letter placeholder is hidden.
                    itemView.nameFirstChar.visibility=View.GONE


                }

                override fun onError() {

                    // The view behind the picture must have a GradientDrawable background for this
                    // cast to succeed; its fill gets the colour.
                    val drawable2: GradientDrawable =itemView.memberPic.background as GradientDrawable
                    itemView.nameFirstChar.text=memberName[0].toUpperCase().toString()
                    itemView.nameFirstChar.visibility=View.VISIBLE
                    // nextInt(6) gives 0 to 5; a matching branch below sets the fill colour, and 0
                    // leaves the existing colour.
                    val randomInt = Random().nextInt(6)
                    when(randomInt)
                    {
                        1->{
                            drawable2.setColor(ContextCompat.getColor(context,R.color.colorMemberProfile1))
                        }
                        2->{
                            drawable2.setColor(ContextCompat.getColor(context,R.color.colorMemberProfile2))
                        }
                        3->{
                            drawable2.setColor(ContextCompat.getColor(context,R.color.colorMemberProfile3))
                        }
                        4->{
                            drawable2.setColor(ContextCompat.getColor(context,R.color.colorMemberProfile4))
                        }
                        5->{
                            drawable2.setColor(ContextCompat.getColor(context,R.color.colorMemberProfile5))
                        }
                        6->{
                            drawable2.setColor(ContextCompat.getColor(context,R.color.colorMemberProfile6))
                        }

                    }

                }
            })
        }
    }

}
}
