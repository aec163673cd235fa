package com.tallavik.smartfullbatteryalarm;

import java.util.Comparator;

/**
 * Orders the phone numbers for the table without regard to case.
 */
class CaseInsensitiveComparator
  implements Comparator<String>
{
  CaseInsensitiveComparator(AddRemoveNumber paramAddRemoveNumber)
  {
  }

  public int compare(String paramString1, String paramString2)
  {
    return paramString1.compareToIgnoreCase(paramString2);
  }
}
