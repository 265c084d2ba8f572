/*
 * Marker event with no data, posted on EventBus to ask for the comment panel to be closed.
 */
package com.elrivia.juku.moduledrama.events;

public class EventCloseCommentFragment {
}
