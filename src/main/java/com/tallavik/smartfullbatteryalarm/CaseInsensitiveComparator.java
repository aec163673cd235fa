package com.tallavik.smartfullbatteryalarm;

import java.util.Comparator;

/**
 * Orders the phone numbers for the table without regard to case.
 */
class CaseInsensitiveComparator
  implements Comparator<String>
{
  CaseInsensitiveComparator(AddRemoveNumber activity)
  {
  }

  public int compare(String first, String second)
  {
    return first.compareToIgnoreCase(second);
  }
}
