/*
 * Asks for runtime permissions through XXPermissions, showing an explanation dialog while the
 * system prompt is open and a settings prompt after a denial. Denied permissions are remembered in
 * MMKV, keyed by permission name with today's date as the value. A later request that includes a
 * still-missing permission denied today is refused with a toast instead of prompting again. The
 * Activity and Fragment versions follow the same path and differ only in where the context and
 * strings come from.
 */
package com.valvatec.self.album.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.valvatec.self.album.App;
import com.valvatec.self.album.R;
import com.valvatec.self.album.foundation.dialog.InputDialog;
import com.valvatec.self.album.foundation.dialog.PermissionTipsDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PermissionUtils {


    /**
     * This date string, in the default locale and time zone, is what gets stored and compared, so
     * the block on re-asking lifts when the date changes.
     */
    private static String getToday() {
        //判断时间
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Offers to open the permission settings page for the given permissions. Only the confirm
     * button does so, and either button dismisses the dialog; the input text from InputDialog is
     * ignored.
     */
    private static void showDeniedDialog(Activity activity, List<String> permissions, String permissionDesc) {
        String tips = activity.getString(R.string.tips);

        String ok = activity.getString(R.string.yes);
        String cancel = activity.getString(R.string.no);
        InputDialog dialog = new InputDialog(activity, tips, permissionDesc, cancel, ok);

        dialog.setCallback(new InputDialog.InputCallback() {
            @Override
            public void onResult(boolean confirm, String inputStr) {
                dialog.dismiss();
                if (confirm) {
                    XXPermissions.startPermissionActivity(activity, permissions);
                }
            }
        });
        dialog.show();
    }

    /**
     * Same as showDeniedDialog, but takes the context, strings and settings launch from the
     * fragment.
     */
    private static void showDeniedDialogForFragment(Fragment fragment, List<String> permissions, String permissionDesc) {
        String tips = fragment.getString(R.string.tips);
        String ok = fragment.getString(R.string.yes);
        String cancel = fragment.getString(R.string.no);
        InputDialog dialog = new InputDialog(fragment.getContext(), tips, permissionDesc, cancel, ok);

        dialog.setCallback((confirm, inputStr)->{
            dialog.dismiss();
            if (confirm) {
                XXPermissions.startPermissionActivity(fragment, permissions);
            }
        });
        dialog.show();
    }

    public interface PermissionCallback {
        /**
         * 权限全部允许后，回调此接口
         */
        void onGranted();
    }

    /**
     * permissionDesc is shown in both the tips dialog and the denial dialog. callback runs only
     * when every requested permission is granted; a partial grant just closes the tips dialog.
     */
    public static void requestPermissions(Activity activity, String permissionDesc, PermissionCallback callback, String... permissions) {
        String today = getToday();

        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                boolean grant= XXPermissions.isGranted(activity, permission);
                //当前权限未授予且今天已被永久拒绝过，则不再去请求
                if (!grant && today.equals(MmkvUtils.getString(permission,""))){
                    ToastUtils.showToast(App.getInstance(), activity.getString(R.string.base_permission_denied));
                    return;
                }
            }
        }

        // The tips dialog stays up while the system prompt is open, and both callbacks dismiss it.
        PermissionTipsDialog tipsDialog = new PermissionTipsDialog(activity, permissionDesc);
        tipsDialog.show();
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    // A per-request flag, so the denial dialog and the date records happen at most
                    // once, even if onDenied is called again for this request.
                    boolean dialogShown = false;

                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        }
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> deniedForeverList, boolean isHasPermanentlyDenied) {
                        if (!dialogShown) {
                            showDeniedDialog(activity, deniedForeverList, permissionDesc);
                            for (String deniedForever:deniedForeverList){
                                // Each permission in the denied list is stamped with today's date,
                                // which the check at the top reads on the next request.
                                MmkvUtils.putString(deniedForever,today);
                            }
                            dialogShown = true;
                        }
                        tipsDialog.dismiss();
                    }
                });
    }

    /**
     * Mirror of requestPermissions for a fragment. It relies on fragment.getContext(), so the
     * fragment should be attached when this is called.
     */
    public static void requestPermissionsForFragment(Fragment fragment, String permissionDesc, PermissionCallback callback, String... permissions) {

        String today = getToday();

        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                boolean grant= XXPermissions.isGranted(fragment.getContext(), permission);
                //当前权限未授予且今天已被永久拒绝过，则不再去请求
                if (!grant && today.equals(MmkvUtils.getString(permission,""))){
                    ToastUtils.showToast(App.getInstance(), fragment.getString(R.string.base_permission_denied));
                    return;
                }
            }
        }


        PermissionTipsDialog tipsDialog = new PermissionTipsDialog(fragment.getContext(), permissionDesc);
        tipsDialog.show();
        XXPermissions.with(fragment)
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    boolean dialogShown = false;

                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        }
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> deniedForeverList, boolean isHasPermanentlyDenied) {
                        if (!dialogShown) {
                            showDeniedDialogForFragment(fragment, deniedForeverList, permissionDesc);

                            for (String deniedForever:deniedForeverList){
                                MmkvUtils.putString(deniedForever,today);
                            }
                            dialogShown = true;
                        }
                        tipsDialog.dismiss();
                    }
                });
    }
}
