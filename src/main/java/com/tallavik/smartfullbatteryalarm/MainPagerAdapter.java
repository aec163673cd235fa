/*
 * Supplies the pager with two pages, each built by BatteryPageFragment.newInstance from its
 * position.
 */
package com.tallavik.smartfullbatteryalarm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter
{
  public MainPagerAdapter(Main activity, android.support.v4.app.FragmentManager fragmentManager)
  {
    super(fragmentManager);
  }

  @Override
  public Fragment getItem(int position)
  {
    return BatteryPageFragment.newInstance(position);
  }

  @Override
  public int getCount()
  {
    // Two pages, matching positions 0 and 1 handled by MainPageChangeListener.
    return 2;
  }
}
