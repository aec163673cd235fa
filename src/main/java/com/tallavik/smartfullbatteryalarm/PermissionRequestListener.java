package com.tallavik.smartfullbatteryalarm;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

class PermissionRequestListener
  implements DialogInterface.OnClickListener
{
  final Main activity;
  final List permissions;

  PermissionRequestListener(Main paramMain, List paramList)
  {
    this.activity = paramMain;
    this.permissions = paramList;
  }
  
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	  
	// requestPermissions exists only from API 23, so below that the click does nothing. The result
	// comes back with request code 1006.
	if (Build.VERSION.SDK_INT >= 23){
	    this.activity.requestPermissions(
          (String[])this.permissions.toArray(new String[this.permissions.size()]),
          1006);
	}
  }
}
