package com.elrivia.juku.libcommonfunc.events;

/**
 * Asks for the login page; carries no data.
 */
public class EventToLogin {
}
