package com.elrivia.juku.libcommonfunc.events;

/**
 * Asks for the user protocol dialog; carries no data.
 */
public class EventShowProtocol {
}
