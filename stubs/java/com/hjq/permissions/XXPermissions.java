// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): the members the
// app calls, asking the platform. Runtime permissions go through the activity's
// ActivityResultRegistry (RequestMultiplePermissions, i.e. Activity.requestPermissions and its
// onRequestPermissionsResult), so the context must be a ComponentActivity. MANAGE_EXTERNAL_STORAGE
// is answered at once from Environment.isExternalStorageManager() (below Android 11 it stands for
// WRITE_EXTERNAL_STORAGE); its settings page is opened by startPermissionActivity. No other
// special permissions, no permission constants, no manifest checks.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    /** The request code of the settings page; the app's onActivityResult checks for it. */
    public static final int REQUEST_CODE = 1025;

    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks for the permissions and reports the answer to callback on the main thread. */
    public void request(OnPermissionCallback callback) {
        // A ContextWrapper or an Activity that is not a ComponentActivity fails this cast with
        // ClassCastException; XXPermissions itself looks up the Activity behind the context.
        ComponentActivity activity = (ComponentActivity) context;
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (!isAllFilesAccess(permission)) {
                runtime.add(platformName(permission));
            }
        }
        // With only all-files access asked, the answer comes at once and synchronously from the
        // current state; XXPermissions itself opens the settings page and reports after the user
        // returns.
        if (runtime.isEmpty()) {
            deliver(activity, callback, Collections.emptyMap());
            return;
        }
        @SuppressWarnings({"unchecked", "rawtypes"})
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("XXPermissions#" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    deliver(activity, callback, result);
                });
        launcher[0].launch(runtime.toArray(new String[0]));
    }

    private void deliver(Activity activity, OnPermissionCallback callback, Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean ok = isAllFilesAccess(permission) ? Environment.isExternalStorageManager()
                    : Boolean.TRUE.equals(result.get(platformName(permission)));
            (ok ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, platformName(permission))) {
                    never = true;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            boolean granted = isAllFilesAccess(permission) ? Environment.isExternalStorageManager()
                    : ContextCompat.checkSelfPermission(context, platformName(permission)) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system page where the user can grant the permissions (result code REQUEST_CODE). */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivityForResult(settingsIntent(activity, permissions), REQUEST_CODE);
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        startPermissionActivity(activity, Arrays.asList(permissions));
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivityForResult(settingsIntent(fragment.requireContext(), permissions), REQUEST_CODE);
    }

    /** The all-files access page when it is asked for, else the app's details page. */
    private static Intent settingsIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        for (String permission : permissions) {
            if (isAllFilesAccess(permission)) {
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            }
        }
        // Every other permission lands on the app's details page; XXPermissions picks a dedicated
        // page for each special permission it knows.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    private static boolean isAllFilesAccess(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    private static String platformName(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // Below Android 11 this maps to WRITE_EXTERNAL_STORAGE alone; XXPermissions asks for
            // READ_EXTERNAL_STORAGE as well.
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return permission;
    }
}
