/*
 * Static file helpers. One copies a file between two paths and reports success as a boolean. The
 * other turns a file-picker Uri into a readable filesystem path. For content Uris it first asks
 * the provider for a stored path; if none is readable, it copies the content into a fixed file in
 * the app cache. Both copy through the same buffered loop.
 */
package com.ixvovo.necly.ptms.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具: 复制文件, 由 Uri 取得文件路径
 */
public class FileUtil {

    // 复制文件, 成功返回 true
    public static boolean copyFile(String srcPath, String dstPath) {
        // try-with-resources closes both streams on every path; any exception, such as a missing
        // source, becomes false.
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(dstPath)) {
            CopyStream(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 由选择文件返回的 Uri 取得文件路径:
     * file: 直接取路径; content: 先取 _data 列, 没有(或不可读)则把内容复制到缓存目录的文件.
     * 失败返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only file and content schemes are handled; any other scheme, or none at all, returns
        // null.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }

        // _data 列(部分提供者才有)
        String path = null;
        // The projection has one column, so the value is read from index 0. A provider without
        // this column ends up in the catch block and leaves path null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            path = null;
        }
        // A path is used only if the file can actually be read; otherwise the code falls through
        // to copying the content.
        if (path != null && new File(path).canRead()) {
            return path;
        }

        // 复制到缓存目录
        File dstFile = new File(context.getCacheDir(), "Import.zip");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dstFile)) {
            if (in == null) {
                return null;
            }
            CopyStream(in, out);
            // The returned path points at the cache copy, not at the original document.
            return dstFile.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private static void CopyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int len;
        // read returns -1 at end of stream, and only len bytes are written, so a final partly
        // filled buffer adds no extra bytes.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
