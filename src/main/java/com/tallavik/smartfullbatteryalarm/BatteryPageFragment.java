/*
 * Builds one page of a paged screen: newInstance stores the page number in the fragment's
 * arguments, and onCreate reads it back along with the host activity and a private preferences
 * file. onCreateView then picks the layout: page 1 shows the menu, and any other page shows the
 * battery view. The battery view styles its text with bundled fonts, hands its stop button to the
 * static Main.stopButton, starts a BatteryStatusTask on the view, and shows the button only while
 * "batteryAlarm" is true.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class BatteryPageFragment extends Fragment  {
	
	private int pageIndex;
	private String prefsName = "com.tallavik.smartfullbatteryalarm";
	
	private SharedPreferences prefs;
	 
    private Context context;
	
	/**
	 * Keeping the page in the arguments Bundle rather than only in a field lets onCreate read it
	 * again when the framework recreates the fragment.
	 */
	public static BatteryPageFragment newInstance(int page) {
		BatteryPageFragment fragment = new BatteryPageFragment();
        Bundle args = new Bundle();
        
        args.putInt("page", page);
        
        fragment.setArguments(args);
        
        return fragment;
    }
	
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	      
		ViewGroup rootView;
		
		if(pageIndex == 1) {
			rootView = (ViewGroup) inflater.inflate( R.layout.menu, container, false);
		} else {
			rootView = (ViewGroup) inflater.inflate( R.layout.battery, container, false);
			
		   	TextView textView = (TextView) rootView.findViewById(R.id.welcome);
			Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(),"fonts/sansitaone.ttf");
			textView.setTypeface(typeFace , android.graphics.Typeface.BOLD);
		   	
			// Every battery page that is built overwrites this static field, so Main holds the
			// button of whichever battery view was inflated last.
			Main.stopButton = (Button) rootView.findViewById(R.id.stopBtn);
		   	Typeface typefaceBtn = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Sansation_Bold.ttf");
			Main.stopButton.setTypeface(typefaceBtn , android.graphics.Typeface.BOLD);
			// Alpha runs from 0 to 255, so 190 leaves the button background about 75% opaque (190
			// / 255 ≈ 0.745).
			Main.stopButton.getBackground().setAlpha(190);
			
			new BatteryStatusTask( context,rootView)
					.execute();
	  	   	
	  	  	// prefs is assigned in onCreate; if that has not run yet, this throws. A missing
	  	  	// "batteryAlarm" key reads false, hiding the button.
	  	  	if(prefs.getBoolean("batteryAlarm", false)) {
			   	Main.stopButton.setVisibility(View.VISIBLE);
			}  else {
			   	Main.stopButton.setVisibility(View.GONE);
			};
		}
	     
	      
	      return rootView;
	}
		 
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     // getArguments() is null if the fragment was made with the plain constructor instead of
	     // newInstance, and this line then throws.
	     pageIndex = getArguments().getInt("page");
	    
	     context = getActivity();
	     
	     prefs = context.getSharedPreferences(prefsName, 
		  		      Context.MODE_PRIVATE);
	} 
		     
}
