/*
 * Checks the command side and the config files: the reload command's permission and three-second
 * throttle, the object mapper reading, setting and refusing fields through a supplier, the
 * FieldVisibility rules for each annotation combination, and writing, reading and deleting a JSON
 * config. Each test uses its own dispatcher and a level-2 source whose feedback goes into a list,
 * and run returns the newest entry. The config test points fabric.gameDir at a temporary folder so
 * the files land there.
 */
package net.obvatra.abstractedutilities.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.obvatra.abstractedutilities.annotations.MapperAccess;
import net.obvatra.abstractedutilities.annotations.MapperAccess.FieldVisibility;
import net.obvatra.abstractedutilities.annotations.MapperAccessible;
import net.obvatra.abstractedutilities.annotations.MapperRestricted;
import net.obvatra.abstractedutilities.config.ConfigUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.ExampleMod.ExampleConfig;

class CommandsTest {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<String> output = new ArrayList<>();
    /**
     * Level 2 is the lowest level the commands accept; every test that uses level 1 expects a
     * CommandSyntaxException.
     */
    private final CommandSourceStack operator = new CommandSourceStack(2, message -> this.output.add(message.getString()));

    /**
     * Returns the newest feedback message; when execute throws, nothing is read, so a failed
     * command never returns a stale message.
     */
    private String run(String command) throws CommandSyntaxException {
        this.dispatcher.execute(command, this.operator);
        return this.output.getLast();
    }

    /**
     * ALL makes even private and final fields reachable; only the MapperRestricted field stays
     * hidden, which the refused list relies on.
     */
    @MapperAccess(FieldVisibility.ALL)
    static class Settings {
        private int count = 1;
        /**
         * Left null so that reading it takes the "is unset" branch instead of printing a value.
         */
        Double ratio;
        public float speed;
        protected boolean on;
        String name = "a";
        /**
         * Readable but not settable: "big is 7" succeeds while "big 8" throws.
         */
        long big = 7L;
        /**
         * Final, so reading gives "fixed is 3" but setting it to 4 is refused.
         */
        final int fixed = 3;
        @MapperRestricted int hidden;
    }

    @MapperAccess
    static class Visibility {
        public int open;
        int local;
        private int closed;
        /**
         * The six fields cover every pairing of Java access with the two annotations;
         * MapperAccessible wins even when MapperRestricted is also present.
         */
        @MapperAccessible private int picked;
        @MapperRestricted @MapperAccessible public int both;
        @MapperRestricted public int restricted;
    }

