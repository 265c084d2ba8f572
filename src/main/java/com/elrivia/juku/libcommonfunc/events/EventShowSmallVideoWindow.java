package com.elrivia.juku.libcommonfunc.events;

/**
 * Asks for the small video window; carries no data.
 */
public class EventShowSmallVideoWindow {
}
