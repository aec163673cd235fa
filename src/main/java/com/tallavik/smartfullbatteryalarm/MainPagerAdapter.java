package com.tallavik.smartfullbatteryalarm;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;

class MainPagerAdapter extends ah
{
  public MainPagerAdapter(Main paramMain, android.support.v4.app.w fragmentManager)
  {
    super(fragmentManager);
  }

  @Override
  public Fragment a(int paramInt)
  {
    // Each position gets a new fragment from BatteryPageFragment.newInstance.
    return BatteryPageFragment.newInstance(paramInt);
  }

  @Override
  public int b()
  {
    // The fixed count of 2 matches positions 0 and 1, which MainPageChangeListener handles.
    return 2;
  }
}
