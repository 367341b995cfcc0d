/* Stand-in for Forge's NetworkEvent (host): the context a received message is handled in. */
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;

        // The stand-in receives on the client's own thread, so the work runs at once
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
