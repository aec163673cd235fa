// Stand-in for the ad SDK's ad listener: only the callbacks Main overrides. No ad is loaded.
package com.google.ads;

public interface c_2 {
	void a(a_2 ad, e_2 error);

	void a(a_2 ad);

	void b(a_2 ad);

	void c(a_2 ad);

	void d(a_2 ad);
}
