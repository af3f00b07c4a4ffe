/*
 * An Android activity that hosts the libGDX game view and implements the callbacks the game uses
 * for ads, achievements, leaderboards and store links. onCreate creates the HelloWorld game with
 * this activity as its handler. It stacks the game view and a hidden WebView in one full-screen
 * FrameLayout. Show and hide requests arrive as messages to a Handler built with the activity, so
 * the WebView is changed on that Handler's thread rather than on the caller's. The Back key first
 * hides a visible WebView and otherwise goes to the game.
 */
package com.velbeto.match3Girls;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.airpush.android.Airpush;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;
import com.pontiflex.mobile.webview.sdk.IAdManager;

import java.util.Hashtable;

public class HelloWorldAndroid extends AndroidApplication implements
		IActivityRequestHandler {
	/**
	 * Static, so the reference is shared across activity instances; each onCreate replaces it.
	 */
	static HelloWorld _game=null;
	WebView _webview=null;
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	/**
	 * Messages carry SHOW_ADS (1) or HIDE_ADS (0) in what, and any other value is ignored.
	 */
	protected Handler handler = new Handler() {
    	
	    @Override
	    public void handleMessage(Message msg) {
	        switch(msg.what) {

	        case SHOW_ADS:
	        	 try {
	 	        	// The page is shown and loaded only when a WebView exists and the device is
	 	        	// online. Otherwise the request is silently dropped.
	 	        	if(_webview!=null && checkInternetConnection()){
	 		          _webview.setVisibility(View.VISIBLE);
	 		          _webview.loadUrl("http://www.moregames.example/androidgames.html");
	 	        	}
	        	 		   } 
	        	            catch (Exception e) {

	        	            }

	        break;

	        case HIDE_ADS:
	        	if(_webview!=null){
	            _webview.setVisibility(View.GONE);
		        }
	           
	        break;
	        }

	    }
	
	};
	
	private IAdManager adManager = null;

    
    
    
    private boolean checkInternetConnection()
    {
	// An active network must exist and be both available and connected; if any check fails, the
	// method returns false.
	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
   
    // ARE WE CONNECTED TO THE NET
	if (conMgr.getActiveNetworkInfo() != null
	&& conMgr.getActiveNetworkInfo().isAvailable()
	&& conMgr.getActiveNetworkInfo().isConnected()) 
	{
		return true;
	} 
	else 
	{
		return false;
	}
   

   }
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Only the first Back event is handled here. Key repeats and other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(_webview!=null && _webview.getVisibility()==View.VISIBLE){
				
			_webview.setVisibility(View.GONE);
				handled=true;
			}
			else if(_game!=null && _game.BackButtonPressed()){			
				handled=true;
			}
			else{
				handled=true;
			}
		}else{			
			handled=super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	/**
	 * Key-value profile strings filled in onCreate.
	 */
	Hashtable<String, String> _map=new Hashtable<String, String>();
	boolean _hasShownPontiflex= false;
	boolean _hasShownGreyStripe = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         
        try {
			// This is the same construction as in the boot receiver, with the result discarded and
			// failures ignored.
			Airpush push = new Airpush(getApplicationContext(), "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY");
		} catch (Exception e) {
		}
         
         _map.put("age", "10-80");
         _map.put("Keywords", "video games casual hard challenge fun difficult");
         _map.put("gender", "unknown");
         
         FrameLayout layout = new FrameLayout(this);
         layout.setKeepScreenOn(true);  

         _game = new HelloWorld(this);
         		 		 
         // Android requires window features to be requested before any content view is added, so
         // this precedes addContentView.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
         getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
         
         addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));         
       
         AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
         config.resolutionStrategy = new FillResolutionStrategy();
         // A depth of 0 requests no depth buffer, which fits the 2D rendering that clears only the
         // color buffer.
         config.depth = 0;
         // The game view is added first, so the WebView added later is drawn on top of it.
         View gameView= initializeForView( _game, config);
         layout.addView(gameView);
         
         try{
         _webview = new WebView(this);
        
        layout.addView(_webview);
        // The WebView stays hidden until a SHOW_ADS message arrives.
        _webview.setVisibility(View.GONE);
        
         }
         catch(Exception e){}
         
        
	}
	
	
	@Override
	public void showAds(boolean show) {
		// Posting a message instead of touching the WebView directly matters because the game
		// calls this from libGDX's create on its render thread, and Android views may only be
		// changed on their UI thread.
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	@Override
	public void UnlockAchivement(String achivementID) {
	
		try{
			 // The result arrives through the callback: success sets RESULT_OK, and failure shows
			 // a toast and sets RESULT_CANCELED. Exceptions thrown while starting the unlock are
			 // swallowed.
			 Achievement ach = new Achievement(achivementID);
	            ach.unlock(new Achievement.UnlockCB() {
				
				public void onSuccess(boolean dato) {					
					HelloWorldAndroid.this.setResult(RESULT_OK);					 
				}
				
				public void onFailure(String exceptionMessage) {
					Toast.makeText(HelloWorldAndroid.this, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
	                	HelloWorldAndroid.this.setResult(RESULT_CANCELED);
				}
			});            
		}
		catch(Exception e){
			
		}
		
	}

	@Override
	public void postScore(int score,int level)
	{
		// There are two passes: the first submits score to the first leaderboard, and the second
		// submits level as a score to the second. An exception in the first pass returns early and
		// skips the level submission.
		for (int i = 0; i < 2; i++) {
			Score newscore=null;Leaderboard boardID=null;
       	 try{
     		switch(i){     				
     				case 0: boardID=new Leaderboard("798416");
     						newscore=new Score(score,null);
     						break;
     				case 1: boardID=new Leaderboard("798426");
     						newscore=new Score(level,null);
     				break;
     		default: 
     			break;
     			
     			}
            
          // Both passes share the same callback, which reports the outcome through setResult and a
          // toast on failure.
          newscore.submitTo(boardID ,new Score.SubmitToCB() {
        				
        				public void onSuccess(boolean dato) {					
        					HelloWorldAndroid.this.setResult(RESULT_OK);					 
        				}
        				
        				public void onFailure(String exceptionMessage) {
        					Toast.makeText(HelloWorldAndroid.this, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
        	                	HelloWorldAndroid.this.setResult(RESULT_CANCELED);
        				}
        			});
            
            		   } 
            catch (Exception e) {
            	return;
            }
       }     
    
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
	
	@Override
	public void GetLevelInMarket(int level) {
		Uri targetUri=null;
		// Levels 1 to 4 each map to their own market details page, which the ACTION_VIEW intent
		// below opens.
		switch(level){
		case 1: targetUri = Uri.parse("market://details?id=com.example.agameyoucantbeat1");
		break;
		case 2: targetUri = Uri.parse("market://details?id=com.example.agameyoucantbeat2");
		break;
		case 3: targetUri = Uri.parse("market://details?id=com.example.agameyoucantbeat3");
		break;
		case 4: targetUri = Uri.parse("market://details?id=com.example.agameyoucantbeat4");
		break;

		}
		
		
		Intent intent = new Intent(Intent.ACTION_VIEW, targetUri);
		startActivity(intent);
		
	}

	@Override
	public void ShowScoreLoop() {
	
        // This opens the OpenFeint dashboard and does not use ScoreLoop.
        Dashboard.open();
		
	}

	@Override
	public void ShowVideoAd() {
		
	}
	
	
	
	private void prefillRegistrationData() {
        // Pre-populate registration data so that user
        // does not have to re-enter information
        adManager.setRegistrationData("first_name", "john");
        adManager.setRegistrationData("last_name", "public");
    }

    protected void startRegistrationActivity() {
        // Explicit start of registration activity.
        adManager.startRegistrationActivity();
    }

    protected void startMultiOfferActivity() {
        // Explicit start of the multi-offer activity.
        adManager.startMultiOfferActivity();
    }

    public void clearRegistrationData() {
        // Clear all stored registration data,
        // so that registration process will be required again
        adManager.clearRegistrationStorage();
    }

    private void startRegistrationAdHoc() {
        // the user must be manually put into the land of registration
        adManager.setRegistrationMode(IAdManager.RegistrationMode.RegistrationAdHoc);
    }

    private void startRegistrationAfterLaunchCount(int counts) {
        adManager.setRegistrationInterval(counts);
        adManager.setRegistrationMode(IAdManager.RegistrationMode.RegistrationAfterIntervalInLaunches);
    }

    private void startRegistrationAtLaunch() {
        //it will lead the user to the land of registration exactly at app launch
        adManager.setRegistrationMode(IAdManager.RegistrationMode.RegistrationAtLaunch);
    }
	
	
	
	
	@Override
	public void ShowMorGames() {
		// This sends the same message as showAds(true), so the WebView page appears only when the
		// device is online.
		handler.sendEmptyMessage(SHOW_ADS);
		
	}

}
