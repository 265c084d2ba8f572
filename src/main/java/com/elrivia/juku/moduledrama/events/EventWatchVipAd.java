/*
 * Empty class holding no data; only its type carries meaning.
 */
package com.elrivia.juku.moduledrama.events;

public class EventWatchVipAd {
}
