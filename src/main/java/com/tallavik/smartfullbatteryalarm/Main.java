/*
 * Main screen of the battery alarm. On creation it copies the user's settings into the runtime
 * alarm flags, starts the background services and sets up the pager; on API 23+ it also asks for
 * overlay, SMS and phone-state permissions. Buttons and menu items switch the batteryAlarm and
 * thiefAlarm flags and stop a playing alarm through Media. The battery receiver is registered in
 * onResume and unregistered in onPause, so those two calls must stay paired. The permission
 * request uses code 1006 and the overlay settings screen uses code 1007, and the result callbacks
 * match on those codes.
 */
package com.tallavik.smartfullbatteryalarm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.ads.a_2;
import com.google.ads.c_2;
import com.google.ads.e_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity state lives in two preference files: "com.tallavik.smartfullbatteryalarm" holds runtime
 * flags, and the "_preferences" file (the name PreferenceManager uses by default for this package)
 * holds the settings the user chose.
 */
public class Main extends android.support.v4.app.FragmentActivity implements c_2{

	static ToggleButton toggleBatteryAlarmButton;
	/**
	 * Assigned in setupBatteryImage, whose visibility follows the batteryAlarm flag.
	 */
	static Button stopButton;
	/**
	 * Set to "battery" in onCreate; being static, it is shared across instances and outlives this
	 * activity.
	 */
	static String mode ="";
	Context context;
	/**
	 * The runtime flag file, opened in onCreate, so any method that reads it (setupBatteryImage,
	 * for example) must run after onCreate.
	 */
	SharedPreferences prefs;
	/**
	 * Created once in onCreate and reused by every handler, each of which commits its own writes.
	 */
	private SharedPreferences.Editor prefsEditor;
	
