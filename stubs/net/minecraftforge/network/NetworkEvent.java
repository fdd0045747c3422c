// Stand-in for Forge's NetworkEvent: the context a packet is handled in.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean handled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * Runs the task at once on the calling thread, unlike Forge, which schedules it on the
         * main thread and returns a future.
         */
        public void enqueueWork(Runnable task) {
            task.run();
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }
    }
}
