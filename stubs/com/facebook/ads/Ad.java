// Stand-in for the Facebook Audience Network SDK's Ad, which is not rebuilt here.
package com.facebook.ads;

public interface Ad {
}
