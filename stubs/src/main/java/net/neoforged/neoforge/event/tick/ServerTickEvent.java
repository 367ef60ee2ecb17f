// Stand-in for NeoForge 21.1: the events NeoForge posts on the game bus each server tick.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {

    /** Posted once a tick, after the levels have ticked. */
    public static class Post extends ServerTickEvent {
    }
}
