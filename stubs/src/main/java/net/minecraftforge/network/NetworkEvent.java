// Stand-in for Forge's NetworkEvent: the context of a packet received on the integrated server.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** A packet sent by the local player arrives from its player on the integrated server. */
        public static Supplier<Context> fromClient() {
            Minecraft mc = Minecraft.m_91087_();
            ServerPlayer sender = mc.m_91092_().getPlayers().stream()
                    .filter(p -> p.m_20148_().equals(mc.f_91074_.m_20148_())).findFirst().orElse(null);
            Context ctx = new Context(sender);
            return () -> ctx;
        }

        public ServerPlayer getSender() { return sender; }
        /**
         * The flag is ignored here; Forge records it on the context.
         */
        public void setPacketHandled(boolean handled) {}

        /** Already on the one game thread: the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }
    }
}
