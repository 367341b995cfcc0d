/* Stand-in for Forge's TickEvent (host): posted at the start and end of each tick. */
package net.minecraftforge.event;

public class TickEvent {
    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
