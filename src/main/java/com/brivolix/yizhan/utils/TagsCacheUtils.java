/*
 * saveTags reads the stored string for the key, splits it on ';', moves the tag to the front, caps
 * the list and writes it back joined with ';'. With nothing stored, the tag is written alone.
 */
package com.brivolix.yizhan.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Search history kept in SPUtils as one ';'-separated string, newest first, at most 10 entries.
 */
public class TagsCacheUtils {

    public static void saveTags(String key, String tag) {
        String oldValue = SPUtils.getInstance().getString(key);
        if (oldValue != null && oldValue.length() > 0) {
            String[] arr = oldValue.split(";");
            List<String> list = new ArrayList<>(Arrays.asList(arr));
            // Removes only the first equal entry; the LinkedHashSet below removes any further
            // duplicates and keeps the first occurrence.
            list.remove(tag);
            // Checked before adding: 10 stored plus a new tag drops the oldest, leaving 10. A tag
            // already present was removed above, so the list has 9 and nothing more is dropped.
            if (list.size() >= 10) {
                list.remove(list.size() - 1);
            }
            list.add(0, tag);
            LinkedHashSet<String> set = new LinkedHashSet<>(list);
            list.clear();
            list.addAll(set);
            SPUtils.getInstance().put(key, TextUtils.join(";", list));
        } else {
            SPUtils.getInstance().put(key, tag);
        }
    }
}
