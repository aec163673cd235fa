package com.tallavik.smartfullbatteryalarm;

/**
 * Builds the low-battery overlay and stores it in the service's static alarmHandler.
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
      // alarmHandler is left as it was.
      LowBatteryAlarmService.alarmHandler = new LowBatteryOverlay(LowBatteryAlarmService.appContext, R.layout.low_battery, 1);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
