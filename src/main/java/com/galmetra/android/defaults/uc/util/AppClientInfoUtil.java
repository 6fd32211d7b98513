/*
 * Collects app, device, OS, client-version and stored login identifiers into one AppClientInfo.
 */
package com.galmetra.android.defaults.uc.util;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.utils.DeviceInfoUtil;
import com.galmetra.android.defaults.uc.domain.AppClientInfo;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.AppInfoUtil;

public class AppClientInfoUtil {

    /**
     * Builds a new object on each call without caching, so the values reflect their sources at
     * call time.
     */
    public static AppClientInfo getAppClientInfo() {
        AppClientInfo appClientInfo = new AppClientInfo();

        appClientInfo.setAppId("YOUR_APP_ID");
        // These context-based lookups rely on MainApplication.getInstance() being available.
        appClientInfo.setDeviceId(DeviceInfoUtil.getDeviceId(MainApplication.getInstance()));
        appClientInfo.setOsVersion(DeviceInfoUtil.getPhoneOsVersion());
        appClientInfo.setDeviceInfo(DeviceInfoUtil.getDeviceInfo());
        appClientInfo.setOsFlag("and");
        appClientInfo.setTerminal(DeviceInfoUtil.getClientType(MainApplication.getInstance()));
        appClientInfo.setClientVersion(AppInfoUtil.getVersionName(MainApplication.getInstance()));
        // Reads the stored access id, passing an empty string as the fallback argument.
        appClientInfo.setAccessLoginId(TbcSharedpreferences.get("UC_LOGIN_ACCESS_ID",""));

        return appClientInfo;
    }

}
