// Stand-in for the AnyThink (Taku) ad SDK (not served): the SDK-internal ad offer type (obfuscated name r) that the in-repo class com.anythink.basead.b.b.k holds.
package com.anythink.core.common.g;

public class r {
}
