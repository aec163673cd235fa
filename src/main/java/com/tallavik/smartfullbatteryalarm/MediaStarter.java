package com.tallavik.smartfullbatteryalarm;

class MediaStarter
  implements Runnable
{
  final Media media;

  MediaStarter(Media media)
  {
    this.media = media;
  }

  public void run()
  {
    try
    {
      // Building the overlay also adds its window. On failure the error is only printed and
      // alarmOverlay keeps its old value.
      Media.alarmOverlay = new FullBatteryOverlay(this.media.context, R.layout.full_battery, 1);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
