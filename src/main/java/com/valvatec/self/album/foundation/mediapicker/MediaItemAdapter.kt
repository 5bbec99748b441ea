/*
 * Binds one grid cell of a media picker and keeps the shared selection list in step with taps on
 * it. convert reads the selection, parameter and playback state inherited from BaseMediaAdapter,
 * resets each reused view, then picks which control is visible and which click handler is
 * attached. All three selection handlers follow one protocol: remove and renumber, add while under
 * maxCount, swap the single entry when maxCount is 1, or else report through
 * listener.onSelectionChanged and change nothing. A badge number is the item's 1-based place in
 * selected, so any removal must redraw every later entry.
 */
package com.valvatec.self.album.foundation.mediapicker

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvatec.self.album.R
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import core.common.ui.util.DisplayUtils

/**
 * @Desc   : 媒体选择适配器
 * [MediaItemListener]
 */
internal class MediaItemAdapter(parameter: MediaPickerOptions, listener: MediaItemListener) : BaseMediaAdapter(parameter, listener, R.layout.select_media_item) {

    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        // The position is looked up from the item and compared with playingPosition below to
        // choose the play or pause icon.
        val position = getItemPosition(item)
        val coverView = holder.getView<QMUIRadiusImageView2>(R.id.m_item_cover)
        if (item.type == 3) {
            // Audio cells get no loaded thumbnail, and a recycled cell drops the one it showed. The
            // cover is tinted only when previewColor differs from R.color.mainColor.
            Glide.with(context).clear(coverView)
            if (parameter.previewColor != R.color.mainColor) {
                coverView.setColorFilter(ContextCompat.getColor(context, parameter.previewColor))
            }
        } else {
            coverView.clearColorFilter()
            Glide.with(context).load(item.path).into(coverView)
        }
        // Only type 2 and type 3 items, which loadVideos and loadAudios produce, carry a duration
        // text; every other cell gets an empty string so a recycled cell does not keep an old
        // duration.
        if (item.type == 2 || item.type == 3) {
            holder.setText(R.id.m_item_duration, item.durationText)
        } else {
            holder.setText(R.id.m_item_duration, "")
        }
        val checkBox = holder.getView<CheckBox>(R.id.m_item_check)
        val mediaMask = holder.getView<View>(R.id.m_item_check_mask)
        val textViewNum = holder.getView<TextView>(R.id.m_item_num)
        val textViewNumOval = holder.getView<TextView>(R.id.m_item_num_oval)
        val audioOp = holder.getView<ImageView>(R.id.m_item_audio_op)
        // The conditional controls are hidden first because holders are reused; the branches at
        // the end show only what the current mode needs.
        checkBox.visibility = View.GONE
        mediaMask.visibility = View.GONE
        checkBox.isChecked = selected.contains(item)
        textViewNum.visibility = View.GONE
        // Badge numbers are 1-based positions in selected: with selected = [A, B, C], B shows 2,
        // and an unselected item (index -1) shows blank.
        val value: Int = selected.indexOf(item)
        textViewNum.text = if (value < 0) "" else (value + 1).toString()
        if (value < 0) {
            textViewNumOval.text = ""
            textViewNumOval.setBackgroundResource(R.drawable.select_media_bg_check_num_oval)
        } else {
            textViewNumOval.setBackgroundResource(R.drawable.select_media_bg_check_num_oval_checked)
            textViewNumOval.text = (value + 1).toString()
        }
        // The m_item_num background must be a GradientDrawable or this cast throws; its 1dp stroke
        // takes parameter.indicatorColor on each bind.
        val numBackground = textViewNum.background as GradientDrawable
        numBackground.setStroke(DisplayUtils.dpToPx(context, 1), ContextCompat.getColor(context, parameter.indicatorColor))
        textViewNum.background = numBackground
        if (item.type == 3) {
            audioOp.visibility = View.VISIBLE
            audioOp.setImageResource(if (playingPosition == position) R.drawable.select_media_img_pause else R.drawable.select_media_img_play)
        } else {
            audioOp.visibility = View.GONE
        }
        // With isShowCamera the cover goes to the listener and selection happens on the oval badge
        // (single-select) or the mask over the checkbox (multi-select); without it the whole cover
        // toggles selection.
        if (parameter.isShowCamera) {
            coverView.setOnClickListener { onCoverClick(coverView, item, it) }
            if (parameter.isSingleSelect) {
                textViewNumOval.visibility = View.VISIBLE
                textViewNumOval.setOnClickListener { onNumOvalClick(item, textViewNumOval, it) }
            } else {
                checkBox.visibility = View.VISIBLE
                mediaMask.visibility = View.VISIBLE
                mediaMask.setOnClickListener { onCheckClick(item, checkBox, it) }
            }
        } else {
            if (parameter.isSingleSelect) {
                if (selected.contains(item)) {
                    textViewNum.visibility = View.VISIBLE
                } else {
                    textViewNum.visibility = View.GONE
                }
            } else {
                checkBox.visibility = View.VISIBLE
            }
            coverView.setOnClickListener { onCheckWithNumClick(item, checkBox, textViewNum, it) }
        }
    }
    
    private fun onCoverClick(imageView: QMUIRadiusImageView2, item: MediaItem, view: View) {
        listener.onItemClick(imageView, item)
    }
    
    private fun onNumOvalClick(item: MediaItem, mediaNum: TextView, view: View) {
        if (selected.contains(item)) {
            val position: Int = selected.indexOf(item)
            selected.removeAt(position)
            // After removing index position, every later entry has shifted down one, so each is
            // notified to renumber. Example: removing B from [A, B, C] leaves size 2 and position
            // 1, so one pass notifies C, which now shows 2.
            repeat(selected.size - position) {
                notifyItemChanged(getItemPosition(selected[position + it]))
            }
            mediaNum.text = ""
            mediaNum.setBackgroundResource(R.drawable.select_media_bg_check_num_oval)
        } else {
            if (selected.size < parameter.maxCount) {
                selected.add(item)
            } else {
                // At the limit with maxCount 1 the old choice is swapped out and its cell notified
                // so its badge clears; with a larger limit the tap is refused and the badge is
                // left as it was.
                if (1 == parameter.maxCount) {
                    val position = getItemPosition(selected[0])
                    selected.clear()
                    selected.add(item)
                    notifyItemChanged(position)
                } else {
                    listener.onSelectionChanged()
                    return
                }
            }
            // The new item was appended, so selected.size is its 1-based number: adding to [A, B]
            // shows 3.
            mediaNum.text = selected.size.toString()
            mediaNum.setBackgroundResource(R.drawable.select_media_bg_check_num_oval_checked)
        }
    }
    
    /**
     * Same protocol as onNumOvalClick, with the checkbox as the only feedback on the tapped cell.
     */
    private fun onCheckClick(item: MediaItem, mediaCheck: CheckBox, view: View?) {
        if (selected.contains(item)) {
            val position: Int = selected.indexOf(item)
            selected.removeAt(position)
            repeat(selected.size - position) {
                notifyItemChanged(getItemPosition(selected[position + it]))
            }
            mediaCheck.isChecked = false
        } else {
            if (selected.size < parameter.maxCount) {
                selected.add(item)
            } else {
                if (1 == parameter.maxCount) {
                    val position = getItemPosition(selected[0])
                    selected.clear()
                    selected.add(item)
                    notifyItemChanged(position)
                } else {
                    listener.onSelectionChanged()
                    return
                }
            }
            mediaCheck.isChecked = true
        }
    }

    /**
     * Same protocol for the cover tap used when isShowCamera is false; it updates the checkbox and
     * the number text, and shows the number only in single-select mode.
     */
    private fun onCheckWithNumClick(item: MediaItem, mediaCheck: CheckBox, mediaNum: TextView, view: View) {
        if (selected.contains(item)) {
            val position: Int = selected.indexOf(item)
            selected.removeAt(position)
            repeat(selected.size - position) {
                notifyItemChanged(getItemPosition(selected[position + it]))
            }
            mediaCheck.isChecked = false
            mediaNum.visibility = View.GONE
        } else {
            if (selected.size < parameter.maxCount) {
                selected.add(item)
            } else {
                if (1 == parameter.maxCount) {
                    val position = getItemPosition(selected[0])
                    selected.clear()
                    selected.add(item)
                    notifyItemChanged(position)
                } else {
                    listener.onSelectionChanged()
                    return
                }
            }
            mediaCheck.isChecked = true
            mediaNum.text = selected.size.toString()
            if (parameter.isSingleSelect) {
                mediaNum.visibility = View.VISIBLE
            }
        }
    }
}
