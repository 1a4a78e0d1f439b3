// Stand-in for the Audience Network ad service (not served here): no ad ever fills.
package com.facebook.ads;

public class AdError {
}
