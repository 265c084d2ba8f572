// Stand-in for the AnyThink (Taku) ad SDK (not served): details of a dismissed splash; none is ever shown here.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
