// Stand-in for the ad SDK's ad type, which the listener callbacks name. No ad is loaded.
package com.google.ads;

public interface a_2 {
}
