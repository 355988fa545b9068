/*
 * Small static helpers: two digit-pattern checks for phone strings, error-level logging shortcuts,
 * and two JSON readers that turn a missing or JSON-null field into a fixed placeholder instead of
 * the text "null".
 */
package com.velnonex.builder.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    public static final String ERROR_CODE_SALEOP = "100002";

    /**
     * 手机号验证
     *
     * @param  str
     * @return 验证通过返回true
     */
    public static boolean isMobile(String str) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        //在长度符合的情况下判断 
        if(str.length() < 7 || str.length() > 11) {
            return false;
        }
        p = Pattern.compile("[0-9]*"); // 验证手机号 
        m = p.matcher(str);
        b = m.matches();
        return b;
    }

    public static boolean isTexPhone(String str){
        Pattern p = null;
        Matcher m = null;
        // Needs a part of 2 to 12 digits with a nonzero first digit, an optional hyphen, then a
        // part of 2 to 4 digits with a nonzero first digit. "1234-5678" matches; "0101234" fails
        // on its leading zero.
        p = Pattern.compile("^[1-9]{1}\\d{1,11}\\-?[1-9]{1}\\d{1,3}$"); // 验证电话号码
        m = p.matcher(str);
        boolean b = m.matches();

        return b;
    }


    public static void LogMsg( String tag,String strMsg)
    {
        // Joining with an empty string logs a null tag or message as the text "null".
        Log.e(""+tag, ""+strMsg);
    }
    public static void LogMsg(String strMsg)
    {
        Log.e("tagGW", ""+strMsg);
    }

    public static String getColumnFromJson(JSONObject job,String column)throws JSONException
    {
        String strResult = "";
        if(job.has(column))
        {
            String strColumn = job.getString(column);
            // org.json's getString gives the text "null" for a JSON null, so that text, in any
            // case and with padding, becomes the empty result.
            if(strColumn==null||strColumn.trim().equalsIgnoreCase("null"))
            {
                strResult ="";
            }
            else
            {
                strResult = job.getString(column);
            }
        }
        return strResult;
    }

    public static String getColumnFromJsonWithLine(JSONObject job,String column)throws JSONException
    {
        String strResult = "";
        if (job.has(column))
        {
            String strColumn = job.getString(column);
            if (strColumn == null || strColumn.trim().equalsIgnoreCase("null"))
            {
                // Both an absent key and a null value give "---".
                strResult = "---";
            }
            else
            {
                strResult = job.getString(column);
            }
        }
        else
        {
            strResult = "---";
        }
        return strResult;
    }
}
