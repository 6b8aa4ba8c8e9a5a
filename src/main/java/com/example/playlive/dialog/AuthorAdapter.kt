/*
 * Shows author entries in a RecyclerView, each row loading the avatar with Glide and printing the
 * username and number. setList swaps the whole list and redraws every row. Tapping a row passes
 * that entry's username, image and target user id to the registered listener.
 */
package com.example.playlive.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.playlive.R
import com.example.playlive.anim.OnAuthorClickListener
import com.example.playlive.bean.Data

@Suppress("DEPRECATION")
class AuthorAdapter(context: Context) : RecyclerView.Adapter<AuthorAdapter.AuthorViewHolder>() {

    /**
     * lateinit, so a tap before setOnAuthorClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnAuthorClickListener

    var context: Context = context

    private var courseDataArrayList: List<Data> = ArrayList()

    fun setOnAuthorClickListener(listener: OnAuthorClickListener) {
        this.listener = listener
    }

    fun setList(courseDataArrayList: List<Data>) {
        this.courseDataArrayList = courseDataArrayList
        // There is no diffing, so every visible row rebinds after a list swap.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_author, parent, false)
        return AuthorViewHolder(view)
    }

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        val data = courseDataArrayList.get(position)
        Glide.with(context).load(data.head_img).into(holder.tvSiAuthor)
        // Two spaces separate the fields, so username "a" with no 7 shows as "a  7".
        holder.tvNumberPlate.text = String.format(
            "%s  %s",
            courseDataArrayList[position].username,
            courseDataArrayList[position].no
        )
        // The click handler is set again on each bind so it captures the data for this row's
        // current position.
        holder.itemView.setOnClickListener {
            listener.onClick(
                data.username,
                data.head_img,
                data.to_user_id
            )
        }
    }

    override fun getItemCount(): Int {
        return courseDataArrayList.size
    }

    inner class AuthorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSiAuthor: ImageView = itemView.findViewById(R.id.si_author)
        val tvNumberPlate: TextView = itemView.findViewById(R.id.tv_number_plate)
    }


}
