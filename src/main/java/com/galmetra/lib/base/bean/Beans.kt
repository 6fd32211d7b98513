/*
 * Mutable holders with nullable properties; the last two match the JSON that the test stores in
 * preferences.
 */
package com.galmetra.lib.base.bean

class UserInfoBean(var corpCode: String?)

class CloudSettingBean(var enabledAR: Boolean?, var enabledMicroListen: Boolean?, var enabledColleague: Boolean?)

class MobileAppBean(var appCode: String?)
