// Stand-in for Minecraft's EntityArgument: a player argument found by name on the source's server.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override
    public EntitySelector parse(String token) { return new EntitySelector(token); }

    /**
     * Only an exact player name matches here, whereas Minecraft's selector also accepts @
     * selectors and UUIDs.
     */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        String player = ctx.getArgument(name, EntitySelector.class).name();
        for (ServerPlayer p : ctx.getSource().m_81377_().getPlayers()) {
            if (p.m_7755_().getString().equals(player)) return p;
        }
        throw new CommandSyntaxException("No player was found");
    }
}
