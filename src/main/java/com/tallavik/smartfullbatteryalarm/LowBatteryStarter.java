package com.tallavik.smartfullbatteryalarm;

/**
 * Builds the low-battery overlay and stores it in the service's static alarmOverlay.
 */
class LowBatteryStarter
  implements Runnable
{
  LowBatteryStarter(LowBatteryAlarmService service)
  {
  }

  public void run()
  {
    try
    {
      // Building the overlay also adds its window. On failure the error is only printed and
      // alarmOverlay is left as it was.
      LowBatteryAlarmService.alarmOverlay = new LowBatteryOverlay(LowBatteryAlarmService.appContext, R.layout.low_battery, 1);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
