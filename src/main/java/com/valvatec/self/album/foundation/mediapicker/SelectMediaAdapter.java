/*
 * Binds one picker row per MediaItem: a thumbnail or tinted audio cover, a name, an info line, a
 * selection control and an audio play or pause icon. Selection state lives only in the base
 * class's shared list. Three click handlers, chosen by isShowCamera and isSingleSelect, add items
 * to and remove them from that list by the same rules: removing renumbers later rows, adding is
 * capped by getMaxCount, and a max of 1 swaps the old item out. After each change a handler
 * refreshes the rows whose numbers moved and updates its own row's views directly.
 */
package com.valvatec.self.album.foundation.mediapicker;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 线性布局Adapter
 *
 */
public final class SelectMediaAdapter extends BaseMediaAdapter {

    /**
     * One formatter is shared by every bind, giving dates as four-digit year, month and day
     * separated by dots. SimpleDateFormat is not thread-safe, so it must stay on the thread that
     * binds rows.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    public SelectMediaAdapter(MediaPickerOptions parameter, @NonNull MediaItemListener listener) {
        // Every row inflates select_media_item_row.
        super(parameter, listener, R.layout.select_media_item_row);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaItem item) {
        // 获取控件
        QMUIRadiusImageView2 imageView = holder.getView(R.id.m_item_cover);
        // Type 3 is audio, which gets a plain cover instead of a loaded thumbnail.
        if (item.getType() == 3) {
            // A recycled row drops the thumbnail it showed. Tinting happens only when the
            // configured colour differs from the mainColor resource.
            Glide.with(getContext()).clear(imageView);
            if (getParameter().getPreviewColor() != R.color.mainColor) {
                // 音频封面使用配置的颜色着色
                imageView.setColorFilter(ContextCompat.getColor(getContext(), getParameter().getPreviewColor()));
            }
        } else {
            // 非音频文件加载缩略图
            imageView.clearColorFilter();
            // Glide loads from the file path. The colour filter was cleared just above, so a row
            // last bound as audio loses its tint.
            Glide.with(getContext()).load(item.getPath()).into(imageView);
        }

        // 文件名与信息
        holder.setText(R.id.m_item_name, item.getName());
        // Built fresh on each bind, so no text carries over from a recycled row.
        StringBuffer info = new StringBuffer();
        // Types 2 and 3 show their duration. Every other type shows width x height, for example
        // "1080x1920".
        if (item.getType() != 2
                && item.getType() != 3) {
            info.append(item.getWidth()).append("x").append(item.getHeight());
        } else {
            // Appends the raw number from getDuration(), not durationText.
            info.append(item.getDuration());
        }
        // Fields are split by two tabs each, and the size is appended exactly as getSize() returns
        // it.
        info.append("\t\t").append(dateFormat.format(new Date(item.getLastModified())))
                .append("\t\t").append(item.getSize());
        holder.setText(R.id.m_item_info, info.toString());

        ConstraintLayout item_item = holder.getView(R.id.m_item_item);
        // 勾选框
        CheckBox item_check = holder.getView(R.id.m_item_check);
        View item_check_mask = holder.getView(R.id.m_item_check_mask);
        // 选择序号
        TextView item_num_oval = holder.getView(R.id.m_item_num_oval);
        // 音频
        ImageView item_audio_op = holder.getView(R.id.m_item_audio_op);
        // 文字与勾选框改为白色样式
        if (getParameter().isCropEnabled()) {
            holder.setTextColor(R.id.m_item_name, Color.WHITE);
            item_check.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
            item_num_oval.setBackgroundResource(R.drawable.select_media_bg_check_num_oval);
        }
        // 设置默认显示
        item_check.setVisibility(View.GONE);
        // Both controls start hidden on every bind, and the branches below reveal the one the
        // current mode uses. A recycled row therefore does not keep a control from its earlier
        // mode.
        item_check_mask.setVisibility(View.GONE);
        // Checked state comes from membership in the shared selection list, never from the view
        // itself.
        item_check.setChecked(getSelected().contains(item));
        // 设置默认显示
        item_num_oval.setVisibility(View.GONE);
        // The number is the 1-based position in the selection, so the third selected item shows
        // "3". An unselected item shows an empty string.
        String num = getSelected().indexOf(item) < 0 ?
                "" : String.valueOf(getSelected().indexOf(item) + 1);
        // indexOf goes through MediaItem.equals, so the number is found by path.
        item_num_oval.setText(num);
        // 是否显示音频的播放或暂停
        if (item.getType() == 3) {
            item_audio_op.setVisibility(View.VISIBLE);
            // The pause icon marks the row whose position equals the playing position. Every other
            // audio row shows the play icon.
            item_audio_op.setImageResource(getPlayingPosition() ==
                    getItemPosition(item) ? R.drawable.select_media_img_pause : R.drawable.select_media_img_play);
        } else {
            item_audio_op.setVisibility(View.GONE);
        }
        // 点击条目交给监听处理，选择由勾选区域完成
        if (getParameter().isShowCamera()) {
            // In this mode a row click only reaches the listener. Selection changes only through
            // the number badge or the check mask.
            item_item.setOnClickListener(view -> getListener().onItemClick(imageView, item));

            // Single-select uses the numbered badge as its control. Multi-select uses the check
            // box, with the mask taking the taps.
            if (getParameter().isSingleSelect()) {
                item_num_oval.setVisibility(View.VISIBLE);
                // Set again on every bind and capturing this bind's item, so a recycled row always
                // acts on the item it currently shows.
                item_num_oval.setOnClickListener(v -> {
                    String value;
                    if (getSelected().contains(item)) {
                        // Removing an entry shifts later selections down by one. The loop
                        // refreshes each of them so their numbers redraw; removing the 2nd of 4
                        // refreshes the former 3rd and 4th.
                        int position = getSelected().indexOf(item);
                        // Removed by the index found just above, so only the first matching entry
                        // goes.
                        getSelected().remove(position);
                        int size = getSelected().size();
                        for (int i = position; i < size; i++) {
                            // Rows are found by item rather than by selection index, because
                            // positions in the selection and rows in the adapter differ.
                            notifyItemChanged(getItemPosition(getSelected().get(i)));
                        }
                        value = "";
                    } else {
                        // A max count of zero or less never admits an item. It always falls
                        // through to the full-selection branch.
                        if (getSelected().size() < getParameter().getMaxCount()) {
                            // For example, with a max of 3 and two items selected, the item is
                            // appended and shows "3".
                            getSelected().add(item);
                        } else {
                            // When the selection is full and the max count is not 1, nothing
                            // changes and only the listener is told. With a max of 1, the new item
                            // replaces the old one.
                            if (getParameter().getMaxCount() != 1) {
                                // Here the listener marks a rejected add: the list is unchanged
                                // and the badge keeps its text.
                                getListener().onSelectionChanged();
                                return;
                            }
                            // The old entry's position is read before clear(), because get(0) would
                            // fail afterwards. The old row is then refreshed to drop its mark.
                            int position = getItemPosition(getSelected().get(0));
                            // For example, with a max of 1 and item A selected, tapping B leaves
                            // the list as [B]. A's row is refreshed, and B shows "1".
                            getSelected().clear();
                            getSelected().add(item);
                            // Only the old row is refreshed here, because this row's badge is set
                            // directly below.
                            notifyItemChanged(position);
                        }
                        // A new item is always appended last, so its number equals the list size.
                        value = String.valueOf(getSelected().size());
                    }
                    // Set on the clicked row's own view, so this row needs no notifyItemChanged.
                    item_num_oval.setText(value);
                });
            } else {
                // The mask is the click target here. The check box only shows state, through
                // setChecked.
                item_check.setVisibility(View.VISIBLE);
                item_check_mask.setVisibility(View.VISIBLE);
                item_check_mask.setOnClickListener(v -> {
                    if (getSelected().contains(item)) {
                        int position = getSelected().indexOf(item);
                        // Removes and renumbers as the badge handler does, but updates the check
                        // box instead of the number.
                        getSelected().remove(position);
                        int size = getSelected().size();
                        for (int i = position; i < size; i++) {
                            notifyItemChanged(getItemPosition(getSelected().get(i)));
                        }
                        item_check.setChecked(false);
                    } else {
                        // Same cap as the badge handler: below getMaxCount the item is appended,
                        // and at the cap only a max of 1 swaps.
                        if (getSelected().size() < getParameter().getMaxCount()) {
                            getSelected().add(item);
                        } else {
                            if (getParameter().getMaxCount() != 1) {
                                getListener().onSelectionChanged();
                                return;
                            }
                            int position = getItemPosition(getSelected().get(0));
                            getSelected().clear();
                            getSelected().add(item);
                            notifyItemChanged(position);
                        }
                        // Reached only when the item was really added, since the full case with a
                        // max other than 1 returned early.
                        item_check.setChecked(true);
                    }
                });
            }
        } else {
            // Single-select reveals the badge and multi-select the check box, but in both cases
            // the row itself takes every tap.
            if (getParameter().isSingleSelect()) {
                item_num_oval.setVisibility(View.VISIBLE);
            } else {
                item_check.setVisibility(View.VISIBLE);
            }
            // Without the camera option, a tap anywhere on the row toggles selection, and the row
            // never reaches onItemClick.
            item_item.setOnClickListener(v -> {
                // This handler updates both the check box and the badge, whichever of them is
                // visible.
                String value;
                if (getSelected().contains(item)) {
                    int position = getSelected().indexOf(item);
                    getSelected().remove(position);
                    int size = getSelected().size();
                    for (int i = position; i < size; i++) {
                        notifyItemChanged(getItemPosition(getSelected().get(i)));
                    }
                    item_check.setChecked(false);
                    // Empty text blanks the badge number after a deselect.
                    value = "";
                } else {
                    if (getSelected().size() < getParameter().getMaxCount()) {
                        getSelected().add(item);
                    } else {
                        if (getParameter().getMaxCount() != 1) {
                            getListener().onSelectionChanged();
                            // Returning here leaves both the check box and the badge untouched.
                            return;
                        }
                        int position = getItemPosition(getSelected().get(0));
                        getSelected().clear();
                        getSelected().add(item);
                        notifyItemChanged(position);
                    }
                    item_check.setChecked(true);
                    // The new item sits last in the list, so its number is the list size, for
                    // example "2" after the second pick.
                    value = String.valueOf(getSelected().size());
                }
                item_num_oval.setText(value);
            });
        }

    }


}
