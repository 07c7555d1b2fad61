// Stand-in for AppLovin's ad-impression callback (an ad service, not rebuilt).
package com.applovin.c;

public interface l {
    void a(String zoneId);

    void a(String zoneId, int errorCode);
}
