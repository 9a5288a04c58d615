// Stand-in for Fabric Loader: the host's start, which loads each fabric.mod.json on the classpath, applies mixin handlers and runs game tests.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.gametest.v1.CustomTestMethodInvoker;
import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<Class<?>> mixins = new ArrayList<>();
    private final List<String> gameTests = new ArrayList<>();
    private boolean loaded;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the host: loads the mods, then with the argument gametest runs their game tests and exits non-zero when one failed.
     */
    public static void main(String[] args) throws Exception {
        INSTANCE.load();
        if (Arrays.asList(args).contains("gametest")) {
            System.exit(INSTANCE.runGameTests() == 0 ? 0 : 1);
        }
    }

    /**
     * The game directory is the working directory unless the system property fabric.gameDir names another.
     */
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.gameDir", ".")).resolve("config");
    }

    public synchronized void load() throws IOException, ReflectiveOperationException {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        // The host fills its own registries before any mod starts.
        Attributes.SCALE.value();
        List<ModInitializer> initializers = new ArrayList<>();
        for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = read(url.openStream());
            JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
            for (String name : strings(entrypoints, "main")) {
                // Each entrypoint must be a plain class name; Fabric also accepts objects with an
                // adapter and field or method references.
                initializers.add((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance());
            }
            this.gameTests.addAll(strings(entrypoints, "fabric-gametest"));
            for (String config : strings(mod, "mixins")) {
                JsonObject mixinConfig = read(getClass().getClassLoader().getResourceAsStream(config));
                String pkg = mixinConfig.get("package").getAsString();
                // Common and client mixins are both loaded in any environment, while Fabric
                // applies client mixins only on the client.
                for (String mixin : strings(mixinConfig, "mixins", "client")) {
                    this.mixins.add(Class.forName(pkg + "." + mixin));
                }
            }
        }
        for (ModInitializer initializer : initializers) {
            initializer.onInitialize();
        }
    }

    /**
     * Calls each @Inject handler of the loaded mixins that targets this method of the class at this point, with the handler's arguments.
     */
    public void inject(Class<?> target, String method, String at, Object... args) {
        // Mixin weaves @Inject handlers into the target's bytecode; here nothing is woven, and a
        // handler runs only when host code calls inject, as a static method given exactly these
        // arguments.
        for (Class<?> mixin : this.mixins) {
            if (!mixinTargets(mixin).contains(target.getName())) {
                continue;
            }
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                // Only the first @At is read, and targets match by bare method name with owner and
                // descriptor stripped, so every overload matches, unlike Mixin's descriptor
                // matching.
                if (inject != null && inject.at()[0].value().equals(at)
                        && Arrays.stream(inject.method()).anyMatch(m -> m.replaceAll("^L[^;]*;|\\(.*", "").equals(method))) {
                    try {
                        handler.setAccessible(true);
                        handler.invoke(null, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Mixin handler " + handler + " failed", e);
                    }
                }
            }
        }
    }

    /**
     * Runs every @GameTest method of the fabric-gametest entrypoints on a fresh level, prints each result and returns how many failed.
     */
    public int runGameTests() throws ReflectiveOperationException {
        int passed = 0;
        int failed = 0;
        for (String name : this.gameTests) {
            Object test = Class.forName(name).getDeclaredConstructor().newInstance();
            for (Method method : test.getClass().getDeclaredMethods()) {
                if (!method.isAnnotationPresent(GameTest.class)) {
                    continue;
                }
                // Each test method runs once, on a fresh level; it passes only if the helper
                // reports success as soon as the method returns, with no ticks waited as
                // Minecraft's test runner does.
                GameTestHelper helper = new GameTestHelper(new ServerLevel());
                String reason = null;
                try {
                    if (test instanceof CustomTestMethodInvoker invoker) {
                        invoker.invokeTestMethod(helper, method);
                    } else {
                        method.invoke(test, helper);
                    }
                } catch (InvocationTargetException e) {
                    reason = String.valueOf(e.getCause());
                } catch (ReflectiveOperationException | RuntimeException e) {
                    reason = String.valueOf(e);
                }
                if (reason == null && !helper.hasSucceeded()) {
                    reason = "the test did not succeed";
                }
                String id = test.getClass().getSimpleName() + "." + method.getName();
                System.out.println(reason == null ? "PASSED " + id : "FAILED " + id + ": " + reason);
                if (reason == null) {
                    passed++;
                } else {
                    failed++;
                }
            }
        }
        System.out.println("Game tests: " + passed + " passed, " + failed + " failed");
        return failed;
    }

    @SuppressWarnings("unchecked")
    private static List<String> mixinTargets(Class<?> mixin) {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                // Only the value list of class literals is read; Mixin also accepts targets named
                // as strings.
                return ((List<Type>) annotation.values.get(1)).stream().map(Type::getClassName).toList();
            }
        }
        return List.of();
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static List<String> strings(JsonObject object, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            if (object.has(key)) {
                for (JsonElement element : object.getAsJsonArray(key)) {
                    values.add(element.getAsString());
                }
            }
        }
        return values;
    }
}
