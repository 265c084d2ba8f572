// Stand-in for the AnyThink (Taku) ad SDK (not served): the SDK-internal ad event context type (obfuscated name j) used by com.anythink.basead.b.b.k.
package com.anythink.basead.d;

public class j {
}
