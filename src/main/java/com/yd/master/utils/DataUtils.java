/*
 * Keeps scan-login account records as a JSON array string under the preference key
 * "cs_swl_account". saveSwlAccountInfo merges each record into a static in-memory list, seeded
 * from that preference only while the list is empty, then writes the whole list back;
 * getSwlAccountInfo and isDuplicate read the stored string directly. The list lives for the
 * process, so later saves build on it without rereading storage.
 */
package com.yd.master.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {
    /**
     * Records as JSONObject items; empty until the first save in the process.
     */
    private static ArrayList<Object> list = new ArrayList<>();

    /**
     * 保存扫码登录成功记录
     *
     * @param context
     * @param object
     */
    public static void saveSwlAccountInfo(Context context, JSONObject object) {
        // Seeding happens only while the list is empty; if the stored text fails to parse, the
        // catch also skips adding the new record.
        if (list.isEmpty()) {
            if (!TextUtils.isEmpty(String.valueOf(SharedPreferenceUtil.getPreference(context, "cs_swl_account", "")))) {
                try {
                    JSONArray array = new JSONArray(String.valueOf(SharedPreferenceUtil.getPreference(context, "cs_swl_account", "")));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jdata = array.getJSONObject(i);
                        list.add(jdata);
                    }
                    // With [A, B] stored and C new, the list becomes [A, B, C], and the rotate
                    // below turns it into [C, A, B].
                    list.add(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                list.add(object);
            }
        } else {
            list.add(object);
        }

        // 新记录排在最前，其余保持原顺序
        Collections.rotate(list, 1);
        // Passwordless records are dropped only once two or more exist, which can include the
        // record just added; a record without a "password" key throws, is logged and stays.
        if (list.size() >= 2) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    if (TextUtils.isEmpty(((JSONObject) list.get(i)).getString("password"))) {
                        list.remove(i);
                        // stay on the same index after removal
                        i--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // ArrayList.toString joins the JSONObject texts as "[{...}, {...}]", which parses back as
        // a JSON array in the readers below.
        SharedPreferenceUtil.savePreference(context, "cs_swl_account", list.toString());
        Log.e("tag","数据："+list.size());
    }


    /**
     * 获取扫码登录成功记录
     *
     * @param context
     * @return
     */
    public static String getSwlAccountInfo(Context context) {
        return (String) SharedPreferenceUtil.getPreference(context, "cs_swl_account", "");
    }


    /**
     * 判断是否已保存该username且密码不为空的记录
     *
     * @param context
     * @param userName
     * @return
     */
    public static boolean isDuplicate(Context context, String userName) {
        boolean isDuplicate = false;
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferenceUtil.getPreference(context, "cs_swl_account", "")))) {
            try {
                // True when any stored entry has a non-empty password and the same username; a
                // JSONException on one record ends the scan, keeping what was found so far.
                JSONArray array = new JSONArray(String.valueOf(SharedPreferenceUtil.getPreference(context, "cs_swl_account", "")));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jdata = array.getJSONObject(i);
                    if (!TextUtils.isEmpty(jdata.getString("password"))) {
                        if ((jdata.getString("username").equals(userName))) {
                            isDuplicate = true;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isDuplicate;
    }
}
