package org.torsarel.torsarel_api_for_irons_spellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonFormat;

import net.minecraftforge.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructuresConfigTest {
    private static final String MOD_CLASS = Torsarel_api_for_irons_spellbooks.class.getName();

    /**
     * JUnit makes a new folder for each test, so every launch starts without a config file and
     * writes the defaults.
     */
    @TempDir
    Path gameDir;

    private Config json(String file) throws Exception {
        Path path = gameDir.resolve("generated/data/irons_spellbooks/worldgen").resolve(file);
        return JsonFormat.minimalInstance().createParser().parse(Files.readString(path));
    }

    private String poolLocation() throws Exception {
        List<Config> elements = json("template_pool/pyromancer_tower/start_pool.json").get("elements");
        return elements.get(0).get("element.location");
    }

    @Test
    void startWritesTheConfigAndTheDataPackFromItsValues() throws Exception {
        StandInLauncher.launch(MOD_CLASS, gameDir);

        String toml = Files.readString(gameDir.resolve("config/SpellbooksStructures.toml"));
        assertTrue(toml.contains("catacombs_spacing = 72"), toml);
        Config catacombsSet = json("structure_set/catacombs.json");
        assertEquals(1794563212, catacombsSet.<Number>get("placement.salt").intValue());
        assertEquals(72, catacombsSet.<Number>get("placement.spacing").intValue());
        assertEquals(48, catacombsSet.<Number>get("placement.separation").intValue());
        // A single biome entry is expected as a bare JSON string, while the reload test expects
        // two entries as an array.
        assertEquals("#irons_spellbooks:has_structure/catacombs", json("structure/catacombs.json").get("biomes"));
        assertEquals("torsarel_api_for_irons_spellbooks:tower", poolLocation());
    }

    @Test
    void reloadFollowsTheEditedFileAndCorrectsOutOfRangeValues() throws Exception {
        StandInLauncher launcher = StandInLauncher.launch(MOD_CLASS, gameDir);
        Path file = gameDir.resolve("config/SpellbooksStructures.toml");
        // The replace targets must match the written defaults exactly; a mismatch leaves the file
        // unchanged, and only the later assertions fail.
        Files.writeString(file, Files.readString(file)
                .replace("citadel_spacing = 100", "citadel_spacing = 60")
                .replace("citadel_biomes = \"#minecraft:has_structure/bastion_remnant\"",
                        "citadel_biomes = \"minecraft:plains, minecraft:desert\"")
                .replace("mangrove_hut_spacing = 25", "mangrove_hut_spacing = 0"));

        launcher.reload();

        assertEquals(60, json("structure_set/citadel.json").<Number>get("placement.spacing").intValue());
        assertEquals(List.of("minecraft:plains", "minecraft:desert"), json("structure/citadel.json").get("biomes"));
        // Zero is outside the allowed range, so the value falls back to the default 25 instead of
        // reaching the data pack.
        assertEquals(25, json("structure_set/mangrove_hut.json").<Number>get("placement.spacing").intValue());
        // The corrected value is also saved back into the file.
        assertTrue(Files.readString(file).contains("mangrove_hut_spacing = 25"));
    }

    @Test
    void anotherModSetsThePyromancerTowerTemplate() throws Exception {
        // Fully qualified because the nightconfig Config import takes the short name.
        String original = org.torsarel.torsarel_api_for_irons_spellbooks.Config.pyromancerTowerNbtPath;
        try {
            API.setPyromancerTowerStructure("examplemod:my_tower");
            StandInLauncher.launch(MOD_CLASS, gameDir);
            assertEquals("examplemod:my_tower", poolLocation());
        } finally {
            API.setPyromancerTowerStructure(original);
        }
    }
}
