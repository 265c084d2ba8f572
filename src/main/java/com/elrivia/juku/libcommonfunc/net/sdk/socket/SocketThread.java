/*
 * Thread that opens one WebSocket connection to a fixed url when run, and lets callers send text,
 * check state and stop it. connectSocket replaces any existing client, so calling it again
 * reconnects; the listener is kept here so it carries over to each new client.
 */
package com.elrivia.juku.libcommonfunc.net.sdk.socket;

import java.net.URI;

public class SocketThread extends Thread
{
    private final String TAG = "SocketThread";
    private String url = "ws://203.0.113.1:8282";

    private SocketClient socketClient;
    private SocketClient.SocketListener socketListener;

    private boolean isRun = true;

    @Override
    public void run() {
        connectSocket();
        super.run();

    }

    public void connectSocket() {

        try {
            if (socketClient != null) {
                // Closing the old client first keeps two connections from being open at once.
                stopSocket();
            }

            socketClient = new SocketClient(new URI(url), socketListener);

            socketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSocket() {
        if (socketClient != null) {
            // close is skipped when the client is already flushing and closing.
            if (!socketClient.isFlushAndClose())
                socketClient.close();

            socketClient = null;
        }
    }

    /**
     * 当前链接状态
     * */
    public boolean isConnected() {
        return socketClient != null ? socketClient.isOpen() : false;
    }

    public boolean sendMsg(String msg) {
        // 没有服务端或连接服务端失败
        if (socketClient == null || !socketClient.isOpen())
            return false;

        // Null or blank messages are skipped yet still return true, because true only reports that
        // the socket is open.
        if (msg != null && !"".equals(msg.trim()))
            socketClient.send(msg);

        return true;
    }

    public void setSocketListener(SocketClient.SocketListener socketListener) {
        this.socketListener = socketListener;

        if (socketClient != null) {
            socketClient.setSocketListener(socketListener);
        }
    }
}
