/*
 * Declares an empty final class with no fields or methods.
 */
package com.tallavik.smartfullbatteryalarm;

public final class AppConstants
{
}
