/*
 * Carries no data; the event is identified by its class alone.
 */
package com.elrivia.juku.moduledrama.events;

public class EventShowRewardAd {
}
