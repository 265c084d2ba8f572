package com.elrivia.juku.libcommonfunc.events;

/**
 * Asks for the offline notice dialog; carries no data.
 */
public class EventShowOfflineNoticeDlg {
}
