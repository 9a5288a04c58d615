/*
 * Registers an operator-only "<modId>::reload" command that runs a caller-supplied action and
 * announces the request, rejecting calls that arrive within three seconds of the last accepted
 * one.
 */
package net.obvatra.abstractedutilities.cmd;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class GenericReloadCommand {

    private GenericReloadCommand() {}

    /**
     * Time in milliseconds of the last accepted reload. It is static, so every command registered
     * through this class shares one cooldown, and the starting zero lets the first call pass.
     */
    private static long time = 0L;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, String modId, Consumer<CommandContext<CommandSourceStack>> function) {
        dispatcher.register(
            Commands.literal(modId + "::reload")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .executes(ctx -> {
                    if(System.currentTimeMillis() - time < 3000L) {
                        ctx.getSource().sendFailure(Component.literal("Too many reload requests!"));
                        return 1;
                    }
                    time = System.currentTimeMillis();
                    function.accept(ctx);
                    ctx.getSource().sendSuccess(() -> Component.literal(modId + " reload requested!"), true);
                    return 1;
                })
        );
    }

}
