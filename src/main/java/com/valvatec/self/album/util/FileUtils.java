/*
 * File helpers built on java.io.File for formatting sizes and for copying, creating, deleting,
 * renaming, measuring and naming files. Several methods catch their own exceptions and report
 * failure through a return value or a log line instead of throwing, so callers need to check the
 * result.
 */
package com.valvatec.self.album.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class FileUtils {
    private static final String TAG = "";

    /**
     * 格式化文件大小
     *
     * @param length 大小
     * @return 文件大小
     */
    public static String formatFileSize(long length) {
        // The divisor is picked by thresholds of 1024, 1024² and 1024³, and #.00 keeps two
        // decimals. So 1536 gives 1.50, and 3145728 gives 3.00.
        String result;
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        // A length of 0 gives an empty string rather than a number.
        if (length == 0) return "";

        if (length < 1024) {
            result = df.format((double) length) + "";
        } else if (length < 1048576) {
            result = df.format((double) length / 1024) + "";
        } else if (length < 1073741824) {
            result = df.format((double) length / 1048576) + "";
        } else {
            result = df.format((double) length / 1073741824) + "";
        }

        return result;
    }

    /**
     * 复制文件
     *
     * @param oldPath 相对路径的文件名字
     * @param newPath 新文件路径
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteRead;
            File oldFile = new File(oldPath);
            // Copies only a readable regular file; otherwise, or on any exception, it returns
            // false. FileOutputStream replaces an existing target, and try-with-resources closes
            // both streams before true is returned.
            if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) { //文件存在时
                try (FileInputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1024];
                    while ((byteRead = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteRead);
                    }
                    fs.flush();
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any existing file at the path is deleted first, so a successful createNewFile yields a fresh
     * empty file. The File is returned even if createNewFile failed or threw, so callers should
     * check exists().
     */
    public static File createFile(String filepath){
        File file = new File(filepath);
        if(file.exists()){
            printLog("createFile(): ","exists-delete=",file.delete()+"");
        }
        boolean res = false;
        try {
            res = file.createNewFile();
            printLog("createFile(): ","create=",res+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }



    /**
     * Creates the directory and any missing parents. The outcome is only logged, so this method
     * does not tell callers whether the directory exists afterwards.
     */
    public static void createDir(String filepath){
        //创建一个File对象
        File file = new File(filepath);
        String msg = "创建文件夹成功";
        //如果大路径下没有这个文件夹
        if (!file.exists()){
            //创建文件夹
            if (file.mkdirs()){
                msg = "创建文件夹成功";
            }else {
                msg = "创建文件夹失败";
            }
        }else {
            //如果文件夹存在，但是这个文件不是一个文件夹
            if (file.isFile()){
                if (file.mkdirs()){
                    msg = "创建文件夹成功";
                }else {
                    msg = "创建文件夹失败";
                }
            }else {
                msg = "文件夹已存在，无需创建";
            }
        }

        Log.i(TAG,filepath+";"+msg);
    }

    /**
     * An empty path or a missing file counts as success; otherwise the result of File.delete is
     * returned.
     */
    public static boolean deleteFile(String filepath){
        if (TextUtils.isEmpty(filepath)){
            return true;
        }
        File file = new File(filepath);
        if (file.exists()){
            return file.delete();
        }
        return true;
    }

    /**
     * Returns 0 for a missing file or when opening the stream fails.
     */
    public static long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                size = fis.available();
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static String generateFileName() {
        return generateFileNameWithPattern("");
    }

    public static String generateFileNameWithPattern(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "";
        }
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // 取得当前日期。
        final Calendar now = Calendar.getInstance();
        String fileName = format.format(now.getTime());

        // 获取5位随机数，放在当前时间后
        double random = new Random().nextDouble() * 90000;
        // nextDouble lies in [0,1), so random lies in [0, 90000) and random_5 in 10000..99999,
        // always five digits. For example, 0.5 gives 45000 + 10000 = 55000.
        int random_5 = (int) random + 10000;

        fileName = fileName + "_" + random_5;
        return fileName;
    }



    /**
     * Joins the parts with no separator, so createFile logs, for example, createFile():
     * create=true.
     */
    private static void printLog(String... msg) {
        StringBuilder result = new StringBuilder();
        if (msg != null && msg.length > 0) {
            for (String m : msg) {
                result.append(m);
            }
        }
        Log.d(TAG, result.toString());
    }


    /**
     * 重命名文件名
     */
    public static File renameFile(String oldFilePath, String newFilePath) {
        // Returns null when either path is empty or renameTo fails; otherwise returns the File for
        // the new path.
        if (TextUtils.isEmpty(oldFilePath)) {
            return null;
        }
        if (TextUtils.isEmpty(newFilePath)) {
            return null;
        }
        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);
        if (oldFile.renameTo(newFile)) {
            return newFile;
        } else {
            return null;
        }
    }
}
