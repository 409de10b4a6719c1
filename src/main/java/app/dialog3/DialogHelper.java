/*
 * Static helpers that build a SupportCallDialog, size it to the host activity's window, fill its
 * text and show it. The two methods differ only in the constructor they use, which decides whether
 * the optional extra button dials the CTA_247 or the CTA_SOAT number.
 */
package app.dialog3;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public abstract class DialogHelper {
    public static void show(Context context, Activity activity, String title, String message, boolean finish,boolean showCallOption) {

        final SupportCallDialog dialog = new SupportCallDialog(context, activity, finish,showCallOption);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // With no activity the default window attributes are left alone; a portrait decor view
        // gets its full width and a landscape one half, e.g. 1080x1920 gives 1080 and 1920x1080
        // gives 960.
        if (activity!=null){
            if (activity.getWindow().getDecorView().getHeight()> activity.getWindow().getDecorView().getWidth()){
                layoutParams.width = (activity.getWindow().getDecorView().getWidth());
            } else
                layoutParams.width = activity.getWindow().getDecorView().getWidth()/2;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
        // The title goes to the HTML message view and the message becomes the positive button
        // caption; an empty message hides that button.
        dialog.setContent(title, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showWithCallOption(Context context, Activity activity, String title, String message, boolean finish,boolean showCallOption) {

        final SupportCallDialog dialog = new SupportCallDialog(context, activity, finish,showCallOption,true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (activity!=null){
            if (activity.getWindow().getDecorView().getHeight()> activity.getWindow().getDecorView().getWidth()){
                layoutParams.width = (activity.getWindow().getDecorView().getWidth());
            } else
                layoutParams.width = activity.getWindow().getDecorView().getWidth()/2;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
        dialog.setContent(title, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