    @Test
    void reloadRunsOnceWithinThreeSecondsForOperatorsOnly() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        GenericReloadCommand.register(this.dispatcher, "mod", ctx -> runs.incrementAndGet());
        // A level-1 source fails the permission check, so this attempt neither runs the callback
        // nor starts the throttle.
        assertThrows(CommandSyntaxException.class, () -> this.dispatcher.execute("mod::reload", new CommandSourceStack(1, m -> {})));
        assertEquals("mod reload requested!", run("mod::reload"));
        // The second request inside the three-second window only reports the refusal, which is why
        // the counter stays at 1.
        assertEquals("Too many reload requests!", run("mod::reload"));
        assertEquals(1, runs.get());
    }

    @Test
    void mapperReadsAndSetsFieldsOfTheCurrentInstance() throws Exception {
        // A one-element array lets the test swap the instance behind the supplier; the mapper
        // reads through it on each command, so the fresh Settings gives "count is 1" again.
        Settings[] current = {new Settings()};
        ObjectCommandMapper.register(this.dispatcher, "mod", () -> current[0]);
        assertEquals("count is 1", run("mod::Settings count"));
        assertEquals("count is now 5", run("mod::Settings count 5"));
        assertEquals(5, current[0].count);
        assertEquals("ratio is unset", run("mod::Settings ratio"));
        assertEquals("ratio is now 0.5", run("mod::Settings ratio 0.5"));
        assertEquals("speed is now 2.5", run("mod::Settings speed 2.5"));
        assertEquals("on is now true", run("mod::Settings on true"));
        assertEquals("name is now b", run("mod::Settings name b"));
        current[0] = new Settings();
        assertEquals("count is 1", run("mod::Settings count"));
        assertEquals("big is 7", run("mod::Settings big"));
        assertEquals("fixed is 3", run("mod::Settings fixed"));
        // Refused in turn: setting a long, setting a final field, a non-integer value, "yes" for a
        // boolean, and naming a restricted field even just to read it.
        for (String refused : List.of("mod::Settings big 8", "mod::Settings fixed 4", "mod::Settings count x", "mod::Settings on yes", "mod::Settings hidden")) {
            assertThrows(CommandSyntaxException.class, () -> this.dispatcher.execute(refused, this.operator), refused);
        }
        assertThrows(CommandSyntaxException.class, () -> this.dispatcher.execute("mod::Settings count", new CommandSourceStack(1, m -> {})));
        // Object declares no fields, so a command naming hashCode has nothing to match and must
        // fail.
        ObjectCommandMapper.register(this.dispatcher, "mod", Object::new);
        assertThrows(CommandSyntaxException.class, () -> this.dispatcher.execute("mod::Object hashCode", this.operator));
    }

    @Test
    void visibilityFollowsTheAnnotations() throws Exception {
        List<String> fields = List.of("open", "local", "closed", "picked", "both", "restricted");
        // Each rule widens the previous one: PUBLIC adds picked and both to open, EXCEPT_PRIVATE
        // adds local, ALL adds closed; DEFAULT keeps only the MapperAccessible fields, and
        // restricted is visible under none.
        String[] expected = {"open picked both", "open local picked both", "open local closed picked both", "picked both"};
        FieldVisibility[] rules = {FieldVisibility.PUBLIC, FieldVisibility.EXCEPT_PRIVATE, FieldVisibility.ALL, FieldVisibility.DEFAULT};
        for (int i = 0; i < rules.length; i++) {
            List<String> visible = new ArrayList<>();
            for (String name : fields) {
                if (rules[i].isVisible(Visibility.class.getDeclaredField(name))) visible.add(name);
            }
            // The rule name is the failure message, so a mismatch says which rule broke.
            assertEquals(expected[i], String.join(" ", visible), rules[i].name());
        }
    }

    @Test
    void configIsWrittenFromDefaultsAndReadBackUnlessInvalid(@TempDir Path dir) throws Exception {
        System.setProperty("fabric.gameDir", dir.toString());
        ExampleConfig defaults = new ExampleConfig(8, 1.5, true, "hello");
        Path file = dir.resolve("config/example/config.json");
        assertFalse(defaults.exists());
        // ExampleConfig does not override equals, so this proves the first refresh returns the
        // defaults object itself after writing the file.
        assertEquals(defaults, defaults.refresh());
        assertTrue(defaults.exists());
        // The file is pretty-printed with two-space indentation and one key per line.
        assertTrue(Files.readString(file).contains("\n  \"range\": 8,"));

        ConfigUtils.writeExternal(new ExampleConfig(3, 0.5, false, "hi"), file.toFile());
        ExampleConfig read = defaults.refresh();
        // Compared field by field, because a value read from the file is a new instance that would
        // never equal the defaults by identity.
        assertEquals(List.of(3, 0.5, false, "hi"), List.of(read.range, read.speed, read.enabled, read.greeting));

        // A string where an int is expected makes decoding fail, so refresh falls back to the
        // defaults object and readExternal returns an empty Optional.
        Files.writeString(file, "{\"range\": \"far\"}");
        assertEquals(defaults, defaults.refresh());
        assertTrue(ConfigUtils.readExternal(defaults, file.toFile()).isEmpty());
        // Truncated JSON that does not parse is handled the same way as a value of the wrong type.
        Files.writeString(file, "{");
        assertEquals(defaults, defaults.refresh());
        assertTrue(defaults.delete());
        assertFalse(defaults.exists());
    }
}
