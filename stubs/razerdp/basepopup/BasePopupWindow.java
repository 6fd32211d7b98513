/* Stand-in for BasePopup's BasePopupWindow (served releases lack this API), on PopupWindow: a tap
 * outside reaches a touch-modal popup only, the back key a focusable one. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Activity context;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        // The cast makes any Context that is not an Activity throw ClassCastException in this
        // stub, whereas BasePopup looks up the Activity behind wrapped contexts.
        this.context = (Activity) context;
        View view = onCreateContentView();
        ViewGroup.LayoutParams size = view.getLayoutParams();
        popupWindow = new PopupWindow(view, size.width, size.height, true);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    public Activity getContext() {
        return context;
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        popupWindow.setOutsideTouchable(outSideDismiss);
        popupWindow.setTouchModal(outSideDismiss);
    }

    public void setBackPressEnable(boolean backPressEnable) {
        popupWindow.setFocusable(backPressEnable);
    }
}
