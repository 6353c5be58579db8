/*
 * Registers the /dmzangel command tree when Forge fires the command registration event: "info"
 * sends AngelLogic's passive text to the caller, and "reset <player>" asks AngelLogic.adminReset
 * to undo the target's character and reports the outcome.
 */
package com.elrotia.dmzangel;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DmzAngelMod.MOD_ID)
public class AngelCommand {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent e) {
        // The reset branch is offered only to sources that pass the requires check with argument
        // 2, while info has no requirement.
        e.getDispatcher().register(Commands.m_82127_("dmzangel")
                .then(Commands.m_82127_("info")
                        .executes(c -> info(c.getSource())))
                .then(Commands.m_82127_("reset")
                        .requires(s -> s.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(c -> reset(c.getSource(),
                                        EntityArgument.m_91474_(c, "player")))))
        );
    }

    private static int info(CommandSourceStack src) {
        src.m_288197_(() -> Component.m_237113_(AngelLogic.passiveText()), false);
        return 1;
    }

    private static int reset(CommandSourceStack src, ServerPlayer target) {
        boolean ok = AngelLogic.adminReset(target);
        src.m_288197_(() -> Component.m_237113_(ok
                ? "Reset " + target.m_7755_().getString() + ": they must recreate their character."
                : "Could not reset (no created character, or currently fused)."), true);
        // The 1 or 0 becomes the command's result value, so a reset that AngelLogic refuses yields
        // 0.
        return ok ? 1 : 0;
    }
}