	/**
	 * Built with this activity as its argument, registered in onResume and unregistered in
	 * onPause.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(this);
	
	
	public static void showAboutDialog(final Context ctx) {
		String myVersionName = null; 
	    try {                
	        myVersionName = ctx.getPackageManager().getPackageInfo( ctx.getPackageName(), 0 ).versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	    }
	    AlertDialog.Builder b = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.Theme_Dim));
        b.setTitle("About")
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setIcon(R.drawable.ic_launcher)
            .setMessage("Smart Battery\nAuthor: Sam Carter" +
            			"\nEmail: sam.carter@mail.example" +
                    	"\n\nIf you like my application, please give me 5-stars and a review to support my work and to further improvement." +
                    	"\n\nYou can contact me at my above email in any app related issue.")
            .setNeutralButton("Ok", null);
        // Only a non-empty version name replaces the title and message; a failed lookup leaves
        // myVersionName null, and the text built above is kept.
        if (myVersionName!=null && !myVersionName.equalsIgnoreCase("")) {
            b.setTitle("About")
                .setMessage("Smart Battery(" + myVersionName + ")" +
            				"\nAuthor: Sam Carter" +
            				"\nEmail: sam.carter@mail.example" +
                			"\n\nIf you like my application, please give me 5-stars and a review to support my work and to further improvement." +
                			"\n\nYou can contact me at my above email in any app related issues.")
                .setNeutralButton("Ok", null);
        }
        Dialog d = b.create();
        // The animation style is set on the window attributes before show(), so it applies when
        // the dialog opens.
        d.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;        
        d.show();
	}
	
	// Adds a missing permission to the list; returns false when no rationale should be shown for it.
	private boolean addIfPermissionMissing(List<String> permissions, String permission) {
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// Below API 23 permissions are granted at install, so nothing is added and true is
		// returned.
		if (currentapiVersion >= Build.VERSION_CODES.M) {
		    if (checkSelfPermission(permission)
		            != PackageManager.PERMISSION_GRANTED) {
		        permissions.add(permission);
		        if (!shouldShowRequestPermissionRationale(permission)){
		            return false;
		        }
		    }
		}
		return true;
		
	}
	
	private void requestRequiredPermissions() {
		List<String> permissions = new ArrayList<String>();
		List<String> denied_permissions = new ArrayList<String>();
		// Permissions that are missing and have no rationale are named by short name for the
		// dialog, while permissions collects every missing one whether or not a rationale applies.
		if (!addIfPermissionMissing(permissions, Manifest.permission.SEND_SMS)) {
			denied_permissions.add("SEND_SMS");
		};
		if (!addIfPermissionMissing(permissions, Manifest.permission.READ_PHONE_STATE)) {
			denied_permissions.add("READ_PHONE_STATE");
		};
		
		if (permissions.size() > 0) {
		    // If any permission lacks a rationale, a dialog is shown and its OK listener receives
		    // the full list; otherwise the system request is made directly. Example: SEND_SMS
		    // missing without rationale and READ_PHONE_STATE granted gives the grant_permission
		    // text, then ": SEND_SMS", then the settings path.
		    if (denied_permissions.size() > 0) {
		    	String message = getString(R.string.grant_permission) + ": ";
		    	message += denied_permissions.get(0);
		    	for (int i = 1; i < denied_permissions.size(); i++) {
		    		message += ", " + denied_permissions.get(i);
		    	}
		    	message += "\n\nSettings->Smart Battery Alarm->Permissions";
		    	
		    	showMessageDialog(message, new PermissionRequestListener(this, permissions));
		    } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		    	// Code 1006 is the one onRequestPermissionsResult matches.
		    	requestPermissions(permissions.toArray(new String[permissions.size()]), 1006);
		    }
		}
	}
	
	private void onPermissionsReady() {
		
	}
	/*-----------------------------------------------------------------------------------
	This method is used to disable the permanent menu key flag, so that the overflow
	menu is shown.
	------------------------------------------------------------------------------------*/
	private void disablePermanentMenuKey() {
		try {
	        ViewConfiguration config = ViewConfiguration.get(this);
	        // This reads a private platform field through reflection. Any failure, such as the
	        // field not existing, is caught and only logged, and the menu-key behaviour is left
	        // unchanged.
	        Field menuKeyFlag = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
	        if(menuKeyFlag != null) {
	            menuKeyFlag.setAccessible(true);
	            menuKeyFlag.setBoolean(config, false);
	        }
	    } catch (Exception ex) {
	    	ex.printStackTrace();
	    }
	}
	
	
	/*-----------------------------------------------------------------------------------
	This method is used to apply a bold font to the stop button. 
	------------------------------------------------------------------------------------*/
	final void setStopButtonFont() {
		TextView stopButtonText = (TextView) findViewById(R.id.stopBtn);
		Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/Sansation_Bold.ttf");
		stopButtonText.setTypeface(custom_font,Typeface.BOLD);
	}
	/*-----------------------------------------------------------------------------------
	This method is used to apply fonts to Disable , Settings, Guide, About, Exit 
	and Menu View in main activity.
	------------------------------------------------------------------------------------*/
	final void applyFonts() {
		TextView toggleBatteryAlarm = (TextView) findViewById(R.id.toggleBatteryAlarm);
        // One typeface is loaded and reused for all five labels; only the menu title loads a
        // second font file.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/Sansation_Bold.ttf");
        // The toggle uses the NORMAL style, while the other labels use BOLD.
        toggleBatteryAlarm.setTypeface(custom_font, Typeface.NORMAL);
        		
        TextView settingsBatteryAlarm = (TextView) findViewById(R.id.settingsBatteryAlarm);
        settingsBatteryAlarm.setTypeface(custom_font, Typeface.BOLD);
        
        TextView guide = (TextView) findViewById(R.id.guide);
        guide.setTypeface(custom_font, Typeface.BOLD);
        
        TextView about = (TextView) findViewById(R.id.about);
        about.setTypeface(custom_font, Typeface.BOLD);
        
        TextView exit = (TextView) findViewById(R.id.exit);
        exit.setTypeface(custom_font, Typeface.BOLD);
        
        TextView menu = (TextView) findViewById(R.id.menu);
        Typeface custom_font_menu = Typeface.createFromAsset(getAssets(),  "fonts/sansitaone.ttf");
        menu.setTypeface(custom_font_menu, Typeface.BOLD);
        
	}
	
	
	
	@Override
	public void a(a_2 ad, e_2 r) {
		
	}

	@Override
	public void a(a_2 ad) {
		
	}
	
	/**
	 * Cancel only closes the dialog; clickListener runs only for OK.
	 */
	public void showMessageDialog(String message, DialogInterface.OnClickListener clickListener) {
		new AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(getString(android.R.string.ok), clickListener)
        .setNegativeButton(getString(android.R.string.cancel), null)
        .create()
        .show();
	}

