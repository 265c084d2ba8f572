// Stand-in for the Pangle short-drama SDK (DJX, not served): one drama and the episode index in question.
package com.bytedance.sdk.djx.model;

public class DJXDrama {

    public long id;
    public int index;
}
