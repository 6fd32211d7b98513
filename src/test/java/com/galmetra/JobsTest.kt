/*
 * Robolectric tests that pin app behaviour. They cover client info built from the device, the app
 * version and a stored login; an exit dialog with coloured buttons; which features count as
 * released from fixed rules, stored settings and fast mode; and loading popups, one per activity,
 * closed by API, outside tap or back key. Preferences and FunctionReleaseUtils.isFastMode are
 * process-wide, so the tests clear or reset them, and spinners are found by walking every window
 * root.
 */
package com.galmetra

import android.app.Activity
import android.content.DialogInterface.*
import android.os.Build
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManagerGlobal
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.android.defaults.MainApplication
import com.galmetra.android.defaults.uc.util.AppClientInfoUtil
import com.galmetra.lib.base.R
import com.galmetra.lib.base.utils.*
import com.galmetra.lib.base.utils.FunctionReleaseUtils.FunctionName.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowUiAutomation.injectInputEvent

@RunWith(RobolectricTestRunner::class)
class JobsTest {

    /**
     * Creates, starts and resumes a plain Activity so that dialogs and popups have a window to
     * attach to.
     */
    private fun newActivity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun clientInfoIsBuiltFreshFromDeviceAppAndStoredLogin() {
        val app = MainApplication.getInstance()
        // Sets the ANDROID_ID that DeviceInfoUtil.getDeviceId reads. Clearing preferences removes
        // any stored login id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        TbcSPUtils.SP.clear()

        val first = AppClientInfoUtil.getAppClientInfo()
        // With no stored login, accessLoginId is an empty string rather than omitted. Terminal is
        // phone because the default Robolectric screen is not large.
        assertEquals(
            """{"appId":"YOUR_APP_ID","deviceId":"device-1","osVersion":"${Build.VERSION.RELEASE}",""" +
                """"deviceInfo":"${Build.MANUFACTURER} ${Build.MODEL}",""" +
                """"osFlag":"and","terminal":"phone","clientVersion":"1.0","accessLoginId":""}""",
            GsonUtils.toJson(first)
        )
        // A login id stored under UC_LOGIN_ACCESS_ID must appear in the next call, and a distinct
        // object shows that nothing is cached between calls.
        TbcSPUtils.SP.put("UC_LOGIN_ACCESS_ID", "login-7")
        val second = AppClientInfoUtil.getAppClientInfo()
        assertNotSame(first, second)
        assertTrue(GsonUtils.toJson(second).endsWith(""""accessLoginId":"login-7"}"""))
    }

