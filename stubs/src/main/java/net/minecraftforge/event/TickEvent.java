// Stand-in for Forge's TickEvent: the start and end of a player's or the client's tick.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Phase phase;
    public final LogicalSide side;

    protected TickEvent(Phase phase, LogicalSide side) {
        this.phase = phase;
        this.side = side;
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            // The side comes from the player's class here, whereas Forge checks whether the
            // player's level is client-side.
            super(phase, player instanceof ServerPlayer ? LogicalSide.SERVER : LogicalSide.CLIENT);
            this.player = player;
        }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase, LogicalSide.CLIENT);
        }
    }
}
