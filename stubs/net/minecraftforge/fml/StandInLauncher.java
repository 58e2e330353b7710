// Stand-in for Forge's mod loader: constructs one @Mod class, loads its configs and posts the config events.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public class StandInLauncher {
    private final FMLJavaModLoadingContext context;

    private StandInLauncher(FMLJavaModLoadingContext context) {
        this.context = context;
    }

    /** Arguments: the @Mod class's name, then the game folder (default run). A line on standard input reloads the config. */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: StandInLauncher <@Mod class> [game folder]");
            System.exit(2);
        }
        StandInLauncher launcher;
        try {
            launcher = launch(args[0], Path.of(args.length > 1 ? args[1] : "run"));
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (in.readLine() != null) {
            launcher.reload();
        }
    }

    /** Checks the class against META-INF/mods.toml, constructs it, loads its configs and posts Loading. */
    public static StandInLauncher launch(String className, Path gameDir) throws Exception {
        Class<?> modClass;
        try {
            modClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No class " + className);
        }
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(className + " is not a mod: it has no @Mod annotation");
        }
        if (!listedModIds().contains(mod.value())) {
            throw new IllegalArgumentException("Mod " + mod.value() + " is not listed in META-INF/mods.toml");
        }
        FMLPaths.setup(gameDir);
        StandInLauncher launcher = new StandInLauncher(FMLJavaModLoadingContext.begin());
        modClass.getConstructor().newInstance();
        launcher.loadConfigs(ModConfigEvent.Loading::new);
        return launcher;
    }

    /** Reads each config file again and posts Reloading, as Forge does when a file changes. */
    public void reload() {
        // Every registered config is read and announced again, even unchanged ones, whereas Forge
        // reloads only the file its watcher saw change.
        loadConfigs(ModConfigEvent.Reloading::new);
    }

    private void loadConfigs(Function<ModConfig, ModConfigEvent> event) {
        for (ModConfig config : context.getConfigs()) {
            config.load();
            context.getModEventBus().post(event.apply(config));
        }
    }

    private static List<String> listedModIds() {
        URL manifest = StandInLauncher.class.getClassLoader().getResource("META-INF/mods.toml");
        if (manifest == null) {
            throw new IllegalArgumentException("No META-INF/mods.toml on the classpath");
        }
        List<Config> mods = new TomlParser().parse(manifest).get("mods");
        return mods.stream().map(m -> m.<String>get("modId")).toList();
    }
}
