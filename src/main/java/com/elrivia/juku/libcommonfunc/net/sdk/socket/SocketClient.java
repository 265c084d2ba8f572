/*
 * Wraps the Java-WebSocket client so each open, message, close and error callback is logged and
 * then relayed to an optional SocketListener. Only the constructor taking a listener sets one;
 * clients built with a Draft start without one and rely on setSocketListener. While the listener
 * is null, callbacks are only logged.
 */
package com.elrivia.juku.libcommonfunc.net.sdk.socket;

import android.util.Log;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient extends WebSocketClient {
    private final String TAG = "SocketClient";
    /**
     * May be null; each callback checks it before relaying.
     */
    private SocketListener socketListener;

    /**
     * @param serverUri 服务器地址
     */
    public SocketClient(URI serverUri, Draft protocolDraft) {
        super(serverUri, protocolDraft);
    }

    /**
     * @param serverUri 服务器地址
     * @param connectTimeout 超时时间
     */
    public SocketClient(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders,
                        int connectTimeout) {
        super(serverUri, protocolDraft, httpHeaders, connectTimeout);
    }

    /**
     * @param serverUri 服务器地址
     */
    public SocketClient(URI serverUri, SocketListener socketListener) {
        super(serverUri);

        this.socketListener = socketListener;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i(TAG, "========> socketClient open");

        if (socketListener != null) socketListener.onOpen(handshakedata);
    }

    @Override
    public void onMessage(String message) {
        Log.i(TAG, "========> socketClient msg: " + message);

        if (socketListener != null) socketListener.onMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i(TAG, "========> socketClient close: " + code + reason);

        // close code -1 is not passed on to the listener
        if (code != -1 && socketListener != null) socketListener.onClose(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        Log.i(TAG, "========> socketClient error: " + ex.getMessage());
        ex.printStackTrace();

        if (socketListener != null) socketListener.onError(ex);
    }

    /**
     * Mirrors the four WebSocketClient callbacks one-to-one, so an owner can react without
     * subclassing.
     */
    public interface SocketListener {
        void onOpen(ServerHandshake handshakedata);
        void onMessage(String message);
        void onClose(int code, String reason, boolean remote);
        void onError(Exception ex);
    }

    /**
     * Can be swapped on a live client; later callbacks go to the new listener.
     */
    public void setSocketListener(SocketListener socketListener) {
        this.socketListener = socketListener;
    }
}
