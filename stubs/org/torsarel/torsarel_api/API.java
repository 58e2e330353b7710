// Stand-in for the torsarel_api library (not served by any registry here): config files, their values
// and the generated data pack.
package org.torsarel.torsarel_api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.torsarel.torsarel_api.data.ConfigParam;

public class API {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<String, Object> VALUES = new HashMap<>();

    /** Registers the config file config/<name>.toml, whose options are read as "modId:option". */
    public static void createConfig(String modId, String name, Map<String, ConfigParam> params) {
        FMLJavaModLoadingContext.get().registerConfig(new ModConfig(modId, name + ".toml", file -> correct(modId, params, file)));
    }

    /** Writes missing options with their defaults, replaces invalid ones, and keeps the values. */
    private static void correct(String modId, Map<String, ConfigParam> params, CommentedFileConfig file) {
        boolean changed = false;
        for (Map.Entry<String, ConfigParam> entry : params.entrySet()) {
            String key = entry.getKey();
            ConfigParam param = entry.getValue();
            Object value = file.get(key);
            if (value == null) {
                file.set(key, param.defaultValue());
                file.setComment(key, param.min() == null ? param.comment()
                        : param.comment() + "\nRange: " + param.min() + " ~ " + param.max());
                changed = true;
            } else if (!isValid(param, value)) {
                LOGGER.warn("Incorrect value {} for {} in {}, correcting to {}", value, key, modId, param.defaultValue());
                file.set(key, param.defaultValue());
                changed = true;
            }
            VALUES.put(modId + ":" + key, file.get(key));
        }
        if (changed) {
            file.save();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean isValid(ConfigParam param, Object value) {
        if (!param.type().isInstance(value)) {
            return false;
        }
        return param.min() == null
                || ((Comparable) param.min()).compareTo(value) <= 0 && ((Comparable) param.max()).compareTo(value) >= 0;
    }

    /** The current value of "modId:option". */
    public static Object getValue(String key) {
        return VALUES.get(key);
    }

    /** A JSON value for "biomes": one entry as a string, several as an array; blank entries left out. */
    public static String getBiomesAsLine(List<String> biomes) {
        List<String> quoted = biomes.stream().map(String::trim).filter(b -> !b.isEmpty())
                .map(b -> "\"" + b.replace("\\", "\\\\").replace("\"", "\\\"") + "\"").toList();
        return quoted.size() == 1 ? quoted.get(0) : quoted.stream().collect(Collectors.joining(", ", "[", "]"));
    }

    /** Writes content to generated/data/<namespace>/<path>/<fileName> in the game folder. */
    public static void registerResourcePackData(String namespace, String path, String fileName, String content) {
        Path file = FMLPaths.GAMEDIR.get().resolve("generated/data").resolve(namespace).resolve(path).resolve(fileName);
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
