/*
 * Returns app directory paths, creating each directory through FileUtils.createDir before
 * returning it. Creation failures are only logged, so the path comes back either way.
 */
package com.valvatec.self.album.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.valvatec.self.album.R;

/**
 * 获取储存路径
 */

@SuppressLint("SdCardPath")
public class StoragePaths {





    public static String getExternalCacheDirPath(Context mContext) {
        return mContext.getExternalCacheDir().getPath();
    }

    public static String getExternalCacheSubDir(Context mContext, String subdirName) {
        String dirPath = getExternalCacheDirPath(mContext) + "/" + subdirName;
        FileUtils.createDir(dirPath);
        return dirPath;
    }

    /**
     * Builds Movies/<app name>/ in public external storage. Unlike the result of
     * getExternalCacheSubDir, this path ends with a slash.
     */
    public static String getMoviesAppDir(Context mContext) {
       String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + mContext.getText(R.string.app_name) + "/";
        FileUtils.createDir(dirPath);
        return dirPath;
    }




}
