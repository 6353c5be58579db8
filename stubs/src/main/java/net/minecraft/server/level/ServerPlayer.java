// Stand-in for Minecraft's ServerPlayer: a player on the server, keeping and printing the chat it receives.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<String> chat = new ArrayList<>();

    public ServerPlayer(String name, UUID uuid) {
        super(name, uuid);
    }

    /**
     * Printed here; Minecraft sends a packet.
     */
    public void m_213846_(Component message) {
        chat.add(message.getString());
        System.out.println("[" + m_7755_().getString() + "] " + message.getString());
    }

    public List<String> chat() { return chat; }
}
