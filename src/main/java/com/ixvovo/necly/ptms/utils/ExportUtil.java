/*
 * Writes measurement records held in RecordItem objects as line-based text files under a PTMS
 * folder tree on external storage, and provides zip, unzip and recursive-delete helpers for those
 * folders. Each export first checks that external storage is mounted. It then builds a
 * project/hole folder path, derives the file name from the record's date down to the minute,
 * assembles every line in memory, writes them with CRLF endings, and sends a media-scanner
 * broadcast for the new file. Results go back to the caller as user-facing strings, never as
 * exceptions. The folder roots are static strings computed once from the external storage root.
 * The zip helpers walk directories recursively and write entries into a caller-owned
 * ZipOutputStream.
 */
package com.ixvovo.necly.ptms.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.ixvovo.necly.ptms.DataModel.RecordItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static com.ixvovo.necly.ptms.MainActivity.MyLocale_EN;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/**
 * @Description : 文件导出工具
 */
public class ExportUtil {
    private static final int BUFFER_SIZE = 4096;
    /**
     * Prefix of the success message returned by the batch exports; the base folder they wrote
     * under is appended to it, not the individual file paths.
     */
    public static String String_File_Saved_OK = "File saved at：\n";
    /**
     * Log tag used inside UnZipFile; every other method in this class passes the same text as a
     * string literal.
     */
    public static String TAG = "DebugMsg";

    /**
     * Evaluated once when the class loads, and every SaveDir_ path below is concatenated from it
     * at that moment. Assigning a new value to RootDir later leaves the SaveDir_ strings
     * unchanged.
     */
    public static String RootDir = Environment.getExternalStorageDirectory().getPath();
    // 主目录
    public static String SaveDir_RawData = RootDir + "/PTMS" + "/RawData";
    /**
     * Root for processed-data exports: the data-type overload of ExportTxtFile writes to
     * FinalData/project/hole/typeFolder.
     */
    public static String SaveDir_FinalData = RootDir + "/PTMS" + "/FinalData";
    public static String SaveDir_ExportData = RootDir + "/PTMS" + "/ExportData";
    public static String SaveDir_TempData = RootDir + "/PTMS" + "/TempData";
    public static String SaveDir_TempData_RawData = RootDir + "/PTMS" + "/TempData/RawData";
    /**
     * Log exports from ExportTxtFile(context, logStr, fileName) go into a per-day subfolder of
     * this directory.
     */
    public static String SaveDir_TestLogData = RootDir + "/PTMS" + "/TestLog";

    /**
     * 导出txt数据文件到SD卡
     *
     * @param dataType         数据类型
     * @param direction        数据方向
     * @param recordItem       当前记录
     * @param baseRecordItem   基准记录
     * @param is_HaveBaseData  是否存在基准数据 has the base data :true,or false
     * @param listReadings        深度列表
     * @param list_X_Displacement X 数据列表
     * @param list_Y_Displacement Y 数据列表
     * @param list_T_Displacement T 数据列表
     * @return 导出结果，成功或失败
     */
    public static String ExportTxtFile(Context context, int dataType, int direction, RecordItem recordItem, RecordItem baseRecordItem, boolean is_HaveBaseData,
                                       ArrayList<Float> listReadings,
                                       ArrayList<Float> list_X_Displacement,
                                       ArrayList<Float> list_Y_Displacement,
                                       ArrayList<Float> list_T_Displacement) {
        // When storage is not mounted, the method returns this message before it creates any
        // folder or file. Callers must read the returned string to learn the outcome, because
        // nothing is thrown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("DebugMsg", "外部设备不可用,无法存储！！！");
            return "External storage is not available!";
        }

        // Both names come from the same seven-entry table. A dataType outside 0..6 falls back to
        // index 0, so for example 9 yields RawData. The display name fills the DATA TYPE line and
        // the folder name becomes part of the path.
        String dataTypeName = GetDataTypeName_EN(dataType, direction);
        String dirName = GetDirName(dataType, direction);
        // Without base data this placeholder text stays in use. It is written out only when the
        // type is a Displacement type, as the BASE LINE row.
        String base_DataTupeName = "NULL";
        if (is_HaveBaseData) {
            base_DataTupeName = Date2String(baseRecordItem.GetRecordDate());
            // Date2String uses a fixed pattern, so the project:hole fallback is taken only when
            // the formatted date comes out empty.
            if (base_DataTupeName.equals("")) {
                base_DataTupeName = baseRecordItem.GetProjectName() + ":" + baseRecordItem.GetHoleName();
            }
        }

