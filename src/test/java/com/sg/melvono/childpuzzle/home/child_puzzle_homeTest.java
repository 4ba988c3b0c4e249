/*
 * Drives the child_puzzle_home activity under Robolectric and checks its game screen, ad banner,
 * language choice, more-games page, feedback, sharing, browser links and exit. Each test reads
 * back what these calls leave behind: views, started intents, the result code, a killed pid or log
 * lines. Each test begins with launch, which clears the activity's static activity and adView
 * fields, fixes the default locale to US and runs a fresh activity through setup. restoreLocale
 * then puts back the JVM's own locale. Work that the activity posts to the main thread only shows
 * once idle drains the looper.
 */
package com.sg.melvono.childpuzzle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class child_puzzle_homeTest {
    /**
     * Read when the test object is built, before launch changes it, so restoreLocale can put back
     * the default locale the whole JVM shares.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<child_puzzle_home> controller;
    private child_puzzle_home home;

    @Before
    public void launch() throws Exception {
        // one process runs one activity: start each test as a new process would
        for (String name : new String[] {"activity", "adView"}) {
            // Both fields are static and outlive a test in the same JVM, so without nulling them
            // the previous test's activity and banner would carry over; set(null, ...) works here
            // only because the fields are static.
            Field field = child_puzzle_home.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The language code and the more-games page depend on the default locale, and US gives 3
        // and "/more-en.html" as asserted below.
        Locale.setDefault(Locale.US);
        // setup() takes the activity through create, start, resume and visible, so each test
        // starts on a running screen.
        controller = Robolectric.buildActivity(child_puzzle_home.class).setup();
        home = controller.get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Keeps only the message text, oldest first, so a test can compare the whole sequence for one
     * tag at once.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    private static void idle() {
        // Runs the runnables posted to the main looper; banner changes are checked only after
        // this, since before it they have not run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return (ViewGroup) home.findViewById(android.R.id.content);
    }

    @Test
    public void startShowsGameScreen() {
        FrameLayout frame = (FrameLayout) content().getChildAt(0);
        assertEquals(R.id.frameLayout, frame.getId());
        // The text field comes first and the GL view second, so the GL view is drawn above it.
        assertEquals(2, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxEditText);
        assertEquals(R.id.textField, frame.getChildAt(0).getId());
        assertTrue(frame.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
        assertEquals(R.id.game_gl_surfaceview, frame.getChildAt(1).getId());
        assertEquals(AudioManager.STREAM_MUSIC, home.getVolumeControlStream());
        assertSame(home, child_puzzle_home.getActivity());
        assertEquals(List.of("package name: com.sg.melvono.childpuzzle.home"), log("Cocos2dxActivity"));
    }

    @Test
    public void lifecycleReleasesBannerOnDestroy() {
        child_puzzle_home.InitAdsView();
        idle();
        // Two pause/resume rounds before destroy still give exactly one destroy line, so the
        // banner is released only on destroy.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(home.isDestroyed());
        assertEquals(List.of("loadAd 320 wide", "destroy"), log("AdView"));

        // A second activity becomes the one getActivity returns; its destroy adds no second
        // destroy line, so the released banner is not released again.
        ActivityController<child_puzzle_home> next = Robolectric.buildActivity(child_puzzle_home.class).setup();
        assertSame(next.get(), child_puzzle_home.getActivity());
        next.pause().stop().destroy();
        assertEquals(List.of("loadAd 320 wide", "destroy"), log("AdView"));
    }

    @Test
    public void destroyWithoutBannerReleasesNothing() {
        controller.pause().stop().destroy();
        assertEquals(List.of(), log("AdView"));
    }

    @Test
    public void bannerIsAddedHiddenAndShown() {
        // No banner exists yet, so hiding and showing change nothing and the content keeps only
        // the game frame.
        child_puzzle_home.setAdViewInvisible();
        child_puzzle_home.setAdViewVisible();
        idle();
        assertEquals(1, content().getChildCount());

        child_puzzle_home.InitAdsView();
        idle();
        // The banner's layout sits after the game frame at index 1, bottom-centred.
        LinearLayout layout = (LinearLayout) content().getChildAt(1);
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, layout.getGravity());
        AdView adView = (AdView) layout.getChildAt(0);
        assertEquals(List.of("loadAd 320 wide"), log("AdView"));

        child_puzzle_home.setAdViewInvisible();
        idle();
        assertEquals(View.INVISIBLE, adView.getVisibility());
        child_puzzle_home.setAdViewVisible();
        idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void systemLanguageFollowsDefaultLocale() {
        // The US locale gives 3; Locale.ROOT gives 1.
        assertEquals(3, child_puzzle_home.checkForSystemLanguage());
        Locale.setDefault(Locale.ROOT);
        assertEquals(1, child_puzzle_home.checkForSystemLanguage());
    }

    @Test
    public void moreGamePageOpensAndClosesOnItsImage() {
        FrameLayout frame = (FrameLayout) home.findViewById(R.id.frameLayout);
        child_puzzle_home.showMoreGame();
        // The page is added as the frame's third child, over the text field and GL view.
        View page = frame.getChildAt(2);
        WebView web = (WebView) page.findViewById(R.id.webView1);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/more-en.html"));
        assertTrue(child_puzzle_home.isShowMore);

        page.findViewById(R.id.imageView1).performClick();
        // The click sets RESULT_OK at once, but the page is removed only after idle, when the
        // frame is back to two children.
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        idle();
        assertEquals(2, frame.getChildCount());
        assertFalse(child_puzzle_home.isShowMore);

        Locale.setDefault(Locale.ROOT);
        child_puzzle_home.showMoreGame();
        web = (WebView) frame.getChildAt(2).findViewById(R.id.webView1);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/more.html"));
    }

    @Test
    public void feedbackOpensForTheActivity() {
        child_puzzle_home.showUmengFeedbackView();
        assertEquals(List.of("feedback opened for com.sg.melvono.childpuzzle.home,"
                + " reply notice AlertDialog, go-back button true"), log("UMFeedbackService"));
    }

    @Test
    public void shareReportsNewThenRepeatedText() {
        child_puzzle_home.shareTosina();
        child_puzzle_home.shareTosina();
        // The second share sends the same text, so the sharing service answers REPEATED instead of
        // UPDATED.
        assertEquals(List.of("Success!", "Repeated!"), log("Log"));
    }

    private void assertOpened(String url) {
        // Each call consumes one started intent, so consecutive checks see the activities in the
        // order they were opened.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void studioPagesOpenInTheBrowser() {
        child_puzzle_home.openTencentWeibo();
        assertOpened("http://t.qq.com/examplestudio");
        child_puzzle_home.openSinaWeibo();
        assertOpened("http://weibo.com/examplestudio");
        child_puzzle_home.MoreGame();
        assertOpened("http://games.example/sys/web/more/more.html");
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        child_puzzle_home.exitGame();
        assertTrue(home.isFinishing());
        // Robolectric records the kill of the test's own pid instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
