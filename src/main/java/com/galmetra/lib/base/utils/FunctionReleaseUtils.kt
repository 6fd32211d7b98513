/*
 * Decides whether each app feature is turned on. Some features get a fixed answer. Others are read
 * from TbcSPUtils.SP on every call, as a JSON cloud-setting object, a JSON list of mobile apps, or
 * plain boolean flags. The mutable isFastMode flag also gates the community feature, and the
 * current user's corp code gates the learning file feature.
 */
package com.galmetra.lib.base.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.bean.CloudSettingBean
import com.galmetra.lib.base.bean.MobileAppBean

object FunctionReleaseUtils {
    /**
     * It is set from outside this object, and when true it turns COMMUNITY off whatever the cloud
     * setting says.
     */
    var isFastMode = false

    // Corp codes for which the learning file function is released
    private val testCorpCodeList by lazy { ArrayList<String>() }

    /**
     * Parses the stored JSON again on every call, so changes to the stored value apply without
     * caching, and a null result makes each caller answer false.
     */
    private fun getCloudSetting(): CloudSettingBean? {
        return GsonUtils.fromJson(
            TbcSPUtils.SP.getString("cloud_setting"),
            CloudSettingBean::class.java
        )
    }

    private fun getMobileAppByAppCode(appCode: String): MobileAppBean? {
        // The TypeToken keeps the generic element type, so Gson builds MobileAppBean items rather
        // than plain maps.
        val type = object : TypeToken<ArrayList<MobileAppBean>>() {}.type
        val mobileAppList: ArrayList<MobileAppBean>? = GsonUtils.fromJson(
            TbcSPUtils.SP.getString("mobile_app_list"),
            type
        )
        // Returns the first app whose appCode matches, or null when the list is absent or has no
        // match.
        return mobileAppList?.find { it.appCode == appCode }
    }

    fun isReleaseFunction(functionName: FunctionName): Boolean {
        val corpCode = GlobalData.getInstance().userInfo?.corpCode

        return when (functionName) {
            FunctionName.SVIDEO,
            FunctionName.HOME_PAGE_SETTING,
            FunctionName.ONLINE_SERVICE -> true

            FunctionName.AR -> getCloudSetting()?.enabledAR ?: false

            FunctionName.LISTEN_UP -> getCloudSetting()?.enabledMicroListen ?: false

            FunctionName.COMMUNITY -> !isFastMode && (getCloudSetting()?.enabledColleague ?: false)

            FunctionName.WECHAT_LOGIN,
            FunctionName.WECHAT_SHARE,
            FunctionName.TBC_COIN,
            FunctionName.TBC_COIN_RANK,
            FunctionName.TBC_COIN_STORE,
            FunctionName.TBC_COIN_REWARD,
            FunctionName.TBC_COIN_MY_PURCHASES,
            FunctionName.TBC_COIN_WELFARE -> false

            FunctionName.LIVE -> getMobileAppByAppCode("live_user") != null

            FunctionName.COMMUNICATION -> getMobileAppByAppCode("im_information_manager") != null

            FunctionName.LEARNING_FILE -> testCorpCodeList.contains(corpCode)

            FunctionName.CUSTOM_HOME_PAGE -> TbcSPUtils.SP.getBoolean("custom_home_page", false)
            FunctionName.LINK -> TbcSPUtils.SP.getBoolean("SHOWLINK", false)
            FunctionName.AUTHORIZE_FUNCTION -> TbcSPUtils.SP.getBoolean("SHOWREVIEW", false)
        }
    }


    enum class FunctionName {
        SVIDEO,
        LEARNING_FILE,
        ONLINE_SERVICE,
        AUTHORIZE_FUNCTION,
        WECHAT_LOGIN,
        WECHAT_SHARE,
        HOME_PAGE_SETTING,
        AR,
        LISTEN_UP,
        COMMUNITY,
        LIVE,
        COMMUNICATION,
        CUSTOM_HOME_PAGE,
        LINK,
        TBC_COIN,
        TBC_COIN_RANK,
        TBC_COIN_STORE,
        TBC_COIN_REWARD,
        TBC_COIN_MY_PURCHASES,
        TBC_COIN_WELFARE,
    }
}
