// Stand-in for the Facebook Audience Network SDK interface Ad: marks an object as an ad.
package com.facebook.ads;

public interface Ad {
}
