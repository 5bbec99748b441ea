/*
 * Bridges the picker screen and the androidx activity-result API. createIntent packs the options,
 * preselected items and MIME types into extras for SelectMediaActivity, and parseResult turns the
 * returned extras into a SelectMediaResult. The two calls share the requestCode field, so a result
 * carries the code from the latest createIntent on the same instance.
 */
package com.valvatec.self.album.foundation.mediapicker.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvatec.self.album.foundation.mediapicker.MediaItem;
import com.valvatec.self.album.foundation.mediapicker.MediaPickerOptions;
import com.valvatec.self.album.foundation.mediapicker.SelectMediaActivity;

import java.util.ArrayList;

// 开启文件选择回调Contract
public final class SelectMediaContract extends ActivityResultContract<MediaPickerOptions, SelectMediaResult> {

    // 未传入选项时使用的默认请求码
    private int requestCode = 4097;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, @Nullable MediaPickerOptions options) {
        Intent intent = new Intent(context, SelectMediaActivity.class);
        if (options != null) {
            // Stored on the instance because parseResult gets no options and still has to tag its
            // result with this code.
            requestCode = options.getRequestCode();
            intent.putExtra("MediaPickerOptions", options);
            intent.putParcelableArrayListExtra("MediaPickerData", options.getSelectedItems());
            intent.putStringArrayListExtra("MediaPickerMimeType", options.getMimeTypes());
        }
        return intent;
    }

    @NonNull
    @Override
    public SelectMediaResult parseResult(int resultCode, Intent intent) {
        // A result object is always returned. A result code other than 4096, a null intent, or a
        // missing or empty list all leave it empty, with isResultReady still false.
        SelectMediaResult result = new SelectMediaResult(requestCode);
        // 选择页确认返回时的结果码
        if (resultCode == 4096) {
            if (intent != null) {
                ArrayList<MediaItem> selectedData =
                        intent.getParcelableArrayListExtra("MediaPickerData");
                boolean resultEmpty = selectedData == null || selectedData.isEmpty();
                if (!resultEmpty) {
                    result.setResultData(selectedData);
                }
            }
        }
        return result;
    }
}
