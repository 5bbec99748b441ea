/*
 * Shows a short-duration Toast with the given text in the given context.
 */
package com.valvatec.self.album.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * 弹出短时长的Toast
     */

    public static void showToast(Context context, String str){
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

}
