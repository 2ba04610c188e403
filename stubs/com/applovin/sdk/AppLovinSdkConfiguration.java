// Stand-in for the AppLovin MAX ad SDK: the type alone.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
