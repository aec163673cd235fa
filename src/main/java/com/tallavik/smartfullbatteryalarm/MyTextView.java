/*
 * A TextView that loads the bold Sansation font from assets in each of its three constructors. It
 * looks the same whether it is built in code or inflated from layout XML, with or without a
 * default style.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView{
	private Context context;
	public MyTextView(Context context) {
		super(context);
		this.context = context;
		 setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Sansation_Bold.ttf"));
	}
	
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		 setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/Sansation_Bold.ttf"));
	}
	
	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		 setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/Sansation_Bold.ttf"));
	}

}
