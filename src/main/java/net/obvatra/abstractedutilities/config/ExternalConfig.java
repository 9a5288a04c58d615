/*
 * Lets a config object persist itself as JSON under the loader's config directory, using its own
 * codec. refresh loads the file when it can and writes the current values out as defaults when the
 * file is missing. In the remaining cases it keeps the current object.
 */
package net.obvatra.abstractedutilities.config;

import com.mojang.serialization.Codec;

import java.io.File;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;
import net.obvatra.abstractedutilities.impl.entry.AUEntry;

import org.jetbrains.annotations.NotNull;

public interface ExternalConfig<T extends ExternalConfig<T>> {

	@NotNull T getSelf();
	@NotNull Codec<T> getCodec();
	@NotNull Identifier getPath();

	default T refresh() {
		File file = toFile();
		// A file that is readable but fails to parse is neither rewritten nor replaced, and the
		// current object is returned.
		if(file.canRead()) {
			Optional<T> opt = ConfigUtils.readExternal(getSelf(), file);
			if(opt.isPresent()) {
				return opt.get();
			}
		} else if(!file.exists()) {
			File parent = file.getParentFile();
			parent.mkdirs();
			if(parent.canWrite()) {
				ConfigUtils.writeExternal(getSelf(), file);
			} else {
				AUEntry.getLogger().error(parent.getPath() + " is not writable! does the user/app have writing permission?");
			}
		} else {
			AUEntry.getLogger().error(file.getPath() + " is not readable! does the user/app have reading permission?");
		}
		return getSelf();
	}

	default boolean exists() {
		return toFile().exists();
	}

	default boolean delete() {
		return toFile().delete();
	}

	default void deleteOnExit() {
		toFile().deleteOnExit();
	}

	/**
	 * An identifier mymod:client/settings resolves to mymod/client/settings.json inside the config
	 * directory.
	 */
	default File toFile() {
		return FabricLoader.getInstance().getConfigDir().resolve(getPath().getNamespace()).resolve(getPath().getPath() + ".json").toFile();
	}

}
