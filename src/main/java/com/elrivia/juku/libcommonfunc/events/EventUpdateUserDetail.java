/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.elrivia.juku.libcommonfunc.events;

public class EventUpdateUserDetail {

}
