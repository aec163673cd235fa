package com.tallavik.smartfullbatteryalarm;

import android.telephony.SmsManager;

/**
 * Sends the alarm's text to every number stored by PhoneNumberStore.
 */
class SmsSendRunnable
  implements Runnable
{
  final String messageText;

  SmsSendRunnable(BatterySaver paramBatterySaver, String paramMessageText)
  {
    this.messageText = paramMessageText;
  }

  public void run()
  {
    SmsManager smsManager = SmsManager.getDefault();
    for (String phoneNumber : BatterySaver.appUtils.getPhoneNumbers())
    {
      smsManager.sendTextMessage(phoneNumber, null, this.messageText, null, null);
    }
  }
}
