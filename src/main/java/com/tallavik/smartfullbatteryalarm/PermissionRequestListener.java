/*
 * When the dialog button is clicked, asks Main to request the held permissions with request code
 * 1006. On devices below API 23 the click does nothing, since runtime permission requests start
 * there.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

class PermissionRequestListener
  implements DialogInterface.OnClickListener
{
  final Main activity;
  final List<String> permissions;

  PermissionRequestListener(Main activity, List<String> permissions)
  {
    this.activity = activity;
    this.permissions = permissions;
  }
  
  
  public void onClick(DialogInterface dialog, int which)
  {
	  
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
	    this.activity.requestPermissions(
          this.permissions.toArray(new String[this.permissions.size()]),
          1006);
	}
  }
}
