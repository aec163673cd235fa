package com.tallavik.smartfullbatteryalarm;

import android.os.Looper;

/**
 * The monitor thread of BatterySaver: checks the battery, waits, and checks again while the
 * service is running. BatterySaver.onDestroy interrupts the wait and ends the loop.
 */
class BatterySaverLoop
  implements Runnable
{
  // Pause between two checks, in milliseconds.
  static final long CHECK_INTERVAL = 10000;
  final BatterySaver batterySaver;

  BatterySaverLoop(BatterySaver batterySaver)
  {
    this.batterySaver = batterySaver;
  }

  public void run()
  {
    // checkBattery shows a toast when a check fails, and a toast needs a looper on its thread.
    Looper.prepare();
    while (this.batterySaver.running)
    {
      this.batterySaver.checkBattery();
      try
      {
        Thread.sleep(CHECK_INTERVAL);
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  }
}
