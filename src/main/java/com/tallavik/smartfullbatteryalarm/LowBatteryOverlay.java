/*
 * Shows a blinking low-battery notice as a floating system window, centered on screen and sized to
 * the lowBatteryStatus text. Construction follows the same order as the full-battery overlay:
 * inflate the layout into this view, build the window parameters, add the view hidden, then make
 * it visible. A touch, including one outside the window, only calls
 * LowBatteryAlarmService.stopAlarm. This class keeps no preferences and leaves the window in place
 * until removeWindow is called.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LowBatteryOverlay extends RelativeLayout
{

  protected WindowManager.LayoutParams layoutParams;
  String label ="";  		
  String packageName = "com.example.smartfullbatteryalarm";
  int counter=0;
  private int layoutResId;

  public LowBatteryOverlay(Context context, int layoutResID, int aNumberOfTimes)
  {
    super(context);
    this.layoutResId = layoutResID;
    init();
  }

  private void initWindowParams()
  {

		 TextView lowBatteryStatusTxt = (TextView) findViewById(R.id.lowBatteryStatus);
			 
		 // The window takes the text's natural size, so the text must already be inflated when
		 // this runs.
		 lowBatteryStatusTxt.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
		 
		 int lowBatteryStatusWidth = lowBatteryStatusTxt.getMeasuredWidth();
		 int lowBatteryStatusHeight = lowBatteryStatusTxt.getMeasuredHeight();

		 // Overlay window sized to the status text
		 this.layoutParams = new WindowManager.LayoutParams(lowBatteryStatusWidth, lowBatteryStatusHeight,
		 		WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		 		| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
		 		PixelFormat.TRANSLUCENT);
		 

		 this.layoutParams.gravity = getLayoutGravity();
		 startFadeAnimation();
		 onWindowReady();

     }

  private void startFadeAnimation() {
	  TextView lowBatteryStatusTxt = (TextView) findViewById(R.id.lowBatteryStatus);
	  // Alpha runs from 0 to 1 over one second and then back, forever, so the text blinks on a
	  // roughly two-second cycle.
	  AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
	  a.setDuration(1000); // Fade in over one second
	  a.setStartOffset(20); // Delay in between each animation
	  a.setRepeatMode(Animation.REVERSE);
	  a.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely

	  // Start animation
	  lowBatteryStatusTxt.startAnimation(a);		
  }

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

  /**
   * Detaches the window first, then drops the inflated children.
   */
  protected void removeWindow()
  {
    ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
    this.removeAllViews();    
  }

  /**
   * shouldShow always returns true here, so this always makes the view visible and calls onShown.
   */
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

  public Context getService() {
    return getContext();
  }

  protected void onShown()
  {
  }
  
  /**
   * Returns the superclass result after stopping the alarm; the overlay itself is not removed
   * here.
   */
  public boolean onTouchEvent(MotionEvent event){
	    LowBatteryAlarmService.stopAlarm();
	return super.onTouchEvent(event);	  
	  
  }
}
