/*
 * Hosts a Cocos2d-x game in an Android activity and gives static entry points for banner ads, a
 * "more games" overlay, feedback, sharing and external links. The first created instance is kept
 * in a static field, and every static method reaches the UI through it. Ad and overlay changes are
 * posted as message codes to one static Handler: 0 hides the banner, 1 shows it, 2 builds it and 5
 * removes the overlay. showMoreGame instead uses runOnUiThread to insert a web overlay at index 2
 * of the frame. Pause and resume are forwarded to analytics and the GL view.
 */
package com.sg.melvono.childpuzzle.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.api.exp.UMSNSException;
import com.umeng.api.sns.UMSnsService;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class child_puzzle_home extends Cocos2dxActivity	{

    static {
        // Runs when the class is initialised, so the native library is loaded before onCreate.
        System.loadLibrary("game");
    }
    
    /**
     * Language codes run from 1 to 5 in this order; checkForSystemLanguage returns one of them.
     */
    private static final int SYS_LAN_CN     = 1;
	private static final int SYS_LAN_TW     = SYS_LAN_CN + 1;
	private static final int SYS_LAN_EN 	= SYS_LAN_TW + 1;
    private static final int SYS_LAN_JA     = SYS_LAN_EN + 1;
	private static final int SYS_LAN_KO    = SYS_LAN_JA + 1;
    
 // 定义Ad 对象

    private Cocos2dxGLSurfaceView mGLView;
    private static AdView adView;
    private static FrameLayout frame;
	/**
	 * Owner instance for all static calls; it is set only when empty and cleared only by that same
	 * instance in onDestroy.
	 */
	private static Activity activity = null;
	private static String messageToDisplay = "";
	private static String messageShareToSina = "";
	private static String messageShareToTenc = "";
	/**
	 * True from addMoreView until message 5 removes the overlay.
	 */
	static boolean isShowMore = false;

    
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.game_demo);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
       
        UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
		UMFeedbackService.setGoBackButtonVisible();
		
		// If an earlier instance is still registered, this new one does not replace it.
		if (activity == null)
			activity = this;
     
        mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
        mGLView.setTextField((Cocos2dxEditText) findViewById(R.id.textField));
        
        frame = (FrameLayout) findViewById(R.id.frameLayout);
    	String pkName = this . getApplication ( ) . getPackageName ( );
		super . setPackageName ( pkName );  
    }
    
    @Override
    protected void onDestroy (){
	    // adView is static, so whichever instance is destroyed first tears the banner down.
	    if (adView != null)
	    {
	    	adView.destroy();
	    	adView = null;
	    }
	    // Only the registered owner clears the shared references, so a second instance dying
	    // leaves them intact.
	    if (activity == this)
	    {
	    	activity = null;
	    	frame = null;
	    }
        super.onDestroy();
    }
    
    @Override
    protected void onPause (){
    	super.onPause();
		MobclickAgent.onPause(this);
        mGLView.onPause ();
        
    }
    
    public static void setupAds() {
       
		// Each call adds another full-screen layout over the content and points adView at the new
		// banner.
		LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // Right padding is the negative banner width.
        layout.setPadding(0, 0,(0-AdSize.BANNER.getWidth()),0);
        getActivity().addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        adView = new AdView(getActivity(), AdSize.BANNER, "");
    	adView.setVisibility(View.VISIBLE);
        layout.addView(adView);		
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);		
	}
    
    public static Activity getActivity (){
      	  return activity;
   }
    
    @Override
    protected void onResume (){
    	super.onResume();
		MobclickAgent.onResume(this);
        mGLView.onResume ();
    }
   
	// use Msesaage to control the views visibility
    private static Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 0)
			{
		    	((child_puzzle_home) (child_puzzle_home.getActivity())).setInnerAdViewInvisible();
			}
			if(msg.what == 1)
			{
		    	((child_puzzle_home) (child_puzzle_home.getActivity())).setInnerAdViewVisible();
			}
			if(msg.what == 2)
			{
		    	setupAds();
			}
			if(msg.what == 5)
			{
				// Relies on the overlay sitting at child index 2, where addMoreView inserts it.
				frame . removeViewAt ( 2 );
				isShowMore = false;
			}
			
		};
	};
	
	// call several times will make the ads view visible or invisible
	static public void setAdViewVisible()
	{
		// A zero delay just queues the message, so the change happens on the Handler's thread, not
		// the caller's.
		mHandler.sendEmptyMessageDelayed(1, 0);
	}
	static public void setAdViewInvisible()
	{
		mHandler.sendEmptyMessageDelayed(0, 0);
	}
	static public void InitAdsView()
	{
		mHandler.sendEmptyMessageDelayed(2, 0);
	}
	
    private void setInnerAdViewInvisible()
	{
    	if(adView != null)
    		adView.setVisibility(View.INVISIBLE);
	}
	
    private void setInnerAdViewVisible()
	{
    	if(adView != null)
    		adView.setVisibility(View.VISIBLE);
	}
	
	public static int checkForSystemLanguage ( )
	{
		// English is the result whenever no branch below matches.
		int _lanType = SYS_LAN_EN;

		// Locale.toString gives forms like "en_US", and each test below compares the whole string
		// ignoring case; the first match wins.
		String _lan = Locale.getDefault ( ) . toString ( );
		Log . d ( "" , _lan );
		if ( _lan . equalsIgnoreCase ( "" ) )
		{
			_lanType = SYS_LAN_CN;
		}
		else if ( _lan . equalsIgnoreCase ( "" ) )
		{
			_lanType = SYS_LAN_TW;
		}
		else if ( _lan . equalsIgnoreCase ( "" ) )
		{
			_lanType = SYS_LAN_JA;
		}
		else if ( _lan . equalsIgnoreCase ( "" ) )
		{
			_lanType = SYS_LAN_KO;
		}

		return _lanType;
	}
	
	// show umeng feedback
	public static void showUmengFeedbackView (  )
	{
		UMFeedbackService . openUmengFeedbackSDK ( getActivity ( ) );
	}
	public static void removeMoreView ( )
	{
		mHandler . sendEmptyMessageDelayed ( 5 , 0 );
	}
	// shows the "more games" page on the UI thread
	public static void showMoreGame()
	{
		try
	      {
	    	//需要api level 8以上
	    	
	          if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
	          {
	              Runnable runnable = new Runnable() 
	              {
	                    @Override
	                    public void run() 
	                    {
	                    	((child_puzzle_home) (child_puzzle_home.getActivity())).addMoreView();
	                    }
	              };
	              getActivity().runOnUiThread(runnable);
	          }
	      }
	      catch (Resources.NotFoundException e)
	      {
	          e.printStackTrace();
	      }
	}
	
	public void addMoreView ( )
	{
		LinearLayout _out = ( LinearLayout ) getLayoutInflater()
				.inflate ( R . layout . moregame , null );
		WebView _web = ( WebView ) _out . findViewById ( R . id . webView1 );
		// Every result other than SYS_LAN_CN, including the English default, loads the English
		// page.
		if ( checkForSystemLanguage( ) != SYS_LAN_CN )
			_web . loadUrl ( "http://games.example/sys/web/more/more-en.html" );
		else
			_web . loadUrl ( "http://games.example/sys/web/more/more.html" );
		
		ImageView _image = ( ImageView ) _out . findViewById ( R . id . imageView1 );
		_image . setOnClickListener ( new View . OnClickListener ( )
		{
			public void onClick ( View v )
	        {
				Intent intent = new Intent();  
				// setResult only stores the result for when the activity finishes; the overlay
				// removal is then queued through message 5.
				child_puzzle_home .this. setResult ( Activity . RESULT_OK , intent );  				
				child_puzzle_home . removeMoreView ( );
				
	        }
		} );
		FrameLayout . LayoutParams _lp = new FrameLayout . LayoutParams ( FrameLayout . LayoutParams . FILL_PARENT ,
				FrameLayout . LayoutParams . FILL_PARENT );
		// Inserting at index 2 needs the frame to already hold at least two children; with fewer,
		// addView throws IndexOutOfBoundsException.
		frame . addView ( _out , 2 , _lp );
		isShowMore = true;
	}
	
	public static void exitGame ( )
	{
		getActivity ( ) . finish ( );
		// The process is killed right after finish is requested, so onDestroy and later lifecycle
		// calls may never run.
		android . os . Process . killProcess ( android . os . Process . myPid ( ) );
	}
	
	public static void shareTosina ( )
	{
		UMSnsService.DataSendCallbackListener dataSendCallbackListener = new UMSnsService.DataSendCallbackListener( )
		{
			// Share failures produce no log or user feedback.
			public void onDataSendFailedWithException ( UMSNSException exception ,
					UMSnsService . SHARE_TO userPlatform )
			{

			}

			public void onDataSendFinished ( UMSnsService . RETURN_STATUS returnStatus ,
					UMSnsService . SHARE_TO userPlatform )
			{
				// Only UPDATED and REPEATED are logged; other statuses pass silently.
				switch ( returnStatus )
				{
					case UPDATED :
						Log . d ( "Log" , "Success!" );
						break;
					case REPEATED :
						Log . d ( "Log" , "Repeated!" );
						break;
					default :
						break;
				}
			}
		};
		// The listener above receives the outcome asynchronously; this method returns at once.
		UMSnsService . share ( getActivity ( ) , "Test" , dataSendCallbackListener );
	}
	
	public static void openTencentWeibo ( )
	{
		String uri = "http://t.qq.com/examplestudio"; 
		// ACTION_VIEW hands the address to whatever app handles it; startActivity throws
		// ActivityNotFoundException if none does.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		getActivity ( ).startActivity(intent);
	}


	public static void openSinaWeibo ( )
	{
    	String uri="http://weibo.com/examplestudio"; 
	    Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		getActivity ( ).startActivity(intent);
	}

	public static void MoreGame ( )
	{
		// Unlike addMoreView, this always opens the Chinese page, whatever the system language.
		String uri = "http://games.example/sys/web/more/more.html";
		Intent intent = new Intent ( Intent . ACTION_VIEW );
		intent . setData ( Uri . parse ( uri ) );
		getActivity ( ) . startActivity ( intent );
	}
	
}
