package com.tallavik.smartfullbatteryalarm;

import android.view.View;

/**
 * Takes the row of the pressed remove button out of the table and saves the numbers left.
 */
class RemoveNumberClickListener
  implements View.OnClickListener
{
  final AddRemoveNumber activity;

  RemoveNumberClickListener(AddRemoveNumber paramAddRemoveNumber)
  {
    this.activity = paramAddRemoveNumber;
  }

  public void onClick(View paramView)
  {
    this.activity.inputMethodManager.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
    this.activity.numberTable.removeView((View)paramView.getParent());
    this.activity.appUtils.savePhoneNumbers(this.activity.numberTable);
  }
}
