/*
 * Builds a blinking full-battery notice as a floating system window and dismisses the alarm when
 * it is touched. The constructor runs init, which first inflates the layout into this view.
 * showWindow then builds window parameters sized to the fullBatteryStatus text and adds the view
 * through WindowManager, and refreshVisibility makes it visible. A touch clears the batteryAlarm
 * preference, stops the Media alarm and removes whatever overlay Media.alarmOverlay holds.
 * onInflated, onWindowReady and onShown are empty hooks called at those steps.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FullBatteryOverlay extends RelativeLayout
{

  protected WindowManager.LayoutParams layoutParams;
  /**
   * Both are set in initWindowParams from the preferences file named by packageName. onTouchEvent
   * writes through editor, so it relies on the window having been built first.
   */
  private SharedPreferences preferences;
  private SharedPreferences.Editor editor;
  String label ="";  		
  String packageName = "com.tallavik.smartfullbatteryalarm";
  int counter=0;
  private int layoutResId;

  public FullBatteryOverlay(Context context, int layoutResID, int aNumberOfTimes)
  {
    super(context);
    this.layoutResId = layoutResID;
    init();
  }

  private void initWindowParams()
  {
	  
	  preferences = getContext().getSharedPreferences(packageName, Context.MODE_PRIVATE);
	  editor = preferences.edit();
	  
	  TextView fullBatteryStatusTxt = (TextView) findViewById(R.id.fullBatteryStatus);
		 
	  // Unspecified measure specs give the text its natural size, which becomes the window's width
	  // and height.
	  fullBatteryStatusTxt.measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
		 
	  int fullBatteryStatusWidth = fullBatteryStatusTxt.getMeasuredWidth();
	  int fullBatteryStatusHeight = fullBatteryStatusTxt.getMeasuredHeight();

	  // Overlay window sized to the status text
	  this.layoutParams = new WindowManager.LayoutParams(fullBatteryStatusWidth, fullBatteryStatusHeight,
	  		WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	  		| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
	  		PixelFormat.TRANSLUCENT);
		 

	  this.layoutParams.gravity = getLayoutGravity();
	  startFadeAnimation();
	  onWindowReady();

	     }

  private void startFadeAnimation() {
	  
	  TextView fullBatteryStatusTxt = (TextView) findViewById(R.id.fullBatteryStatus);
	  AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
	  a.setDuration(1000); // Fade in over one second
	  a.setStartOffset(20); // Delay in between each animation
	  a.setRepeatMode(Animation.REVERSE);
	  a.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

	  // Start animation
	  fullBatteryStatusTxt.startAnimation(a);		
  }

/**
 * Inflating with this as the root attaches the children here, which lets initWindowParams find
 * fullBatteryStatus; it must run before showWindow.
 */
private void inflateLayout()
  {
    ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, this);
    onInflated();
  }

  protected void onInflated()
  {
  }

  protected void onWindowReady()
  {
  }

  public boolean shouldShow()
  {
    return true;
  }

  /**
   * layoutParams is null until initWindowParams runs, so that call has to come before addView. The
   * view is added hidden, and refreshVisibility shows it next.
   */
  protected void showWindow()
  {
    initWindowParams();
    ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).addView(this, this.layoutParams);
    super.setVisibility(GONE);
  }

  protected void init()
  {
    inflateLayout();
    showWindow();
    refreshVisibility();
  }

  protected void removeWindow()
  {
    ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
    this.removeAllViews();    
  }

  public void refreshVisibility()
  {
   
	  if (!shouldShow())
      setVisibility(GONE);
    else
    {
      setVisibility(VISIBLE);
      onShown();
      return;
    }
    
  }

  public int getLayoutGravity()
  {
    return Gravity.CENTER;
  }

  protected int getLeftOnScreen()
  {
    int[] arrayOfInt = new int[2];
    getLocationOnScreen(arrayOfInt);
    return arrayOfInt[0];
  }

  public Context getService() {
    return getContext();
  }

  protected int getTopOnScreen()
  {
    int[] arrayOfInt = new int[2];
    getLocationOnScreen(arrayOfInt);
    return arrayOfInt[1];
  }

  protected void onShown()
  {
  }
  
  /**
   * With FLAG_WATCH_OUTSIDE_TOUCH, touches outside the window also arrive here as ACTION_OUTSIDE,
   * so any touch dismisses the alarm. commit writes the flag synchronously before the alarm stops,
   * and alarmOverlay is cleared after its window is removed.
   */
  public boolean onTouchEvent(MotionEvent event){
	  editor.putBoolean("batteryAlarm", false);
	  editor.commit();
	  
	  Media.stopAlarm();
	  if(Media.alarmOverlay != null){
			  Media.alarmOverlay.removeWindow();
			  Media.alarmOverlay = null;
			  
		  }

	return super.onTouchEvent(event);	  
	  
  }
}
