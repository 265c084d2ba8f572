package com.elrivia.juku.libcommonfunc.events;

/**
 * Posted once a phone number has been bound; carries no data.
 */
public class EventBindPhoneSuccess {
}
