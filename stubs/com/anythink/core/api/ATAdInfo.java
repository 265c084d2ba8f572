// Stand-in for the AnyThink (Taku) ad SDK (not served): facts about a shown ad; none is ever shown here.
package com.anythink.core.api;

public class ATAdInfo {
}
