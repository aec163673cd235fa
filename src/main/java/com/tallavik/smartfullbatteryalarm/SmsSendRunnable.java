/*
 * Reads the stored numbers when it runs, not when it is built, and sends one text to each through
 * the default SmsManager; an empty store sends nothing.
 */
package com.tallavik.smartfullbatteryalarm;

import android.telephony.SmsManager;

/**
 * Sends the alarm's text to every number stored by PhoneNumberStore.
 */
class SmsSendRunnable
  implements Runnable
{
  final String messageText;

  SmsSendRunnable(BatterySaver batterySaver, String messageText)
  {
    this.messageText = messageText;
  }

  public void run()
  {
    SmsManager smsManager = SmsManager.getDefault();
    for (String phoneNumber : BatterySaver.appUtils.getPhoneNumbers())
    {
      // Sent and delivery intents are null, so no result of a send comes back.
      smsManager.sendTextMessage(phoneNumber, null, this.messageText, null, null);
    }
  }
}
