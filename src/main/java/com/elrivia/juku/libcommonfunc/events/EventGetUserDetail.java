package com.elrivia.juku.libcommonfunc.events;

/**
 * Asks for the user detail to be fetched again; carries no data.
 */
public class EventGetUserDetail {
}
