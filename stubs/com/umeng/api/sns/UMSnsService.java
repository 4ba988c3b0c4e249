/*
 * Stand-in for Umeng's sharing SDK, which no registry serves: a share goes to Sina
 * Weibo's stand-in, which keeps in memory the texts posted so far and answers the
 * listener UPDATED for a new text, REPEATED for one already posted.
 */
package com.umeng.api.sns;

import android.app.Activity;

import com.umeng.api.exp.UMSNSException;

import java.util.HashSet;
import java.util.Set;

public class UMSnsService {
    private static final Set<String> sinaPosts = new HashSet<String>();

    public enum SHARE_TO {
        SINA
    }

    public enum RETURN_STATUS {
        UPDATED, REPEATED
    }

    public interface DataSendCallbackListener {
        void onDataSendFailedWithException(UMSNSException exception, SHARE_TO userPlatform);

        void onDataSendFinished(RETURN_STATUS returnStatus, SHARE_TO userPlatform);
    }

    public static void share(Activity activity, String text, DataSendCallbackListener listener) {
        RETURN_STATUS status = sinaPosts.add(text) ? RETURN_STATUS.UPDATED : RETURN_STATUS.REPEATED;
        listener.onDataSendFinished(status, SHARE_TO.SINA);
    }
}
