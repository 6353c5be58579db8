// Stand-in for Minecraft's CommandSourceStack: who runs a command, with a permission level and its replies.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permission;
    private final List<String> replies = new ArrayList<>();

    public CommandSourceStack(MinecraftServer server, int permission) {
        this.server = server;
        this.permission = permission;
    }

    public MinecraftServer m_81377_() { return server; }
    public boolean m_6761_(int level) { return permission >= level; }
    public List<String> replies() { return replies; }

    /**
     * The broadcast flag is ignored in this stub, whereas Minecraft also informs operators when it
     * is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        String text = message.get().getString();
        replies.add(text);
        System.out.println(text);
    }
}
