/*
 * Looks up this app's version name through utilcode AppUtils, keyed by the given context's package
 * name.
 */
package com.galmetra.android.mc.util;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

public class AppInfoUtil {

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context.getPackageName());
    }
}
