/*
 * Shows the stored phone numbers as editable table rows, each row holding a numeric field and a
 * remove button. onCreate builds the "Add new" view and its click listener, then calls
 * populateTable. populateTable reads the numbers from PhoneNumberStore, sorts them and adds one
 * row per number, followed by the add view. With no numbers it adds a single blank row whose
 * remove button is hidden and adds no add view. Each field gets a PhoneNumberTextWatcher tied to
 * its own row's remove button.
 */
package com.tallavik.smartfullbatteryalarm;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class AddRemoveNumber extends Activity {
	public InputMethodManager inputMethodManager;
	public TextView addNewView;
	public TableLayout numberTable;
	PhoneNumberStore appUtils;

	final void bindTextWatcher(EditText phoneEditField,
			ImageButton removeButton) {
		phoneEditField.addTextChangedListener(new PhoneNumberTextWatcher(this,
				phoneEditField, removeButton));
	}

	final void styleRemoveButton(ImageButton removeButton) {
		removeButton.setImageResource(R.drawable.ic_action_remove);
		removeButton.setBackgroundColor(Color.TRANSPARENT);
		removeButton.setOnClickListener(new RemoveNumberClickListener(this));
	}

	final void populateTable() {
		TableRow row = null;
		EditText phoneField = null;
		ImageButton removeButton = null;
		ArrayList<String> phoneList = appUtils.getPhoneNumbers();
		// The list is sorted before any rows are built, so rows appear in the order
		// CaseInsensitiveComparator gives rather than in storage order.
		Collections.sort(phoneList, new CaseInsensitiveComparator(this));

		if (phoneList.size() > 0) {
			for (int counter = 0; counter < phoneList.size(); counter++) {
				row = new TableRow(this);
				phoneField = new EditText(this);
				phoneField.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
				phoneField.setText(phoneList.get(counter));
				row.addView(phoneField);
				// Every row asks for focus as it is built, so the last row added ends up holding
				// it.
				phoneField.requestFocus();
				removeButton = new ImageButton(this);
				styleRemoveButton(removeButton);
				row.addView(removeButton);
				bindTextWatcher(phoneField, removeButton);
				numberTable.addView(row);
			}
			// The add view is attached after the loop so it sits below every number row.
			showAddButton();

		} else {
			row = new TableRow(this);
			phoneField = new EditText(this);
			phoneField.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
			phoneField.setHint("Phone");
			row.addView(phoneField);
			phoneField.requestFocus();
			removeButton = new ImageButton(this);
			// Hidden before styling; styleRemoveButton does not touch visibility, so the button
			// stays gone.
			removeButton.setVisibility(View.GONE);
			styleRemoveButton(removeButton);
			row.addView(removeButton);
			bindTextWatcher(phoneField, removeButton);
			numberTable.addView(row);
		}
	}

	private void setAddClickListener() {
		addNewView.setOnClickListener(new AddNumberClickListener(this));
	}

	final void showAddButton() {
		// addView throws if the view already has a parent, and the empty catch swallows that, so
		// calling this while the add view is already in the table does nothing.
		try {
			numberTable.addView(addNewView);
		} catch (Exception ex) {

		}
	}

	final void hideAddButton() {
		numberTable.removeView(addNewView);
	}
	public void applyFont(){
        //Set font here
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Sansation_Bold.ttf");
        addNewView.setTypeface(type,Typeface.NORMAL);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_remove_number);
		appUtils = new PhoneNumberStore(this);
		numberTable = (TableLayout) findViewById(R.id.phone_number_table);
		LayoutInflater inflater = this.getLayoutInflater();
		// Inflated with a null root so the view has no parent until showAddButton attaches it;
		// this lets it be added and removed repeatedly.
		addNewView = (TextView) inflater.inflate(R.layout.add_number, null);
		addNewView.setText("Add new");
		setAddClickListener();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Must run after numberTable and addNewView are assigned, because populateTable uses both.
		populateTable();
		applyFont();
	}
	
	public void onExit(View exitApp){
        this.finish();
    }
}
