// Stand-in for Facebook Audience Network's Ad (an ad service, not rebuilt): what a loaded ad is.
package com.facebook.ads;

public interface Ad {
}
