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

  PhoneNumberTextWatcher(AddRemoveNumber paramAddRemoveNumber, EditText paramEditText, ImageButton paramImageButton)
  {
    this.activity = paramAddRemoveNumber;
    this.removeButton = paramImageButton;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    this.activity.appUtils.savePhoneNumbers(this.activity.numberTable);
    if (paramEditable.length() > 0)
    {
      this.removeButton.setVisibility(View.VISIBLE);
      this.activity.showAddButton();
    }
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