    @Test
    fun exitDialogAsksAndCancelOnlyCloses() {
        val activity = newActivity()
        DialogUtils.showAppExitDialog(activity)

        // Robolectric records the latest AlertDialog shown, so the test needs no reference from
        // showAppExitDialog.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.app_exit_tips, activity.getString(R.string.app_name)), shadowOf(dialog).message.toString())
        // Each label must be Spanned text carrying exactly one ForegroundColorSpan in the given
        // colour.
        for ((button, text, color) in listOf(
            Triple(BUTTON_POSITIVE, R.string.okay, R.color.red_remind),
            Triple(BUTTON_NEGATIVE, R.string.cancel, R.color.gray_9)
        )) {
            val label = dialog.getButton(button).text as Spanned
            assertEquals(activity.getString(text), "$label")
            assertEquals(activity.getColor(color), label.getSpans(0, label.length, ForegroundColorSpan::class.java).single().foregroundColor)
        }
        dialog.getButton(BUTTON_NEGATIVE).performClick()
        // The button click dismisses through a posted handler message, so the main looper must run
        // before isShowing turns false.
        idleMainLooper()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun featuresFollowFixedAnswersAndStoredSettings() {
        // Filters values(), so results keep enum declaration order, and every expected list below
        // follows that order.
        fun released() = values().filter { FunctionReleaseUtils.isReleaseFunction(it) }
        // With empty preferences and fast mode off, only these three count as released.
        val fixed = listOf(SVIDEO, ONLINE_SERVICE, HOME_PAGE_SETTING)
        with(TbcSPUtils.SP) {
            clear()
            assertEquals(fixed, released())
            // Enables AR and colleague but not micro-listen, lists one mobile app and sets
            // SHOWLINK; together these release four more features.
            put("cloud_setting", """{"enabledAR":true,"enabledMicroListen":false,"enabledColleague":true}""")
            put("mobile_app_list", """[{"appCode":"im_information_manager"}]""")
            put("SHOWLINK", true)
            assertEquals(fixed + listOf(AR, COMMUNITY, COMMUNICATION, LINK), released())
            put("custom_home_page", true)
            put("SHOWREVIEW", true)
        }
        FunctionReleaseUtils.isFastMode = true
        // Compared with the list above, fast mode with custom_home_page and SHOWREVIEW set drops
        // COMMUNITY and adds AUTHORIZE_FUNCTION and CUSTOM_HOME_PAGE.
        val fastMode = listOf(SVIDEO, ONLINE_SERVICE, AUTHORIZE_FUNCTION, HOME_PAGE_SETTING, AR, COMMUNICATION, CUSTOM_HOME_PAGE, LINK)
        assertEquals(fastMode, released())
        // isFastMode is shared static state, so it is switched back off for the other tests.
        FunctionReleaseUtils.isFastMode = false
    }

    /**
     * Collects the progress ImageView from every attached window root, one for each loading popup
     * still showing.
     */
    private fun spinners() = WindowManagerGlobal.getInstance().run {
        viewRootNames.mapNotNull { getRootView(it).findViewById<ImageView>(R.id.ivCircularProgress) }
    }

    /** Taps the far corner, away from the popup. */
    private fun tapOutside(activity: Activity) {
        // Runs pending main-thread work first, so the popup and decor view are laid out and the
        // corner has real coordinates.
        idleMainLooper()
        val corner = activity.window.decorView.run { floatArrayOf(width - 1f, height - 1f) }
        // Only ACTION_DOWN is sent; the test relies on a down event outside the popup being enough
        // to close it.
        injectInputEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, corner[0], corner[1], 0))
    }

    private fun pressBack() {
        idleMainLooper()
        // A complete back press needs both the down event and the up event.
        injectInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        injectInputEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun loadingShowsOneRunningSpinnerPerActivityUntilDismissed() {
        val first = newActivity()
        val second = newActivity()
        LoadingUtils.showLoading(first)
        // A second call on the same activity adds no second spinner, as the count of two below
        // shows.
        LoadingUtils.showLoading(first)
        LoadingUtils.showLoading(second)

        // The test expects the later root last, so shown is the second activity's spinner, as its
        // context confirms.
        val (kept, shown) = spinners().also { assertEquals(2, it.size) }
        assertSame(second, shown.context)
        val progress = shown.drawable as CircularProgressDrawable
        assertTrue(progress.isRunning)
        // Only the second activity's popup goes away; the first keeps its spinner, and the removed
        // drawable stops animating.
        LoadingUtils.dismissLoading()
        assertEquals(listOf(kept), spinners())
        assertFalse(progress.isRunning)
    }

    @Test
    fun loadingManualDismissalFollowsTheFlagOfTheShowingCall() {
        val activity = newActivity()
        // With true, an outside tap closes the popup.
        LoadingUtils.showLoading(activity, true)
        tapOutside(activity)
        assertEquals(listOf<ImageView>(), spinners())
        // The one-argument call still lets the back key close the popup.
        LoadingUtils.showLoading(activity)
        pressBack()
        assertEquals(listOf<ImageView>(), spinners())

        LoadingUtils.showLoading(activity, false)
        // While the popup from the false call is showing, this call with true changes nothing, so
        // neither the tap nor the back key closes it.
        LoadingUtils.showLoading(activity, true)
        tapOutside(activity)
        pressBack()
        assertEquals(1, spinners().size)
    }
}
