/*
 * Builds the editing row for a new number: a numeric field with a "Phone" hint and a remove
 * button, both wired through the activity, added at the end of the number table with the keyboard
 * raised.
 */
package com.tallavik.smartfullbatteryalarm;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;

/**
 * "Add new" puts an empty number row in its place; the row's text watcher shows "Add new" again
 * once a number is typed.
 */
class AddNumberClickListener
  implements View.OnClickListener
{
  final AddRemoveNumber activity;

  AddNumberClickListener(AddRemoveNumber activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.hideAddButton();
    TableRow row = new TableRow(this.activity);
    EditText phoneField = new EditText(this.activity);
    phoneField.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
    phoneField.setHint("Phone");
    row.addView(phoneField);
    ImageButton removeButton = new ImageButton(this.activity);
    // Stays hidden until the watcher sees a number, so an empty row offers nothing to remove.
    removeButton.setVisibility(View.GONE);
    this.activity.styleRemoveButton(removeButton);
    row.addView(removeButton);
    this.activity.bindTextWatcher(phoneField, removeButton);
    this.activity.numberTable.addView(row);
    // Focus comes first, so showSoftInput has a focused field for the keyboard.
    phoneField.requestFocus();
    this.activity.inputMethodManager.showSoftInput(phoneField, InputMethodManager.SHOW_IMPLICIT);
  }
}
