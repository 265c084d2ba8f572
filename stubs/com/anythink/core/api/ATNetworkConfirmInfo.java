// Stand-in for the AnyThink (Taku) ad SDK (not served): a download confirmation request; none is ever made here.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
