package com.elrivia.juku.libcommonfunc.events;

/**
 * Asks the listening activities to finish; carries no data.
 */
public class EventFinishActivity {
}
