/*
 * Full-screen help activity without a title bar that loads the guide layout and applies two font
 * assets to its text views.
 */
package com.tallavik.smartfullbatteryalarm;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class Guide extends Activity {
	public void applyFonts(){
        //Set font here
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Sansation_Bold.ttf");
        ((TextView)findViewById(R.id.textView1)).setTypeface(type,Typeface.NORMAL);
        ((TextView)findViewById(R.id.textView2)).setTypeface(type,Typeface.BOLD);
        ((TextView)findViewById(R.id.enableShakeText)).setTypeface(type,Typeface.BOLD);
        ((TextView)findViewById(R.id.textView3)).setTypeface(type,Typeface.BOLD);
        ((TextView)findViewById(R.id.textView4)).setTypeface(type,Typeface.BOLD);
        ((TextView)findViewById(R.id.btn)).setTypeface(type,Typeface.BOLD);
        // A second typeface is used only for the instruction text.
        Typeface instructionTypeFace = Typeface.createFromAsset(getAssets(),"fonts/sansitaone.ttf");
        ((TextView)findViewById(R.id.instruction)).setTypeface(instructionTypeFace,Typeface.NORMAL);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide);
		// Fonts are applied after setContentView, because findViewById returns null before the
		// layout exists.
		applyFonts();
	}
	public void onExit(View exitApp){
        this.finish();
    }

}
