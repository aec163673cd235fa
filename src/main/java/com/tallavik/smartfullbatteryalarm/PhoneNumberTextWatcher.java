package com.tallavik.smartfullbatteryalarm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * Saves the numbers on each change of a number field. A field with a number gets its remove
 * button, and the "Add new" row is shown below the numbers.
 */
class PhoneNumberTextWatcher
  implements TextWatcher
{
  final AddRemoveNumber activity;
  final ImageButton removeButton;

  PhoneNumberTextWatcher(AddRemoveNumber activity, EditText phoneField, ImageButton removeButton)
  {
    this.activity = activity;
    this.removeButton = removeButton;
  }

  public void afterTextChanged(Editable text)
  {
    this.activity.appUtils.savePhoneNumbers(this.activity.numberTable);
    if (text.length() > 0)
    {
      this.removeButton.setVisibility(View.VISIBLE);
      this.activity.showAddButton();
    }
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence text, int start, int count, int after)
  {
  }
}
