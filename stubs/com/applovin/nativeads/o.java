// Stand-in for AppLovin's carousel card state (an ad service, not rebuilt).
package com.applovin.nativeads;

public class o {
}
