/*
 * Pairs one of three command kinds with an optional drama entry; the kind is fixed at construction
 * while the entry is attached afterwards.
 */
package com.elrivia.juku.moduledrama.events;

import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;

public class EventEntryCommand {
    public enum Command{
        CHOOSE_EPISODE,
        SHARE,
        COMMENT
    }

    private Command command;
    /**
     * Null until setEntry is called.
     */
    private DramaEntry entry;

    public EventEntryCommand(Command command) {
        this.command = command;
    }

    public Command getCommand() {
        return command;
    }

    public DramaEntry getEntry() {
        return entry;
    }

    public void setEntry(DramaEntry entry) {
        this.entry = entry;
    }
}
