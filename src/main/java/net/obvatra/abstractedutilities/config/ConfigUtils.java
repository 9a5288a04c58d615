package net.obvatra.abstractedutilities.config;

import com.google.gson.FormattingStyle;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Optional;

import net.obvatra.abstractedutilities.impl.entry.AUEntry;

public final class ConfigUtils {

	/**
	 * Empty on an I/O failure, on malformed JSON or when the codec rejects the parsed JSON. The
	 * reader uses the platform default charset.
	 */
	public static <T> Optional<T> readExternal(Codec<T> codec, File file) {
		try (var is = new FileInputStream(file)) { //Using try because of circumstances that do not only include "file not found"
			return codec.parse(JsonOps.INSTANCE, JsonParser.parseReader(new InputStreamReader(is))).result();
		} catch (IOException | JsonParseException e) {
			AUEntry.getLogger().error("Failed reading! Reason: " + e.getLocalizedMessage());
			return Optional.empty();
		}
	}

	/**
	 * Only the codec of value is used, and its current data is not merged into the result.
	 */
	public static <T extends ExternalConfig<T>> Optional<T> readExternal(T value, File file) {
		return readExternal(value.getCodec(), file);
	}

	public static <T extends ExternalConfig<T>> void writeExternal(T value, File file) {
		Gson js = new Gson();
		// FileWriter truncates any existing file before writing.
		try (var jw = js.newJsonWriter(new FileWriter(file))) {
			jw.setFormattingStyle(FormattingStyle.PRETTY);
			// Encoding must succeed: an empty result makes get() throw, and only IOException is
			// handled here.
			js.toJson(value.getCodec().encodeStart(JsonOps.INSTANCE, value).result().get(), jw);
			jw.flush();
		} catch(IOException e) {
			AUEntry.getLogger().error("Error writing! Reason: " + e.getLocalizedMessage());
		}
	}

	private ConfigUtils() {}

}
