package com.tallavik.smartfullbatteryalarm;

import android.view.View;

/**
 * Takes the row of the pressed remove button out of the table and saves the numbers left.
 */
class RemoveNumberClickListener
  implements View.OnClickListener
{
  final AddRemoveNumber activity;

  RemoveNumberClickListener(AddRemoveNumber activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    this.activity.numberTable.removeView((View)view.getParent());
    this.activity.appUtils.savePhoneNumbers(this.activity.numberTable);
  }
}
