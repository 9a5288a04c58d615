/*
 * Builds a command tree from the declared fields of the object a supplier returns, so an operator
 * can print each visible field and can assign a new value to non-final fields of a supported type.
 * The supplier is called once to find the class and again on every execution, so each command acts
 * on whatever instance it returns at that moment. Field reads and writes go through reflection,
 * and the lookup from field type to argument type comes from Serializable.
 */
package net.obvatra.abstractedutilities.cmd;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.obvatra.abstractedutilities.annotations.MapperAccess;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

@ApiStatus.Experimental
public final class ObjectCommandMapper {
    private ObjectCommandMapper() {}

    public static <T> void register(CommandDispatcher<CommandSourceStack> dispatcher, String modId, Supplier<T> getter) {
        Class<?> cfg = getter.get().getClass();
        MapperAccess access = cfg.getAnnotation(MapperAccess.class);
        if (access == null) return;
        // The root literal joins the mod id and the class's simple name, so mod id foo and class
        // Settings give foo::Settings.
        final LiteralArgumentBuilder<CommandSourceStack> builder = Commands.literal(modId + "::" + cfg.getSimpleName())
            .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
        for(Field field : cfg.getDeclaredFields()) {
            if(!access.value().isVisible(field)) continue;
            LiteralArgumentBuilder<CommandSourceStack> argument = Commands.literal(field.getName())
                .executes(ctx -> {
                    ctx.getSource().sendSuccess(() -> readField(field, getter.get()), true);
                    return 1;
                });
            if(!Modifier.isFinal(field.getModifiers())) {
                // Primitive names are boxed to match the map keys. An int field becomes
                // java.lang.Integer, gets an IntegerArgumentType argument named int, and its
                // parsed value is read back as Integer. Fields of unsupported types get only the
                // read command.
                String typeName = Serializable.primitiveToBoxed(field.getType().getCanonicalName());
                if (Serializable.MAP.containsKey(typeName)) {
                    var clazz = Serializable.classOrNull(typeName);
                    if (clazz != null) {
                        argument.then(Commands.argument(field.getType().getSimpleName(), Serializable.MAP.get(typeName).get())
                            .executes(ctx -> setField(ctx, field, getter.get(), ctx.getArgument(field.getType().getSimpleName(), clazz))));
                    }
                }
            }
            // This runs after the lambdas are built but before any of them can execute, so the
            // later reflective get and set calls are not blocked by private access.
            field.setAccessible(true);
            builder.then(argument);
        }
        dispatcher.register(builder);
    }

    private static @Nullable Object getField(Field f, Object instance) {
        try {
            return f.get(instance);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static Component readField(Field f, Object instance) {
        var obj = getField(f, instance);
        String string = f.getName() + " is ";
        if (obj != null) string += obj.toString();
        else  string += "unset";
        return Component.literal(string);
    }

    private static int setField(CommandContext<CommandSourceStack> ctx, Field f, Object instance, Object value) {
        CommandSourceStack stack = ctx.getSource();
        try {
            f.set(instance, value);
            stack.sendSuccess(() -> Component.literal(f.getName() + " is now " + value.toString()), true);
        } catch (IllegalAccessException e) {
            stack.sendFailure(Component.literal("Unable to set " + f.getName() + "!\n" + e.getMessage()));
        }
        return 1;
    }

}
