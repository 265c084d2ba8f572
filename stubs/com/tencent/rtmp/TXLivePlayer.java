// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Only its snapshot callback type is used, by TXVodPlayer.snapshot.
 */
public class TXLivePlayer {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }
}