	@Override
	public void b(a_2 ad) {
		
	}

	@Override
	public void c(a_2 ad) {
        finish();
		
	}

	@Override
	public void d(a_2 ad) {
		
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	public void requestOverlayPermission() {
		 // Skipped below API 23 and when overlay drawing is already allowed. Otherwise it opens
		 // this package's overlay settings page and expects a result under code 1007.
		 if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!Settings.canDrawOverlays(this))) {
	            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
	                    Uri.parse("package:" + getPackageName()));
	            startActivityForResult(intent, 1007);
	     }
	 }
	
	
	@SuppressLint("NewApi")
	public void setupBatteryImage() {
		Drawable d = getResources().getDrawable(R.drawable.image1);
        ((ImageView) findViewById(R.id.imageView)).setImageDrawable(d);
        
		// Relies on the context and prefs set in onCreate, so this method must be called after
		// onCreate.
		BatteryStatusTask task = new BatteryStatusTask( context, getWindow().getDecorView() );
		task.execute();
		
		// the stop button is only shown while the battery alarm is enabled
		stopButton = (Button) findViewById(R.id.stopBtn);
		if (prefs.getBoolean("batteryAlarm", false)) {
			stopButton.setVisibility(View.VISIBLE);
		} else {
			stopButton.setVisibility(View.GONE);
		}
        
    }
	
	public void onAbout(View view) {
		showAboutDialog(this);
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the overlay request is checked. Coming back from settings without granting it shows
		// a toast and nothing more.
		if (requestCode == 1007 && !Settings.canDrawOverlays(this)) {
		    Toast.makeText(this, "Some feature might not work", Toast.LENGTH_LONG).show();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		context = getBaseContext();
		prefs = getSharedPreferences("com.tallavik.smartfullbatteryalarm", Context.MODE_PRIVATE);
		
		// enable the alarms on first launch or when
		// auto enable is set in the settings
		SharedPreferences settings = getSharedPreferences("com.tallavik.smartfullbatteryalarm_preferences",Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// firstTime defaults to true, so a fresh install takes the enabling branch once and then
		// stores false.
		boolean firstTime = prefs.getBoolean("firstTime", true);
		
		boolean batteryAlarm = settings.getBoolean("appAlarmEnable", false);
		boolean theftAlarm = settings.getBoolean("autoThiefAlarm", false);
		// Example: with firstTime false and appAlarmEnable false, batteryAlarm and thiefAlarm keep
		// their stored values. With appAlarmEnable true and autoThiefAlarm false, batteryAlarm
		// becomes true and thiefAlarm false.
		if (batteryAlarm || firstTime) {
			prefsEditor.putBoolean("batteryAlarm",true);
			if (theftAlarm) {
				prefsEditor.putBoolean("thiefAlarm", true);	
			} else {
				prefsEditor.putBoolean("thiefAlarm", false);	
			}
			if (firstTime) {
				prefsEditor.putBoolean("firstTime",false);
			}
		}
		// Unlike the two flags above, lowBatteryAlarm is overwritten on every creation to mirror
		// lowBatteryAlarmEnable.
		if (settings.getBoolean("lowBatteryAlarmEnable", false)) {
			prefsEditor.putBoolean("lowBatteryAlarm",true);
		} else {
			prefsEditor.putBoolean("lowBatteryAlarm",false);
		}
		// commit writes synchronously, so the flags are stored before the services below start.
		prefsEditor.commit();
		// Starting the background battery service
		Intent batterySaver = new Intent(this, BatterySaver.class);
		batterySaver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(batterySaver);
		StartServiceReceiver.startServices(this);

        ViewPager viewPager = (ViewPager)findViewById(R.id.pager);
        
		viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		// The pager opens on page 0; page changes go to MainPageChangeListener.
		viewPager.setCurrentItem(0);
		
		Drawable d = getResources().getDrawable(R.drawable.image1);
		((ImageView) findViewById(R.id.imageView)).setImageDrawable(d);
		mode = "battery";
        
		if (PhoneNumberStore.isNetworkAvailable(this)) {
			onPermissionsReady();
		} 
		disablePermanentMenuKey();
		
		
		// Both requests run on every creation, and each does nothing once its permissions are
		// already granted.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestOverlayPermission();
			requestRequiredPermissions();
	    }
		
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Makes the same flag writes as the checked branch of onToggleDisableAlarm and hides the stop
	 * button, which matches the rule in setupBatteryImage.
	 */
	public void onDisableAlarm(View view) {
		prefsEditor.putBoolean("batteryAlarm",false);
		prefsEditor.putBoolean("thiefAlarm", false);
		prefsEditor.commit();
		Media.stopAlarm();
		Button btn = (Button) findViewById(R.id.stopBtn);
		btn.setVisibility(View.GONE);
	}
	
	public void onExit(View view) {
		finish();
	}
	
	public void onGuide(View view) {
		Intent intent = new Intent(this, Guide.class);
        startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	boolean retval = true;
    	// Handled ids return true; any other id returns the superclass result.
    	switch (item.getItemId()) {
	    	case R.id.exit:
	    		finish();
	    		break;
	    	case R.id.action_settings:
	    		Intent intent = new Intent(this, AppPreferenceActivity.class);
	            startActivity(intent);
	    		break;
	    	case R.id.aboutMe:
	    		showAboutDialog(this);
	    		break;
	    	default:
	    		retval = super.onOptionsItemSelected(item);
	    		break;
    	}
    	return retval;
	}
	
	
	@Override
	public void onPause() {
		// Undoes the registration made in onResume.
		if (batteryReceiver != null)
	    	  this.unregisterReceiver(batteryReceiver);
		super.onPause();
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      switch (requestCode) {
          case 1006:{
              // Both permissions start as granted, so one missing from the result arrays (for
              // example, already held and not requested) still counts as granted.
              Map<String, Integer> perms = new HashMap<String, Integer>();
              // Initial
              perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
              
              perms.put(Manifest.permission.SEND_SMS, PackageManager.PERMISSION_GRANTED);
              // Fill with results
              for (int i = 0; i < permissions.length; i++)
                  perms.put(permissions[i], grantResults[i]);
              // Check for READ_PHONE_STATE and SEND_SMS
              if (  perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    perms.get(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED ) {
                  break;
              }
              // If either permission is denied, a single toast is shown and the request is not
              // repeated.
              Toast.makeText(this, getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
              break;
          }
          default:
              super.onRequestPermissionsResult(requestCode, permissions, grantResults);
              break;
      }
    }
	
	@Override
	public void onResume() {
		super.onResume();
	  	
        // Listens for the app's own "BATTERY_CHANGES" action, not the system battery broadcast.
        // Priority 999 puts this receiver ahead of lower-priority receivers for ordered broadcasts
        // of that action.
        IntentFilter batteryFilter = new IntentFilter("BATTERY_CHANGES");
        batteryFilter.setPriority(999);

        registerReceiver(batteryReceiver, batteryFilter);
	}
	
	public void onSettingsBattreryAlarm(View view) {
		Intent intent = new Intent(this, AppPreferenceActivity.class);
        startActivity(intent);
	}
	public void onSettingsTheftAlarm(View view) {
	}
	@Override
    public void onStart(){
    	super.onStart();
    }
	
	
	// this is a toggle button for disabling alarm 
	public void onToggleDisableAlarm(View view) {
		ToggleButton toggleBatteryAlarmButton = (ToggleButton) findViewById(R.id.toggleBatteryAlarm);
		// isChecked gives the state after the tap. Checked means the alarms are being disabled, so
		// both flags go false and any playing alarm stops.
		boolean toggle = toggleBatteryAlarmButton.isChecked();
		if (toggle) {
			prefsEditor.putBoolean("batteryAlarm",false);
			prefsEditor.putBoolean("thiefAlarm", false);
			prefsEditor.commit();
			Media.stopAlarm();
			// Cleared here directly because Media.stopAlarm removes the overlay only while a Media
			// instance exists.
			if (Media.alarmOverlay != null) {
				Media.alarmOverlay.removeWindow();
				Media.alarmOverlay = null;
			}
		} else {
			// Unchecking turns both alarms on, regardless of the autoThiefAlarm setting.
			prefsEditor.putBoolean("batteryAlarm", true);
			prefsEditor.putBoolean("thiefAlarm", true);
			prefsEditor.commit();
		}
	}
	
}
