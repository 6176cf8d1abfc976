/*
 * Feeds a RecyclerView with exactly two rows built from a list of CalendarInfo. Position 0 becomes
 * a plain text date row, and position 1 becomes a training-day row whose title, colour and two
 * icons depend on the entry's CalendarInfoType. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands list[position] to
 * the holder's onBind. The list is set from outside and read only at bind time.
 */
package com.evreria.gymtrainer.nui.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.nui.entity.CalendarInfo
import com.evreria.gymtrainer.nui.entity.CalendarInfoType

class CalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only during binding; assigning a new list does not redraw the rows by itself, since
     * nothing here calls a notify method.
     */
    var list: List<CalendarInfo> = emptyList()

    // The first row shows the date, the rest show training days
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) DATE_TYPE
        else TRAINING_DAY_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TRAINING_DAY_TYPE, including DATE_TYPE, gets the date layout.
        if (viewType == TRAINING_DAY_TYPE)
            return TrainingDayViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_training_day, parent, false)
            )
        else
            return DateViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_date, parent, false)
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list the holders stay as inflated, with no text or state set; otherwise
        // entries 0 and 1 are bound and later entries are never shown.
        if (list.isNotEmpty()) {
            if (holder is DateViewHolder)
                holder.onBind(list[position])
            else if (holder is TrainingDayViewHolder)
                holder.onBind(list[position])
        }
    }

    /**
     * Fixed at two rows whatever the list size: the date row plus one training-day row.
     */
    override fun getItemCount(): Int = 2

    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(info: CalendarInfo?) {
            // The cast requires the root view of item_date to be an AppCompatTextView; only the
            // title is used.
            info?.let {
                (itemView as AppCompatTextView).text = it.title
            }
        }
    }

    inner class TrainingDayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(info: CalendarInfo?) {
            // A null info, or a SELECTED_DATE type that falls into the empty else branch, leaves
            // the row showing whatever was bound before.
            info?.let {
                itemView.run {
                    // Each styled state sets the title, visibility, colour and both icons, because
                    // a recycled holder keeps whatever a previous bind left, such as icons hidden
                    // by NOT_TRAINING.
                    when (info.type) {
                        CalendarInfoType.CURRENT -> {
                            findViewById<AppCompatTextView>(R.id.trainDayTitle).text = info.title
                            findViewById<AppCompatImageView>(R.id.trainDayCircle).visibility = View.VISIBLE
                            findViewById<AppCompatImageView>(R.id.trainDayCheck).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.trainDayTitle).setTextColor(
                                ContextCompat.getColor(context, R.color.dimBlue))
                            findViewById<AppCompatImageView>(R.id.trainDayCircle).setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_lens_blue))
                            findViewById<AppCompatImageView>(R.id.trainDayCheck).setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_radio_button_unchecked))
                        }

                        CalendarInfoType.MISSED -> {
                            findViewById<AppCompatTextView>(R.id.trainDayTitle).text = info.title
                            findViewById<AppCompatImageView>(R.id.trainDayCircle).visibility = View.VISIBLE
                            findViewById<AppCompatImageView>(R.id.trainDayCheck).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.trainDayTitle).setTextColor(
                                ContextCompat.getColor(context, R.color.watchColor))
                            findViewById<AppCompatImageView>(R.id.trainDayCircle).setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_lens_red))
                            findViewById<AppCompatImageView>(R.id.trainDayCheck).setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_cancel))
                        }

                        CalendarInfoType.COMPLETED -> {
                            findViewById<AppCompatTextView>(R.id.trainDayTitle).text = info.title
                            findViewById<AppCompatImageView>(R.id.trainDayCircle).visibility = View.VISIBLE
                            findViewById<AppCompatImageView>(R.id.trainDayCheck).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.trainDayTitle).setTextColor(
                                ContextCompat.getColor(context, R.color.colorAccent))
                            findViewById<AppCompatImageView>(R.id.trainDayCircle).setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_lens_green))
                            findViewById<AppCompatImageView>(R.id.trainDayCheck).setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_check_circle))
                        }

                        CalendarInfoType.NOT_TRAINING -> {
                            // This state ignores info.title and shows a fixed string, hiding both
                            // icons; their drawables are left unchanged because they are not
                            // visible.
                            findViewById<AppCompatTextView>(R.id.trainDayTitle).text = context.getString(R.string.msg_not_training_day)
                            findViewById<AppCompatImageView>(R.id.trainDayCircle).visibility = View.GONE
                            findViewById<AppCompatImageView>(R.id.trainDayCheck).visibility = View.GONE
                            findViewById<AppCompatTextView>(R.id.trainDayTitle).setTextColor(
                                ContextCompat.getColor(context, R.color.lightGray))
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Distinct ids returned by getItemViewType; onCreateViewHolder only tests for
         * TRAINING_DAY_TYPE.
         */
        private const val TRAINING_DAY_TYPE = 11
        private const val DATE_TYPE = 22
    }

}
