// Stand-in for the ad SDK's error code, which the failure callback names. No ad is loaded.
package com.google.ads;

public final class e_2 {
}