        // For cumulative types GetDirName returns text containing a slash. For example, type 4
        // with direction 0 gives "Cumulative Deviation /Top To Bottom", which creates two nested
        // folders: "Cumulative Deviation " with a trailing space, and "Top To Bottom" inside it.
        String path = SaveDir_FinalData + "/" + recordItem.GetProjectName() + "/" + recordItem.GetHoleName() + "/" + dirName;
        File dir = new File(path);
        // The mkdirs result is ignored here. If the folder still does not exist, the
        // FileOutputStream below throws, and the catch returns that exception's message.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(recordItem.GetRecordDate());
        // Calendar months are zero-based, hence MONTH + 1. A record taken at 09:05 on the 3rd day
        // of the 7th month of year N gives "NY07M03D09H05m.zc". Seconds are not included, so two
        // records for the same hole within one minute get the same name and the later export
        // replaces the earlier file.
        String str_DateTimeSuffix = String.format(MyLocale_EN, "%dY%02dM%02dD%02dH%02dm", gc.get(YEAR), gc.get(MONTH) + 1, gc.get(DAY_OF_MONTH), gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + ".zc";  // 时间后缀

        try {
            // FileOutputStream opened without append truncates any existing file of the same name.
            File file = new File(path, str_DateTimeSuffix);
            FileOutputStream fos = new FileOutputStream(file);

            // ___________ 生成   TXT数据  begin___________________
            String str_DataStr = "";
            // All lines are collected first and written in one pass afterwards. A failure while
            // formatting therefore happens before any line is written, though the file has already
            // been created empty.
            ArrayList<String> list_DataStr = new ArrayList<String>();

            list_DataStr.add(dataTypeName + " = DATA TYPE");
            // Only type names containing Displacement carry a BASE LINE row; these are indices 5
            // and 6.
            if (dataTypeName.contains("Displacement")) {
                list_DataStr.add(base_DataTupeName + " = BASE LINE");
            }
            list_DataStr.add(recordItem.GetHoleName() + " = DATA FILE NAME");
            list_DataStr.add(recordItem.GetProjectName() + " = PROJECT NO");
            list_DataStr.add(recordItem.GetHoleName() + " = HOLE NO.");
            // "%05.1f" zero-pads to five characters including the decimal point, so 2.5 becomes
            // 002.5 and 12.0 becomes 012.0. Values of 1000 or more simply grow wider.
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetEndDepth()) + " = START DEPTH");
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetStartDepth()) + " = END DEPTH");
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetMeasureInterval()) + " = SPACING");
            list_DataStr.add("M = UNIT");
            list_DataStr.add("S00 = SENSOR NO.");
            list_DataStr.add(recordItem.GetOperator() + " = OPERATOR");
            // The day, month and year are separated by spaces with no padding on the year, for
            // example "03 07 N". The TIME line below uses a 24-hour clock.
            list_DataStr.add(String.format(MyLocale_EN, "%02d %02d %d", gc.get(DAY_OF_MONTH), gc.get(MONTH) + 1, gc.get(YEAR)) + " = DATE");
            list_DataStr.add(String.format(MyLocale_EN, "%02d:%02d", gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + " = TIME");
            int array_Count = listReadings.size();
            // The row count comes from listReadings. The X, Y and T lists are read at the same
            // indices, so each must be at least as long. Otherwise get(i) throws
            // IndexOutOfBoundsException, and the catch returns that message as the result.
            list_DataStr.add("READINGS  ,  " + array_Count);

            float float_Value = 0;
            // Rows are emitted from the last index down to 0, so the file lists readings in
            // reverse of their list order.
            for (int i = array_Count - 1; i >= 0; i--) {
                // The depth is written with width 7 and three decimals, so 1.5 becomes 001.500.
                str_DataStr = String.format(MyLocale_EN, "%07.3f", listReadings.get(i));

                float_Value = list_X_Displacement.get(i);
                // Non-negative values get an explicit "+" plus width 7, so 0.25 becomes +000.250.
                // Negative values use width 8 because the minus sign counts toward the width, so
                // -0.25 becomes -000.250. Either way the column is eight characters wide.
                if (float_Value >= 0) {
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%07.3f", float_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%08.3f", float_Value);
                }

                float_Value = list_Y_Displacement.get(i);
                if (float_Value >= 0) {
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%07.3f", float_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%08.3f", float_Value);
                }

                float_Value = list_T_Displacement.get(i);
                if (float_Value >= 0) {
                    // The T column keeps one decimal: 3.2 becomes +03.2 and -3.2 becomes -03.2,
                    // five characters either way.
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%04.1f", float_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%05.1f", float_Value);
                }

                list_DataStr.add(str_DataStr);
            }

            for (int i = 0; i < list_DataStr.size(); i++) {
                // Every line, including the last, ends in CRLF. getBytes() uses the platform
                // default charset, which decides how non-ASCII project, hole or operator names are
                // stored.
                fos.write((list_DataStr.get(i) + "\r\n").getBytes());
            }
            // ___________ 生成   TXT数据  end___________________

            fos.flush();
            // The stream is closed before the scan broadcast, so the scanner reads the finished
            // file.
            fos.close();
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so that other apps and a USB host can
            // see it without a rescan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Log.d("DebugMsg", "文件保存成功：———>>>" + path + "/" + str_DateTimeSuffix);
            return "File saved at:\n" + path + "/" + str_DateTimeSuffix;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DebugMsg", e.getMessage());
            // Any exception, including index errors from lists of unequal length, turns into a
            // returned string equal to its message instead of propagating.
            return e.getMessage();
        }
    }

    /**
     * 导出txt数据文件到SD卡
     *
     * @param recordItem 单个记录数据
     * @return 导出结果，成功或失败
     */
    public static String ExportTxtFile(Context context, RecordItem recordItem) {
        // This overload covers a single raw record and needs no type or base record. The mount
        // check and failure reporting match the processed-data overload above.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("DebugMsg", "外部设备不可用,无法存储！！！");
            return "External storage is not available!";
        }

        // Raw records go to RawData/project/hole, with no type subfolder.
        String path = SaveDir_RawData + "/" + recordItem.GetProjectName() + "/" + recordItem.GetHoleName();
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(recordItem.GetRecordDate());
        // Uses the same minute-resolution name as the processed export. A raw file and a processed
        // file for one record therefore share a name but live in different trees.
        String str_DateTimeSuffix = String.format(MyLocale_EN, "%dY%02dM%02dD%02dH%02dm",
                gc.get(YEAR), gc.get(MONTH) + 1, gc.get(DAY_OF_MONTH), gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + ".zc";  // 时间后缀

        try {
            File file = new File(path, str_DateTimeSuffix);
            FileOutputStream fos = new FileOutputStream(file);

            // ___________ 生成   TXT数据  begin___________________
            String str_DataStr = "";
            ArrayList<String> list_DataStr = new ArrayList<String>();

            list_DataStr.add(recordItem.GetHoleName() + " = DATA FILE NAME");
            list_DataStr.add(recordItem.GetProjectName() + " = PROJECT NO");
            list_DataStr.add(recordItem.GetHoleName() + " = HOLE NO.");
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetEndDepth()) + " = START DEPTH");
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetStartDepth()) + " = END DEPTH");
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetMeasureInterval()) + " = SPACING");
            list_DataStr.add("M = UNIT");
            list_DataStr.add("S00 = SENSOR NO.");
            list_DataStr.add(recordItem.GetOperator() + " = OPERATOR");
            list_DataStr.add(String.format(MyLocale_EN, "%02d %02d %d", gc.get(DAY_OF_MONTH), gc.get(MONTH) + 1, gc.get(YEAR)) + " = DATE");
            list_DataStr.add(String.format(MyLocale_EN, "%02d:%02d", gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + " = TIME");
            // The depth list sets the row count. Each of the six reading lists is indexed by the
            // same position and must hold at least that many entries.
            int array_Count = recordItem.GetListDepth().size();
            list_DataStr.add("READINGS  ,  " + array_Count);

            int int_Value = 0;
            for (int i = array_Count - 1; i >= 0; i--) {
                // Each row holds the depth followed by X+, Y+, T+, X-, Y- and T-, in that order,
                // separated by ", ".
                str_DataStr = String.format(MyLocale_EN, "%07.3f", recordItem.GetListDepth().get(i));

                // Integer readings get five digits after "+" when non-negative, and six characters
                // including the sign when negative. So 123 becomes +00123 and -123 becomes -00123.
                // A full row might read "012.500, +00123, -00045, +07, +00120, -00040, -07".
                int_Value = recordItem.GetListData_X_Positive().get(i);
                if (int_Value >= 0) {
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                }

                int_Value = recordItem.GetListData_Y_Positive().get(i);
                if (int_Value >= 0) {
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                }

                // The T lists hold a boxed number read through intValue(), which drops any
                // fractional part. The value is written with two digits, so 7 becomes +07 and -7
                // becomes -07.
                int_Value = recordItem.GetListData_T_Positive().get(i).intValue();
                if (int_Value >= 0) {
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%02d", int_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%03d", int_Value);
                }

                int_Value = recordItem.GetListData_X_Negative().get(i);
                if (int_Value >= 0) {
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                }

                int_Value = recordItem.GetListData_Y_Negative().get(i);
                if (int_Value >= 0) {
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                }

                int_Value = recordItem.GetListData_T_Negative().get(i).intValue();
                if (int_Value >= 0) {
                    str_DataStr += ", +" + String.format(MyLocale_EN, "%02d", int_Value);
                } else {
                    str_DataStr += ", " + String.format(MyLocale_EN, "%03d", int_Value);
                }

                list_DataStr.add(str_DataStr);
            }

            for (int i = 0; i < list_DataStr.size(); i++) {
                // Same CRLF line writing as the processed export.
                fos.write((list_DataStr.get(i) + "\r\n").getBytes());
            }
            // ___________ 生成   TXT数据  end___________________

            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Log.d("DebugMsg", "文件保存成功：———>>>" + path + "/" + str_DateTimeSuffix);
            return "File saved at:\n" + path + "/" + str_DateTimeSuffix;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DebugMsg", e.getMessage());
            return e.getMessage();
        }
    }

    /**
     * Batch variant of the raw export. Each record gets its own RawData/project/hole folder and
     * timestamped .zc file, and all results collapse into one summary string.
     */
    public static String ExportTxtFile(Context context, ArrayList<RecordItem> recordItemList) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("DebugMsg", "外部设备不可用,无法存储！！！");
            return "External storage is not available!";
        }

        RecordItem recordItem;
        String path;
        // This flag is set by any single failure and is never cleared, so it summarises the whole
        // batch.
        boolean isSaveError = false;
        // Records are handled independently. A failure only sets the flag and moves to the next
        // record, so the other files are still written.
        for (int i = 0; i < recordItemList.size(); i++) {
            recordItem = recordItemList.get(i);

            path = SaveDir_RawData + "/" + recordItem.GetProjectName() + "/" + recordItem.GetHoleName();
            File dir = new File(path);
            // Unlike the single-record overloads, a folder that neither exists nor can be created
            // counts as a failure before any file is opened.
            if (!(dir.exists() || dir.mkdirs())) {
                isSaveError = true;
                continue;
            }

            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(recordItem.GetRecordDate());
            // Two records for the same project and hole in the same minute map to one file name,
            // so the later one in the list replaces the earlier.
            String str_DateTimeSuffix = String.format(MyLocale_EN, "%dY%02dM%02dD%02dH%02dm", gc.get(YEAR), gc.get(MONTH) + 1, gc.get(DAY_OF_MONTH), gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + ".zc";  // 时间后缀

            try {
                File file = new File(path, str_DateTimeSuffix);
                FileOutputStream fos = new FileOutputStream(file);

                // ___________ 生成   TXT数据  begin___________________
                String str_DataStr = "";
                ArrayList<String> list_DataStr = new ArrayList<String>();

                list_DataStr.add(recordItem.GetHoleName() + " = DATA FILE NAME");
                list_DataStr.add(recordItem.GetProjectName() + " = PROJECT NO");
                list_DataStr.add(recordItem.GetHoleName() + " = HOLE NO.");
                list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetEndDepth()) + " = START DEPTH");
                list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetStartDepth()) + " = END DEPTH");
                list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetMeasureInterval()) + " = SPACING");
                list_DataStr.add("M = UNIT");
                list_DataStr.add("S00 = SENSOR NO.");
                list_DataStr.add(recordItem.GetOperator() + " = OPERATOR");
                list_DataStr.add(String.format(MyLocale_EN, "%02d %02d %d", gc.get(DAY_OF_MONTH), gc.get(MONTH) + 1, gc.get(YEAR)) + " = DATE");
                list_DataStr.add(String.format(MyLocale_EN, "%02d:%02d", gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + " = TIME");
                int array_Count = recordItem.GetListDepth().size();
                list_DataStr.add("READINGS  ,  " + array_Count);

                int int_Value = 0;
                for (int j = array_Count - 1; j >= 0; j--) {
                    str_DataStr = String.format(MyLocale_EN, "%07.3f", recordItem.GetListDepth().get(j));

                    int_Value = recordItem.GetListData_X_Positive().get(j);
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                    }

                    int_Value = recordItem.GetListData_Y_Positive().get(j);
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                    }

                    int_Value = recordItem.GetListData_T_Positive().get(j).intValue();
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%02d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%03d", int_Value);
                    }

                    int_Value = recordItem.GetListData_X_Negative().get(j);
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                    }

                    int_Value = recordItem.GetListData_Y_Negative().get(j);
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                    }

                    int_Value = recordItem.GetListData_T_Negative().get(j).intValue();
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%02d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%03d", int_Value);
                    }

                    list_DataStr.add(str_DataStr);
                }

                for (int j = 0; j < list_DataStr.size(); j++) {
                    fos.write((list_DataStr.get(j) + "\r\n").getBytes());
                }
                // ___________ 生成   TXT数据  end___________________

                fos.flush();
                fos.close();

                Uri uri = Uri.fromFile(file);
                // One scan broadcast is sent per written file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                Log.d("DebugMsg", "文件保存成功：———>>>" + path + "/" + str_DateTimeSuffix);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("DebugMsg", e.getMessage());
                isSaveError = true;
                continue;
            }
        }
        // Any single failure makes the whole call report failure, even though other files were
        // saved. An empty list writes nothing and reports success.
        if (isSaveError) {
            return "File save failed!";
        } else {
            return String_File_Saved_OK + SaveDir_RawData;
        }
    }

    /**
     * Same as the batch raw export, except that records are written under the caller's base path
     * instead of SaveDir_RawData.
     */
    public static String ExportTxtFile(Context context, String path, ArrayList<RecordItem> recordItemList) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("DebugMsg", "外部设备不可用,无法存储！！！");
            return "External storage is not available!";
        }

        RecordItem recordItem;
        String path2;
        boolean isSaveError = false;
        for (int i = 0; i < recordItemList.size(); i++) {
            recordItem = recordItemList.get(i);

            // path is used as given; project and hole become two folder levels beneath it.
            path2 = path + "/" + recordItem.GetProjectName() + "/" + recordItem.GetHoleName();
            File dir = new File(path2);
            if (!(dir.exists() || dir.mkdirs())) {
                isSaveError = true;
                continue;
            }

            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(recordItem.GetRecordDate());
            String str_DateTimeSuffix = String.format(MyLocale_EN, "%dY%02dM%02dD%02dH%02dm", gc.get(YEAR), gc.get(MONTH) + 1, gc.get(DAY_OF_MONTH), gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + ".zc";  // 时间后缀

            try {
                File file = new File(path2, str_DateTimeSuffix);
                FileOutputStream fos = new FileOutputStream(file);

                // ___________ 生成   TXT数据  begin___________________
                String str_DataStr = "";
                ArrayList<String> list_DataStr = new ArrayList<String>();

                list_DataStr.add(recordItem.GetHoleName() + " = DATA FILE NAME");
                list_DataStr.add(recordItem.GetProjectName() + " = PROJECT NO");
                list_DataStr.add(recordItem.GetHoleName() + " = HOLE NO.");
                list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetEndDepth()) + " = START DEPTH");
                list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetStartDepth()) + " = END DEPTH");
                list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetMeasureInterval()) + " = SPACING");
                list_DataStr.add("M = UNIT");
                list_DataStr.add("S00 = SENSOR NO.");
                list_DataStr.add(recordItem.GetOperator() + " = OPERATOR");
                list_DataStr.add(String.format(MyLocale_EN, "%02d %02d %d", gc.get(DAY_OF_MONTH), gc.get(MONTH) + 1, gc.get(YEAR)) + " = DATE");
                list_DataStr.add(String.format(MyLocale_EN, "%02d:%02d", gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + " = TIME");
                int array_Count = recordItem.GetListDepth().size();
                list_DataStr.add("READINGS  ,  " + array_Count);

                int int_Value = 0;
                for (int j = array_Count - 1; j >= 0; j--) {
                    str_DataStr = String.format(MyLocale_EN, "%07.3f", recordItem.GetListDepth().get(j));

                    int_Value = recordItem.GetListData_X_Positive().get(j);
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                    }

                    int_Value = recordItem.GetListData_Y_Positive().get(j);
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                    }

                    int_Value = recordItem.GetListData_T_Positive().get(j).intValue();
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%02d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%03d", int_Value);
                    }

                    int_Value = recordItem.GetListData_X_Negative().get(j);
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                    }

                    int_Value = recordItem.GetListData_Y_Negative().get(j);
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
                    }

                    int_Value = recordItem.GetListData_T_Negative().get(j).intValue();
                    if (int_Value >= 0) {
                        str_DataStr += ", +" + String.format(MyLocale_EN, "%02d", int_Value);
                    } else {
                        str_DataStr += ", " + String.format(MyLocale_EN, "%03d", int_Value);
                    }

                    list_DataStr.add(str_DataStr);
                }

                for (int j = 0; j < list_DataStr.size(); j++) {
                    fos.write((list_DataStr.get(j) + "\r\n").getBytes());
                }
                // ___________ 生成   TXT数据  end___________________

                fos.flush();
                fos.close();

                Uri uri = Uri.fromFile(file);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                Log.d("DebugMsg", "文件保存成功：———>>>" + path2 + "/" + str_DateTimeSuffix);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("DebugMsg", e.getMessage());
                isSaveError = true;
                continue;
            }
        }
        if (isSaveError) {
            return "File save failed!";
        } else {
            // On success the message names the caller's base path, not the individual files.
            return String_File_Saved_OK + path;
        }
    }

    /**
     * Batch export whose data_Type selects both the extension and the header style. The line
     * content comes from CalculateList_DataStr, so the file layout can be changed there in one
     * place.
     */
    public static String ExportTxtFile(Context context, String path, int data_Type, ArrayList<RecordItem> recordItemList) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("DebugMsg", "外部设备不可用,无法存储！！！");
            return "External storage is not available!";
        }

        RecordItem recordItem;
        String path2, str_DateTimeSuffix, filename;
        boolean isSaveError = false;
        for (int i = 0; i < recordItemList.size(); i++) {
            recordItem = recordItemList.get(i);

            // The folder layout matches the other batch overloads: base/project/hole.
            path2 = path + "/" + recordItem.GetProjectName() + "/" + recordItem.GetHoleName();
            File dir = new File(path2);
            if (!(dir.exists() || dir.mkdirs())) {
                isSaveError = true;
                continue;
            }

            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(recordItem.GetRecordDate());
            // The extension is left off here so that the data_Type chosen below can add it.
            str_DateTimeSuffix = String.format(MyLocale_EN, "%dY%02dM%02dD%02dH%02dm", gc.get(YEAR), gc.get(MONTH) + 1, gc.get(DAY_OF_MONTH), gc.get(HOUR_OF_DAY), gc.get(MINUTE));  // 时间后缀
            // 1：txt，2：csv，其他：zc
            if (data_Type == 1)
                filename = str_DateTimeSuffix + ".txt";
            else if (data_Type == 2)
                filename = str_DateTimeSuffix + ".csv";
            else
                filename = str_DateTimeSuffix + ".zc";

            // Passing the same data_Type keeps the header style in step with the extension. For
            // example, 2 gives a .csv file with a two-column header and a column-title row.
            ArrayList list_DataStr = CalculateList_DataStr(data_Type, recordItem);

            try {
                File file = new File(path2, filename);
                FileOutputStream fos = new FileOutputStream(file);
                // Lines are written with CRLF, as in the other exports. Since the list is built
                // before the stream opens, a formatting error here propagates out of the method
                // instead of being counted as a failed record.
                for (int j = 0; j < list_DataStr.size(); j++) {
                    fos.write((list_DataStr.get(j) + "\r\n").getBytes());
                }
                fos.flush();
                fos.close();

                Uri uri = Uri.fromFile(file);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                Log.d("DebugMsg", "文件保存成功：———>>>" + path2 + "/" + filename);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("DebugMsg", e.getMessage());
                isSaveError = true;
                continue;
            }
        }
        if (isSaveError) {
            return "File save failed!";
        } else {
            return String_File_Saved_OK + path;
        }
    }

    /**
     * Builds the lines for one record: a header chosen by data_Type, then one row per depth in
     * reverse list order. Type 1 gives "Key = value" lines, type 2 gives "Key , value" lines plus
     * a column-title row, and any other value gives the "value = KEY" header block also written by
     * the .zc exports above. The reading rows use the same ", " separated layout for all three
     * types.
     */
    public static ArrayList<String> CalculateList_DataStr(int data_Type, RecordItem recordItem) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(recordItem.GetRecordDate());
        ArrayList<String> list_DataStr = new ArrayList<String>();

        list_DataStr.clear();
        if (data_Type == 1) {
            // 列一：标题，列二：内容
            list_DataStr.add("Project Name = " + recordItem.GetProjectName());
            list_DataStr.add("Borehole Name = " + recordItem.GetHoleName());
            list_DataStr.add("Top Depth = " + String.format(MyLocale_EN, "%05.1f", recordItem.GetEndDepth()));
            list_DataStr.add("Bottom Depth = " + String.format(MyLocale_EN, "%05.1f", recordItem.GetStartDepth()));
            list_DataStr.add("Interval = " + String.format(MyLocale_EN, "%05.1f", recordItem.GetMeasureInterval()));
            list_DataStr.add("Operator = " + recordItem.GetOperator());
            // The date is written day-month-year with dashes, for example 03-07-N, unlike the
            // space-separated DATE line in the .zc header.
            list_DataStr.add("Date = " + (String.format(MyLocale_EN, "%02d-%02d-%d", gc.get(DAY_OF_MONTH), gc.get(MONTH) + 1, gc.get(YEAR))));
            list_DataStr.add("Time = " + (String.format(MyLocale_EN, "%02d:%02d", gc.get(HOUR_OF_DAY), gc.get(MINUTE))));
            list_DataStr.add("Depth Count = " + recordItem.GetListDepth().size());
        }
        else if (data_Type == 2) {
            // 列一：标题，列二：内容
            list_DataStr.add("Project Name , " + recordItem.GetProjectName());
            list_DataStr.add("Borehole Name , " + recordItem.GetHoleName());
            list_DataStr.add("Top Depth , " + String.format(MyLocale_EN, "%05.1f", recordItem.GetEndDepth()));
            list_DataStr.add("Bottom Depth , " + String.format(MyLocale_EN, "%05.1f", recordItem.GetStartDepth()));
            list_DataStr.add("Interval , " + String.format(MyLocale_EN, "%05.1f", recordItem.GetMeasureInterval()));
            list_DataStr.add("Operator , " + recordItem.GetOperator());
            list_DataStr.add("Date , " + (String.format(MyLocale_EN, "%02d-%02d-%d", gc.get(DAY_OF_MONTH), gc.get(MONTH) + 1, gc.get(YEAR))));
            list_DataStr.add("Time , " + (String.format(MyLocale_EN, "%02d:%02d", gc.get(HOUR_OF_DAY), gc.get(MINUTE))));
            list_DataStr.add("Depth Count , " + recordItem.GetListDepth().size());
            // The empty row separates the key/value block from the table in the CSV output.
            list_DataStr.add( "" );
            // Column titles follow the same order in which the rows below write their values.
            list_DataStr.add("Depth,X-Positive,Y-Positive,T-Positive,X-Negative,Y-Negative,T-Negative");
        }
        else {
            // This branch gives the same header as the single and batch raw exports, so .zc files
            // from either path read alike.
            list_DataStr.add(recordItem.GetHoleName() + " = DATA FILE NAME");
            list_DataStr.add(recordItem.GetProjectName() + " = PROJECT NO");
            list_DataStr.add(recordItem.GetHoleName() + " = HOLE NO.");
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetEndDepth()) + " = START DEPTH");
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetStartDepth()) + " = END DEPTH");
            list_DataStr.add(String.format(MyLocale_EN, "%05.1f", recordItem.GetMeasureInterval()) + " = SPACING");
            list_DataStr.add("M = UNIT");
            list_DataStr.add("S00 = SENSOR NO.");
            list_DataStr.add(recordItem.GetOperator() + " = OPERATOR");
            list_DataStr.add((String.format(MyLocale_EN, "%02d %02d %d", gc.get(DAY_OF_MONTH), gc.get(MONTH) + 1, gc.get(YEAR)) + " = DATE"));
            list_DataStr.add((String.format(MyLocale_EN, "%02d:%02d", gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + " = TIME"));
            list_DataStr.add("READINGS  ,  " + recordItem.GetListDepth().size());
        }

        int int_Value = 0;
        String str_DataStr = "";
        // The rows are shared by all three formats; each joins the depth and six readings with ",
        // ", including in the CSV.
        for (int i = recordItem.GetListDepth().size() - 1; i >= 0; i--) {
            str_DataStr = String.format(MyLocale_EN, "%07.3f", recordItem.GetListDepth().get(i));

            int_Value = recordItem.GetListData_X_Positive().get(i);
            if (int_Value >= 0) {
                str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
            } else {
                str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
            }

            int_Value = recordItem.GetListData_Y_Positive().get(i);
            if (int_Value >= 0) {
                str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
            } else {
                str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
            }

            // intValue() drops any fractional part of the T readings before the two-digit
            // formatting.
            int_Value = recordItem.GetListData_T_Positive().get(i).intValue();
            if (int_Value >= 0) {
                str_DataStr += ", +" + String.format(MyLocale_EN, "%02d", int_Value);
            } else {
                str_DataStr += ", " + String.format(MyLocale_EN, "%03d", int_Value);
            }

            int_Value = recordItem.GetListData_X_Negative().get(i);
            if (int_Value >= 0) {
                str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
            } else {
                str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
            }

            int_Value = recordItem.GetListData_Y_Negative().get(i);
            if (int_Value >= 0) {
                str_DataStr += ", +" + String.format(MyLocale_EN, "%05d", int_Value);
            } else {
                str_DataStr += ", " + String.format(MyLocale_EN, "%06d", int_Value);
            }

            int_Value = recordItem.GetListData_T_Negative().get(i).intValue();
            if (int_Value >= 0) {
                str_DataStr += ", +" + String.format(MyLocale_EN, "%02d", int_Value);
            } else {
                str_DataStr += ", " + String.format(MyLocale_EN, "%03d", int_Value);
            }

            list_DataStr.add(str_DataStr);
        }

        return list_DataStr;
    }

    /**
     * Saves free text into a TestLog subfolder named after today's date. The given fileName is
     * extended with the current hour and minute and a .txt extension.
     */
    public static String ExportTxtFile(Context context, String logStr, String fileName) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.d("DebugMsg", "外部设备不可用,无法存储！！！");
            return "External storage is not available!";
        }
        GregorianCalendar gc = new GregorianCalendar();
        // Uses the current time, not a record time, for example TestLog/N-07-03 on the 3rd day of
        // the 7th month.
        String dirLog = SaveDir_TestLogData + "/" + String.format(MyLocale_EN, "%d-%02d-%02d", gc.get(YEAR), gc.get(MONTH) + 1, gc.get(DAY_OF_MONTH));
        File dir = new File(dirLog);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // A name such as "log" at 09:05 becomes "log__09-05.txt". A second call with the same name
        // within that minute replaces the file.
        fileName += String.format(MyLocale_EN, "__%02d-%02d", gc.get(HOUR_OF_DAY), gc.get(MINUTE)) + ".txt";

        try {
            File file = new File(dirLog, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            // logStr is written exactly as given, with no line ending added.
            fos.write(logStr.getBytes());
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Log.d("DebugMsg", "文件保存成功：———>>>" + dirLog + "/" + fileName);
            return "File saved at:\n" + dirLog + "/" + fileName;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DebugMsg", e.getMessage());
            return e.getMessage();
        }
    }

    /**
     * Zips a file or directory by handing ZipFiles its parent folder and its own name. The layout
     * of entry names is decided in ZipFiles.
     */
    public static void ZipFolder(String srcFileString, String zipFileString) throws Exception {
        // 创建Zip包
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream( zipFileString));
        // 创建文件
        File file = new File(srcFileString);
        Log.d("DebugMsg", "---->" + file.getParent() + "===" + file.getAbsolutePath());
        ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
        // finish() writes the archive's central directory, and close() then closes the underlying
        // file stream.
        outZip.finish();
        outZip.close();
    }

    /**
     * Same archiving as the two-argument ZipFolder, with two additions: it first removes any
     * existing archive at zipDstFile, and afterwards it broadcasts a media scan for the new zip.
     */
    public static void ZipFolder(Context context, String srcFileString, String zipSrcPath, String zipDstFile) throws Exception {
        File file = new File(zipDstFile);

        if (file.exists()) {
            // The delete result is only logged. Even when it fails, FileOutputStream below
            // truncates the existing file.
            boolean isDeleteOK = file.delete(); //  清空zip文件
            if (isDeleteOK) {
                Log.e("ZipFolder","=======================> Delete OK！！！");
            }
            else {
                Log.e("ZipFolder","=======================> Delete Failed！！！");
            }
        }

        // zipSrcPath is created when missing; the archive contents still come from srcFileString.
        File file_zipSrcPath = new File(zipSrcPath);
        if (!file_zipSrcPath.exists())
            file_zipSrcPath.mkdirs();

        // 创建Zip包
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipDstFile));

        // 创建文件
        file = new File(srcFileString);
        Log.d("DebugMsg", "---->" + file.getParent() + "===" + file.getAbsolutePath());
        ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
        outZip.finish();
        outZip.close();

        // The scan is requested only after close(), so the archive is complete on disk.
        Uri uri = Uri.fromFile(new File(zipDstFile));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        Log.d("DebugMsg", "文件保存成功：———>>>" + zipDstFile);
    }

    /**
     * 压缩文件或文件夹
     *
     * @param folderString   所在目录（以分隔符结尾）
     * @param fileString     文件或文件夹名
     * @param zipOutputSteam 压缩的输出流
     * @throws Exception
     */
    private static void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam) throws Exception {
        // folderString must end with a separator, because the file path is formed by plain
        // concatenation with fileString.
        Log.d("DebugMsg", "folderString:" + folderString + "\nfileNameString:" + fileString + "\n==========================");

        // A null stream makes the call a no-op, so nothing is archived.
        if (zipOutputSteam == null)
            return;

        File file = new File(folderString + fileString);
        if (file.isFile()) {
            // The entry name is just fileString, the bare name, never the folder path. Nested
            // files therefore all land at the archive root. Two files with the same name in
            // different folders make putNextEntry throw ZipException for a duplicate entry.
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputSteam.putNextEntry(zipEntry);

            int len;
            byte[] buffer = new byte[4096];

            // Copies in 4096-byte chunks until read returns -1 at end of file.
            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            inputStream.close();

            zipOutputSteam.closeEntry();
        } else {
            // list() returns bare names, which is why the recursion rebuilds the folder string.
            // For a path that does not exist, isFile() is false and list() returns null, so the
            // length check below throws NullPointerException.
            String fileList[] = file.list();
            // 若文件包内容为空的，我们需要把它创建上
            if (fileList.length <= 0) {
                // A name ending with a separator marks a directory entry, so an empty folder still
                // appears in the archive.
                zipOutputSteam.putNextEntry(new ZipEntry(fileString + File.separator));
                zipOutputSteam.closeEntry();
            }
            // 若文件包内容不为空的，更据其内容进行递归操作
            for (int i = 0; i < fileList.length; i++) {
                // The recursion adds "/" to the folder string so that the next call's
                // concatenation forms a valid path.
                ZipFiles(folderString + fileString + "/", fileList[i], zipOutputSteam);
            }
        }
    }

    /**
     * 压缩多个文件或目录到一个zip文件
     *
     * @param paths       要压缩的文件或目录
     * @param zipFileName 压缩文件生成路径
     * @param includeRoot true:zip 包括根目录,false:不包括根目录
     * @throws RuntimeException 压缩失败会抛出运行时异常
     */
    public static void ToZip(Context context, String[] paths, String zipFileName, boolean includeRoot) throws Exception, RuntimeException {
        // Any existing archive is removed first, so the new zip does not mix with old contents.
        File file = new File(zipFileName);
        if (file.exists()) {
            file.delete();
        }
        // The parent folder is created so that the FileOutputStream below can open the target.
        File fileFolder = new File(file.getParent());
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }

        // This stream opens outside the try, so a failure here propagates as the original
        // exception rather than the wrapped RuntimeException.
        FileOutputStream out = new FileOutputStream(new File(zipFileName));
        ZipOutputStream zipOutputSteam = null;
        long start = System.currentTimeMillis();
        try {
            zipOutputSteam = new ZipOutputStream(out);
            List<File> fileList = new ArrayList<File>();
            for (String path : paths) {
                fileList.add(new File(path));
            }
            // Each path in paths is handled as a top-level item; how its children are named
            // depends on includeRoot.
            compress(fileList, zipOutputSteam, includeRoot);
            long end = System.currentTimeMillis();
            System.out.println("压缩完成，耗时：" + (end - start) + " ms");

            RefreshFile(context, file);
        } catch (Exception e) {
            // Every failure during compression reaches the caller as a RuntimeException carrying
            // the original cause.
            throw new RuntimeException("zip error from ZipUtils", e);
        } finally {
            if (zipOutputSteam != null) {
                try {
                    // Closing the zip stream also closes the FileOutputStream it wraps. An
                    // IOException at this point is only printed.
                    zipOutputSteam.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param resFile      需要压缩的文件（夹）
     * @param zipOutputSteam   压缩的输出流
     * @param rootpath     压缩的根路径
     * @param includeRoot  是否包含根
     * @throws Exception
     */
    private static void compress(File resFile, ZipOutputStream zipOutputSteam, String rootpath, boolean includeRoot) throws Exception {
        // Each call allocates its own buffer, so recursive calls do not share state apart from the
        // output stream.
        byte[] buffer = new byte[4096];
        if (resFile.isFile()) {
            // rootpath is the full entry name. With includeRoot it grows as parent/child, for
            // example Data/Hole1/a.zc. Without includeRoot it is only a.zc, so the folder tree is
            // flattened, and duplicate names in different folders make putNextEntry throw
            // ZipException.
            ZipEntry zipEntry = new ZipEntry(rootpath);
            zipOutputSteam.putNextEntry(zipEntry);
            FileInputStream fis = new FileInputStream(resFile);
            int len;
            while ((len = fis.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            zipOutputSteam.closeEntry();
            fis.close();
        } else {
            File[] fileList = resFile.listFiles();
            // listFiles() returns null when the directory cannot be read. An empty or unreadable
            // directory is recorded only when includeRoot is true; otherwise it leaves no trace in
            // the archive.
            if (fileList == null || fileList.length == 0) {
                if (includeRoot) {
                    zipOutputSteam.putNextEntry(new ZipEntry(rootpath + "/"));
                    zipOutputSteam.closeEntry();
                }

            } else {

                // Recursion is depth-first, so a folder's whole subtree is written before its next
                // sibling.
                for (File file : fileList) {
                    if (includeRoot) {
                        compress(file, zipOutputSteam, rootpath + "/" + file.getName(), includeRoot);
                    } else {
                        compress(file, zipOutputSteam, file.getName(), includeRoot);
                    }
                }

            }
        }
    }

    /**
     * 多个文件 或目录压缩
     *
     * @param list_File_Tmp 需要压缩的文件或目录
     * @param zipOutputSteam    压缩的输出流
     * @param includeRoot   是否包含根目录
     * @throws Exception
     */
    private static void compress(List<File> list_File_Tmp, ZipOutputStream zipOutputSteam, boolean includeRoot) throws Exception {
        byte[] buffer = new byte[4096];
        //压缩
        for (File resFile : list_File_Tmp) {
            // The top-level item's own name is the root of its entries. A plain file is always
            // stored at the archive root under this name, whatever includeRoot says.
            String compressRootPath = resFile.getName(); // 设置压缩包内的根目录名称
            if (resFile.isFile()) {
                ZipEntry zipEntry = new ZipEntry(compressRootPath);
                zipOutputSteam.putNextEntry(zipEntry);
                FileInputStream fis = new FileInputStream(resFile);
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
                zipOutputSteam.closeEntry();
                fis.close();
            } else {
                File[] fileList = resFile.listFiles();
                // A null result, for an unreadable or missing path, is handled the same way as an
                // empty directory.
                if (fileList != null && fileList.length != 0) {
                    for (File file : fileList) {
                        if (includeRoot) {
                            compress(file, zipOutputSteam, compressRootPath + "/" + file.getName(), includeRoot);
                        } else {
                            compress(file, zipOutputSteam, file.getName(), includeRoot);
                        }
                    }
                } else {
                    if (includeRoot) {
                        zipOutputSteam.putNextEntry(new ZipEntry(compressRootPath + "/"));
                        zipOutputSteam.closeEntry();
                    }

                }
            }
        }
    }

    /**
     * Extracts each file entry into the single folder outPathString, keeping only the part of the
     * entry name after its last "/". Directory entries are skipped, so the archive's folder
     * structure is dropped. Entries sharing a base name overwrite each other in archive order.
     */
    public static void UnZipFile(Context context,String zipFileString, String outPathString) throws Exception {
        Log.i("DebugMsg","开始解压的文件： " + zipFileString + "\n解压的目标路径：" + outPathString);

        File dir_outPath = new File(outPathString);
        if( !dir_outPath.exists() ) {
            dir_outPath.mkdirs();
        }
        FileInputStream fileInputStream = new FileInputStream(zipFileString);
        ZipInputStream inZip = new ZipInputStream(fileInputStream);
        ZipEntry zipEntry = inZip.getNextEntry();
        // A 1 MiB buffer is reused for every entry.
        byte[] buffer = new byte[1024 * 1024];
        while (zipEntry != null) {
            Log.i(TAG,"解压文件 入口 1： " + zipEntry);
            // 目录条目跳过，文件全部解压到目标目录下（不保留目录结构）
            if (!zipEntry.isDirectory()) {
                String originFile = zipEntry.getName();
                Log.i(TAG,"解压文件 原来 文件的位置： " + originFile);

                // "Data/Hole1/a.zc" becomes "a.zc". When a name has no "/", lastIndexOf returns -1
                // and the +1 keeps the whole name.
                String filename = originFile.substring(originFile.lastIndexOf("/") +1);
                Log.i(TAG,"解压文件 的名字： " + filename);

                File file = new File(outPathString + File.separator + filename);
                // createNewFile returns false when the file already exists. That is harmless here,
                // because FileOutputStream truncates it anyway.
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                int len;
                // Within a ZipInputStream, read returns -1 at the end of the current entry, so
                // this loop stops at the entry boundary and not at the end of the archive.
                while ((len = inZip.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
            }
            // getNextEntry closes the current entry and advances; a null result ends the loop.
            zipEntry = inZip.getNextEntry();
            Log.i("DebugMsg","解压文件 入口 2： " + zipEntry);
        }
        // Closing the ZipInputStream also closes the FileInputStream it wraps.
        inZip.close();
        Log.i("DebugMsg","解压完成");
    }

    /**
     * 删除 空目录及目录下所有文件
     * @param dirStr 路径
     */
    public static void DeleteAllFile(String dirStr) {
        // Deletes the contents of dirStr but keeps the directory itself. A missing or empty
        // directory returns at once.
        File dir = new File(dirStr);
        if (!dir.exists()) {
            return;
        }

        if( dir.listFiles().length < 1 )
            return;

        //  删除文件夹里的文件（有用）
        while ( dir.listFiles().length > 0 ) {
            // The paths are snapshotted before deleting, so removing entries cannot shift the
            // indices of the entries still to be processed.
            List<String> list_FilePath = new ArrayList<String>();
            // listFiles() rescans the directory on each call, twice per iteration here, so the
            // cost grows with the number of entries.
            for (int i = 0; i < dir.listFiles().length; i++) {
                list_FilePath.add(dir.listFiles()[i].getAbsolutePath());
            }
            // DeleteFile handles both files and non-empty subfolders, so one pass normally clears
            // everything.
            for (int i = 0; i < list_FilePath.size(); i++) {
                DeleteFile(list_FilePath.get(i));
            }
            // A pass that removes nothing leaves only entries that cannot be deleted.
            if (dir.listFiles().length == list_FilePath.size())
                break;
        }
    }

    /**
     * 删除Raw目录下所有文件
     */
    public static void DeleteAllFile() {
        // Same loop as the overload above, fixed to SaveDir_RawData. The RawData folder itself
        // remains, and only its project folders and files are removed.
        File dir = new File(SaveDir_RawData);
        if (!dir.exists()) {
            return;
        }

        if( dir.listFiles().length < 1 )
            return;

        //  删除文件夹里的文件（有用）
        while ( dir.listFiles().length > 0 ) {
            // Paths are snapshotted before deleting, for the same reason as in the overload above.
            List<String> list_FilePath = new ArrayList<String>();
            for (int i = 0; i < dir.listFiles().length; i++) {
                list_FilePath.add(dir.listFiles()[i].getAbsolutePath());
            }
            for (int i = 0; i < list_FilePath.size(); i++) {
                DeleteFile(list_FilePath.get(i));
            }
            // A pass that removes nothing leaves only entries that cannot be deleted.
            if (dir.listFiles().length == list_FilePath.size())
                break;
        }
    }

    /**
     * 删除文件或目录
     *
     * @param String_Path 文件或文件夹地址
     */
    public static void DeleteFile(String String_Path) {
        // Every exception is swallowed, so callers get no signal when a deletion fails. The
        // DeleteAllFile loops detect that case by recounting entries.
        try {
            File file = new File(String_Path);
            // A missing path is treated as already deleted.
            if (!file.exists())
                return;
            else {
                if (file.isDirectory()) {//  判断是否为目录
                    //  空目录直接删除，否则递归删除其中内容
                    if (file.listFiles().length < 1) {
                        // An empty directory is removed directly, without building a list.
                        file.delete();
                        return;
                    }

                    // Children are deleted before their parent because File.delete() removes only
                    // empty directories.
                    List<String> list_FilePath = new ArrayList<String>();
                    for (int i = 0; i < file.listFiles().length; i++) {
                        list_FilePath.add(file.listFiles()[i].getAbsolutePath());
                    }
                    for (int i = 0; i < list_FilePath.size(); i++)
                        DeleteFile(list_FilePath.get(i));
                    // The result is ignored. If any child could not be removed, the directory
                    // stays in place.
                    file.delete();

                } else if (file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the same media-scan broadcast that the export methods send inline; ToZip calls it for
     * the new archive.
     */
    private static void RefreshFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * Chinese counterpart of GetDataTypeName_EN, with the same seven-entry index layout, the same
     * clamping and the same direction suffix for cumulative types.
     */
    private static String GetDataTypeName_CHN(int dataType, int direction) {
        String[] DataTypes = {"原始值", "读数值", "校验值", "偏移量", "累积偏移", "位移", "累积位移"};
        // Indices past the end fall back to 0, and the ternary below does the same for negative
        // indices.
        if (dataType >= DataTypes.length)
            dataType = 0;

        String dataTypeName = DataTypes[dataType < 0 ? 0 : dataType];
        if (dataTypeName.contains("累积")) {
            String[] Directions = {"从顶到底", "从底到顶"};
            if (direction >= Directions.length)
                direction = 0;
            dataTypeName += " (" + Directions[direction < 0 ? 0 : direction] + ")";
        }

        return dataTypeName;
    }

    /**
     * Turns dataType and direction into the label used for the DATA TYPE line. For example, 4 with
     * direction 1 gives "Cumulative Deviation (Bottom To Top)", and 9 gives "RawData".
     */
    private static String GetDataTypeName_EN(int dataType, int direction) {
        String[] DataTypes = {"RawData", "Readings", "CheckSum", "Deviation", "Cumulative Deviation", "Displacement", "Cumulative Displacement"};
        if (dataType >= DataTypes.length)
            dataType = 0;

        String dataTypeName = DataTypes[dataType < 0 ? 0 : dataType];
        // Only the two cumulative types, indices 4 and 6, append a direction. Out-of-range
        // directions fall back to "Top To Bottom".
        if (dataTypeName.contains("Cumulative")) {
            String[] Directions = {"Top To Bottom", "Bottom To Top"};
            if (direction >= Directions.length)
                direction = 0;
            dataTypeName += " (" + Directions[direction < 0 ? 0 : direction] + ")";
        }

        return dataTypeName;
    }

    /**
     * Same table and clamping as GetDataTypeName_EN, but joins the direction with " /". The result
     * therefore forms a nested folder path when appended to a directory.
     */
    private static String GetDirName(int dataType, int direction) {
        String[] DataTypes = {"RawData", "Readings", "CheckSum", "Deviation", "Cumulative Deviation", "Displacement", "Cumulative Displacement"};
        if (dataType >= DataTypes.length)
            dataType = 0;

        String dataTypeName = DataTypes[dataType < 0 ? 0 : dataType];
        if (dataTypeName.contains("Cumulative")) {
            String[] Directions = {"Top To Bottom", "Bottom To Top"};
            if (direction >= Directions.length)
                direction = 0;
            dataTypeName += " /" + Directions[direction < 0 ? 0 : direction];
        }

        return dataTypeName;
    }

    /**
     * Formats as "yyyy-MM-dd HH:mm:ss" with the app's English locale. A new formatter is made on
     * each call because SimpleDateFormat must not be shared across threads.
     */
    public static String Date2String(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MyLocale_EN);
        return sdf.format(date);
    }

}
