package com.tallavik.smartfullbatteryalarm;

class MediaStarter
  implements Runnable
{
  final Media media;

  MediaStarter(Media paramMedia)
  {
    this.media = paramMedia;
  }

  public void run()
  {
    try
    {
      // Building the overlay also adds its window. On failure the error is only printed and
      // alarmTask keeps its old value.
      Media.alarmTask = new FullBatteryOverlay(this.media.context, R.layout.full_battery, 1);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
