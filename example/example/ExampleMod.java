// Example consumer mod: plays the host's part (starts the loader, builds the data fixers and the block state
// definitions), then runs each line of standard input as an operator's command.
package example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.DataFixerBuilder;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.resources.model.BlockStateDefinitions;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.Identifier;
import net.minecraft.util.datafix.DataFixers;
import net.minecraft.util.filefix.FileFixerUpper;
import net.minecraft.world.level.block.Block;
import net.obvatra.abstractedutilities.annotations.MapperAccess;
import net.obvatra.abstractedutilities.client.event.BlockStateDefinitionsEvent;
import net.obvatra.abstractedutilities.cmd.GenericReloadCommand;
import net.obvatra.abstractedutilities.cmd.ObjectCommandMapper;
import net.obvatra.abstractedutilities.config.ExternalConfig;
import net.obvatra.abstractedutilities.event.DataFixersEvent;

/**
 * Registers the two event listeners before anything fires them, then starts the loader, builds the
 * fixers and resolves FRAME so both listeners get a chance to run, and only then reads commands.
 */
public final class ExampleMod {
    /**
     * The same identifier is the key the INIT listener stores a definition under and the key the
     * mapper lookup checks afterwards.
     */
    private static final Identifier FRAME = Identifier.fromNamespaceAndPath("example", "frame");
    /**
     * Holds the current settings; refresh can hand back a different instance, so every reader goes
     * through this field instead of keeping its own reference.
     */
    private static ExampleConfig config = new ExampleConfig(8, 1.5, true, "hello");

    public static void main(String[] args) throws Exception {
        // The AFTER listener receives the very builders handed to DataFixers.addFixers below and
        // runs after the vanilla fixes are in, so the printed list shows what exists at that
        // point.
        DataFixersEvent.AFTER.register((dataUpper, fileUpper) -> System.out.println("Data fixers so far: " + dataUpper.getFixes()));
        // Each INIT listener writes into one shared map, and a later put under the same key
        // replaces an earlier one.
        BlockStateDefinitionsEvent.INIT.register(definitions -> definitions.put(FRAME, new Block().getStateDefinition()));
        FabricLoader.main(args);

        // Fresh builders are enough here; the call exists to fire DataFixersEvent.AFTER with them.
        DataFixers.addFixers(new DataFixerBuilder(), new FileFixerUpper.Builder());
        // The mapper answers null for an identifier with no definition, so this prints true only
        // if the INIT listener stored FRAME.
        System.out.println(FRAME + " has a definition: " + (BlockStateDefinitions.definitionLocationToBlockStateMapper().apply(FRAME) != null));
        // The result must be assigned back: refresh writes the defaults when the file is missing
        // and returns this same object when the file is missing or invalid, but a new instance
        // built from the file otherwise.
        config = config.refresh();

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Answers "example::reload" for permission level 2 and above, and runs the callback at
        // most once per three seconds; the lambda reassigns the field so later commands see the
        // reloaded values.
        GenericReloadCommand.register(dispatcher, "example", ctx -> config = config.refresh());
        // The supplier is called for each command, so after a reload "example::ExampleConfig
        // range" reads and writes the new instance.
        ObjectCommandMapper.register(dispatcher, "example", () -> config);
        // Level 4 passes the operator check of both commands; every feedback message goes to
        // standard output.
        CommandSourceStack operator = new CommandSourceStack(4, message -> System.out.println(message.getString()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // readLine returns null at end of input, which is the only way out of the loop.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                dispatcher.execute(line, operator);
            } catch (CommandSyntaxException e) {
                // Unknown commands, refused fields and values that fail to parse arrive here and
                // are printed, so one bad line does not stop the loop.
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * PUBLIC exposes public fields and any field marked MapperAccessible, minus fields marked only
     * MapperRestricted, so all four fields below can be read and set by command.
     */
    @MapperAccess(MapperAccess.FieldVisibility.PUBLIC)
    public static final class ExampleConfig implements ExternalConfig<ExampleConfig> {
        /**
         * The field names become the JSON keys, and the group order must match the constructor's
         * parameter order, because apply passes the decoded values positionally to
         * ExampleConfig::new.
         */
        private static final Codec<ExampleConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("range").forGetter(c -> c.range),
                Codec.DOUBLE.fieldOf("speed").forGetter(c -> c.speed),
                Codec.BOOL.fieldOf("enabled").forGetter(c -> c.enabled),
                Codec.STRING.fieldOf("greeting").forGetter(c -> c.greeting)
        ).apply(instance, ExampleConfig::new));

        /**
         * The fields stay non-final because the mapper refuses to set a final field.
         */
        public int range;
        public double speed;
        public boolean enabled;
        public String greeting;

        public ExampleConfig(int range, double speed, boolean enabled, String greeting) {
            this.range = range;
            this.speed = speed;
            this.enabled = enabled;
            this.greeting = greeting;
        }

        @Override
        public ExampleConfig getSelf() {
            return this;
        }

        @Override
        public Codec<ExampleConfig> getCodec() {
            return CODEC;
        }

        @Override
        public Identifier getPath() {
            // Resolves under the game directory to config/example/config.json: the namespace
            // becomes the folder and the path the file name with a .json suffix.
            return Identifier.fromNamespaceAndPath("example", "config");
        }
    }
}
