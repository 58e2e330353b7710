// Stand-in for Forge's ModConfig: one config file of a mod, and the spec that corrects it on each load.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.fml.loading.FMLPaths;

public class ModConfig {
    private final String modId;
    private final String fileName;
    private final Consumer<CommentedFileConfig> spec;

    /** fileName is relative to the config folder; spec reads and corrects the loaded file. */
    public ModConfig(String modId, String fileName, Consumer<CommentedFileConfig> spec) {
        this.modId = modId;
        this.fileName = fileName;
        this.spec = spec;
    }

    public String getModId() {
        return modId;
    }

    /** Reads the file from the config folder, creating it when missing, and hands it to the spec. */
    public void load() {
        Path file = FMLPaths.CONFIGDIR.get().resolve(fileName);
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            spec.accept(config);
        }
    }
}
