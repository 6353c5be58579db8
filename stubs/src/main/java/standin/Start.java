// Stand-in for the game's launcher: loads the mod in run/, logs Dev in and runs typed console commands.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.UUID;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class Start {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = Loader.load(Path.of("run"));
        ServerPlayer dev = new ServerPlayer("Dev", UUID.randomUUID());
        StatsProvider.get(StatsCapability.INSTANCE, dev).orElseThrow().getStatus().setHasCreatedCharacter(true);
        server.login(dev);
        CommandSourceStack console = new CommandSourceStack(server, 4);
        System.out.println("Dev is logged in. Type a command, e.g. /dmzangel info");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                server.runCommand(console, line.trim());
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
            // The server advances one tick per typed command, not continuously as the game's
            // server does.
            server.tick();
        }
    }

    private Start() {}
}
