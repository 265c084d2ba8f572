/*
 * Event type with no data; subscribers react to its class alone.
 */
package com.elrivia.juku.libcommonfunc.events;

public class EventBackActivity {
}
