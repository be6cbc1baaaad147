/*
 * Small standalone helpers: clipboard copy, the app's version code, a number check on strings and
 * reflection that turns an object into a string map.
 */
package com.brivolix.yizhan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class CommonUtils {

    //复制到剪贴板，提示由调用方给出
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is a fixed name for the clip, and the text is what gets pasted.
        manager.setPrimaryClip(ClipData.newPlainText("Label", text));
    }

    //当前应用的版本号 versionCode
    public static int packageCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 stands for an unknown version when the package lookup fails.
            return 0;
        }
    }

    //整数或小数，如 "10"、"10.5"
    public static boolean isDouble(String str) {
        // The whole string must match: "10" and "10.5" pass, while "10.", ".5", "-1" and "" fail.
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }

    /**
     * The object's own fields as a form map: field name to String.valueOf(value). Null fields and
     * static fields are left out.
     */
    public static Map<String, String> objectToStringMap(Object object) throws IllegalAccessException {
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields returns only this class's own fields, not those inherited from
        // superclasses.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Needed to read private fields; otherwise get would throw IllegalAccessException.
            field.setAccessible(true);
            Object value = field.get(object);
            if (value != null) {
                // For example, an Integer field 3 becomes "3", and a nested object becomes its
                // toString() text.
                map.put(field.getName(), String.valueOf(value));
            }
        }
        return map;
    }
}
