// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.model;

/**
 * A live page. No live page is played here.
 */
public class TUILiveSource extends TUIPlaySource {
}
