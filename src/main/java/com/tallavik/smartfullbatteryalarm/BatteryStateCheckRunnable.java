package com.tallavik.smartfullbatteryalarm;

import android.content.Context;
import android.os.Looper;

/**
 * Runs the battery check of the running monitor at once after a charger event, so that an alarm
 * the event armed or stopped does not wait for the monitor's next loop. A monitor that is not
 * running yet was started by the receiver, and its loop checks as soon as it starts.
 */
class BatteryStateCheckRunnable
  implements Runnable
{
  BatteryStateCheckRunnable(BatteryLevelReceiver receiver, Context context)
  {
  }

  public void run()
  {
    // checkBattery shows a toast when a check fails, and a toast needs a looper on its thread.
    Looper.prepare();
    BatterySaver batterySaver = BatterySaver.instance;
    if (batterySaver != null)
    {
      batterySaver.checkBattery();
    }
  }
}
