/*
 * Stand-in for Umeng's feedback SDK, which no registry serves (its screen and server are
 * not rebuilt): keeps the settings and logs that feedback was opened, with them.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UMFeedbackService {
    private static NotificationType replyNotification;
    private static boolean goBackButtonVisible;

    public static void enableNewReplyNotification(Context context, NotificationType type) {
        replyNotification = type;
    }

    public static void setGoBackButtonVisible() {
        goBackButtonVisible = true;
    }

    public static void openUmengFeedbackSDK(Activity activity) {
        Log.d("UMFeedbackService", "feedback opened for " + activity.getPackageName()
                + ", reply notice " + replyNotification + ", go-back button " + goBackButtonVisible);
    }
}
