// Stand-in for Minecraft's integrated server: players, one level, commands, queued tasks and ticks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import standin.Bus;

public class MinecraftServer implements Executor {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Level level = new Level(this);
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer() {
        Bus.game.post(new RegisterCommandsEvent(commands));
    }

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public List<ServerPlayer> getPlayers() { return players; }
    public Level overworld() { return level; }

    public ServerPlayer login(ServerPlayer p) {
        if (!players.contains(p)) {
            level.m_7967_(p);
            players.add(p);
        }
        Bus.game.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    /** Death and respawn: a new ServerPlayer takes the old one's place. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer p = new ServerPlayer(old.m_7755_().getString(), old.m_20148_());
        Bus.game.post(new PlayerEvent.Clone(p, old));
        level.removeEntity(old);
        level.m_7967_(p);
        players.set(players.indexOf(old), p);
        Bus.game.post(new PlayerEvent.PlayerRespawnEvent(p));
        return p;
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (ServerPlayer p : List.copyOf(players)) {
            Bus.game.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            // Only the tick counter moves here, whereas Minecraft's player tick also moves and
            // updates the player.
            p.f_19797_++;
            Bus.game.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
    }

    public int runCommand(CommandSourceStack source, String line) throws CommandSyntaxException {
        return commands.execute(line, source);
    }
}
