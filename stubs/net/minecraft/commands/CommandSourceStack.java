// Stand-in for Minecraft's CommandSourceStack: who runs a command, with a permission level and an output.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Consumer<Component> output;

    public CommandSourceStack(int permissionLevel, Consumer<Component> output) {
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean hasPermission(int level) {
        return this.permissionLevel >= level;
    }

    /**
     * The broadcast flag is ignored here; Minecraft's also informs operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        this.output.accept(message.get());
    }

    public void sendFailure(Component message) {
        this.output.accept(message);
    }
}
