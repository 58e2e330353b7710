/*
 * Keeps world-generation settings for nine structures of the irons_spellbooks namespace in static
 * fields, lets a config backend edit them, and turns them into JSON data registered through the
 * torsarel_api library. createConfig declares each option with a default and limits. updateConfig
 * later reads every option back by key, overwrites the matching fields, and then calls
 * registerStructures. registerStructures fills JSON text blocks with the current field values
 * through String.format. It registers a structure file and a structure-set file for each
 * structure, plus a template-pool file for the pyromancer tower. The static fields are the only
 * state the three methods share, so registerStructures publishes whatever the fields hold at the
 * moment it runs.
 */
package org.torsarel.torsarel_api_for_irons_spellbooks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.torsarel.torsarel_api.API;
import org.torsarel.torsarel_api.LoaderCompat;
import org.torsarel.torsarel_api.data.ConfigParam;

/**
 * Holds no instance state: every field and method is static, so values set by updateConfig are
 * seen by every caller through this class and are overwritten on each later call.
 */
public class Config {

    /**
     * Passed as the first argument of every registerResourcePackData call. The file names used
     * there, such as catacombs.json, match the ids like irons_spellbooks:catacombs that each
     * structure-set JSON lists.
     */
    public static final String ORIGINAL_MODID = "irons_spellbooks";

    // Ancient Battleground
    public static List<String> ancientBattlegroundBiomes = new ArrayList<>();
    /**
     * The integer initial values here equal the defaults declared in createConfig, so code reading
     * them before updateConfig sees the same numbers an untouched config would give. The biome
     * list above stays empty until updateConfig splits the configured string. A default changed in
     * one place has to be changed in the other to keep them equal.
     */
    public static int ancientBattlegroundSpacing = 35;
    /**
     * Fed into the separation placeholder of the structure-set JSON, where the format arguments
     * put salt first, spacing second and separation third.
     */
    public static int ancientBattlegroundSeparation = 12;
    /**
     * Any int is accepted as a salt, since its config range is Integer.MIN_VALUE to
     * Integer.MAX_VALUE. %d prints a negative salt with a leading minus sign, which is still a
     * valid JSON number.
     */
    public static int ancientBattlegroundSalt = 1111569999;
    /**
     * Has no config option, so updateConfig never changes it. registerStructures writes it between
     * quotes as the location of a template-pool element, so it must not contain a double quote or
     * backslash.
     */
    public static String ancientBattlegroundNbtPath = "irons_spellbooks:battleground/origin";

    // Catacombs
    public static List<String> catacombsBiomes = new ArrayList<>();
    public static int catacombsSpacing = 72;
    public static int catacombsSeparation = 48;
    public static int catacombsSalt = 1794563212;
    public static String catacombsNbtPath = "irons_spellbooks:catacombs/catacombs_origin";

    // Citadel
    public static List<String> citadelBiomes = new ArrayList<>();
    /**
     * The citadel has the largest default spacing and separation of the nine, 100 and 80 chunks.
     */
    public static int citadelSpacing = 100;
    public static int citadelSeparation = 80;
    public static int citadelSalt = 199995600;
    public static String citadelNbtPath = "irons_spellbooks:citadel/start_pool";

    // Evoker Fort
    public static List<String> evokerFortBiomes = new ArrayList<>();
    public static int evokerFortSpacing = 85;
    public static int evokerFortSeparation = 50;
    public static int evokerFortSalt = 684512;
    public static String evokerFortNbtPath = "irons_spellbooks:evoker_fort/tower";

    // Ice Spider Den
    public static List<String> iceSpiderDenBiomes = new ArrayList<>();
    public static int iceSpiderDenSpacing = 85;
    public static int iceSpiderDenSeparation = 50;
    public static int iceSpiderDenSalt = 126346;
    public static String iceSpiderDenNbtPath = "irons_spellbooks:ice_spider_den/fort";

    // Impaled Icebreaker
    public static List<String> impaledIcebreakerBiomes = new ArrayList<>();
    public static int impaledIcebreakerSpacing = 75;
    public static int impaledIcebreakerSeparation = 50;
    public static int impaledIcebreakerSalt = 87959402;
    public static String impaledIcebreakerNbtPath = "irons_spellbooks:impaled_icebreaker";

    // Mangrove Hut
    public static List<String> mangroveHutBiomes = new ArrayList<>();
    /**
     * The mangrove hut has the smallest default spacing and separation of the nine, 25 and 18
     * chunks.
     */
    public static int mangroveHutSpacing = 25;
    public static int mangroveHutSeparation = 18;
    public static int mangroveHutSalt = 169476080;
    public static String mangroveHutNbtPath = "irons_spellbooks:mangrove_hut";

    // Mountain Tower
    public static List<String> mountainTowerBiomes = new ArrayList<>();
    public static int mountainTowerSpacing = 45;
    public static int mountainTowerSeparation = 33;
    public static int mountainTowerSalt = 194767080;
    public static String mountainTowerNbtPath = "irons_spellbooks:mountain_tower";

    // Pyromancer Tower
    public static List<String> pyromancerTowerBiomes = new ArrayList<>();
    public static int pyromancerTowerSpacing = 85;
    public static int pyromancerTowerSeparation = 50;
    public static int pyromancerTowerSalt = 1512684;
    /**
     * Unlike the other eight paths, this one lies in the torsarel_api_for_irons_spellbooks
     * namespace. It is written into the pyromancer template pool, the template pool that
     * registerStructures registers.
     */
    public static String pyromancerTowerNbtPath = "torsarel_api_for_irons_spellbooks:tower";


    /**
     * Declares every option with its description, default and limits, then hands them to the
     * config backend under the id torsarel_api_for_irons_spellbooks. updateConfig reads them back
     * by the same names, so a key renamed here must be renamed there too.
     */
    public static void createConfig(){
        // LinkedHashMap keeps insertion order, so the options reach API.createConfig grouped by
        // structure in the order they are put below, not in hash order.
        Map<String, ConfigParam> params = new LinkedHashMap<>();

        // Biome options are plain strings with null limits. The default is a single tag, marked by
        // its leading #, and further entries go in comma-separated because updateConfig splits on
        // commas.
        params.put("ancient_battleground_biomes", new ConfigParam(String.class, "Biomes for Ancient Battleground (comma-separated)", "#minecraft:has_structure/bastion_remnant", null, null));
        // Spacing and separation accept 1 to 500 chunks; the default here, 35, equals the initial
        // value of ancientBattlegroundSpacing.
        params.put("ancient_battleground_spacing", new ConfigParam(Integer.class, "Average distance between Ancient Battleground spawns (chunks)", 35, 1, 500));
        params.put("ancient_battleground_separation", new ConfigParam(Integer.class, "Minimum distance between Ancient Battleground spawns (chunks)", 12, 1, 500));
        // Salt limits span the whole int range, so any integer the backend stores passes the
        // bounds.
        params.put("ancient_battleground_salt", new ConfigParam(Integer.class, "Salt for Ancient Battleground generation", 1111569999, Integer.MIN_VALUE, Integer.MAX_VALUE));

        // From here on, each structure's default biome string is a has_structure tag in the
        // irons_spellbooks namespace named after the structure. The citadel, just below, is the
        // exception: it reuses the same minecraft bastion_remnant tag as the Ancient Battleground.
        params.put("catacombs_biomes", new ConfigParam(String.class, "Biomes for Catacombs (comma-separated)", "#irons_spellbooks:has_structure/catacombs", null, null));
        params.put("catacombs_spacing", new ConfigParam(Integer.class, "Average distance between Catacombs spawns (chunks)", 72, 1, 500));
        params.put("catacombs_separation", new ConfigParam(Integer.class, "Minimum distance between Catacombs spawns (chunks)", 48, 1, 500));
        params.put("catacombs_salt", new ConfigParam(Integer.class, "Salt for Catacombs generation", 1794563212, Integer.MIN_VALUE, Integer.MAX_VALUE));

        params.put("citadel_biomes", new ConfigParam(String.class, "Biomes for Citadel (comma-separated)", "#minecraft:has_structure/bastion_remnant", null, null));
        params.put("citadel_spacing", new ConfigParam(Integer.class, "Average distance between Citadel spawns (chunks)", 100, 1, 500));
        params.put("citadel_separation", new ConfigParam(Integer.class, "Minimum distance between Citadel spawns (chunks)", 80, 1, 500));
        params.put("citadel_salt", new ConfigParam(Integer.class, "Salt for Citadel generation", 199995600, Integer.MIN_VALUE, Integer.MAX_VALUE));

        params.put("evoker_fort_biomes", new ConfigParam(String.class, "Biomes for Evoker Fort (comma-separated)", "#irons_spellbooks:has_structure/evoker_fort", null, null));
        params.put("evoker_fort_spacing", new ConfigParam(Integer.class, "Average distance between Evoker Fort spawns (chunks)", 85, 1, 500));
        params.put("evoker_fort_separation", new ConfigParam(Integer.class, "Minimum distance between Evoker Fort spawns (chunks)", 50, 1, 500));
        params.put("evoker_fort_salt", new ConfigParam(Integer.class, "Salt for Evoker Fort generation", 684512, Integer.MIN_VALUE, Integer.MAX_VALUE));

        params.put("ice_spider_den_biomes", new ConfigParam(String.class, "Biomes for Ice Spider Den (comma-separated)", "#irons_spellbooks:has_structure/ice_spider_den", null, null));
        params.put("ice_spider_den_spacing", new ConfigParam(Integer.class, "Average distance between Ice Spider Den spawns (chunks)", 85, 1, 500));
        params.put("ice_spider_den_separation", new ConfigParam(Integer.class, "Minimum distance between Ice Spider Den spawns (chunks)", 50, 1, 500));
        params.put("ice_spider_den_salt", new ConfigParam(Integer.class, "Salt for Ice Spider Den generation", 126346, Integer.MIN_VALUE, Integer.MAX_VALUE));

        params.put("impaled_icebreaker_biomes", new ConfigParam(String.class, "Biomes for Impaled Icebreaker (comma-separated)", "#irons_spellbooks:has_structure/impaled_icebreaker", null, null));
        params.put("impaled_icebreaker_spacing", new ConfigParam(Integer.class, "Average distance between Impaled Icebreaker spawns (chunks)", 75, 1, 500));
        params.put("impaled_icebreaker_separation", new ConfigParam(Integer.class, "Minimum distance between Impaled Icebreaker spawns (chunks)", 50, 1, 500));
        params.put("impaled_icebreaker_salt", new ConfigParam(Integer.class, "Salt for Impaled Icebreaker generation", 87959402, Integer.MIN_VALUE, Integer.MAX_VALUE));

        params.put("mangrove_hut_biomes", new ConfigParam(String.class, "Biomes for Mangrove Hut (comma-separated)", "#irons_spellbooks:has_structure/mangrove_hut", null, null));
        params.put("mangrove_hut_spacing", new ConfigParam(Integer.class, "Average distance between Mangrove Hut spawns (chunks)", 25, 1, 500));
        params.put("mangrove_hut_separation", new ConfigParam(Integer.class, "Minimum distance between Mangrove Hut spawns (chunks)", 18, 1, 500));
        params.put("mangrove_hut_salt", new ConfigParam(Integer.class, "Salt for Mangrove Hut generation", 169476080, Integer.MIN_VALUE, Integer.MAX_VALUE));

        params.put("mountain_tower_biomes", new ConfigParam(String.class, "Biomes for Mountain Tower (comma-separated)", "#irons_spellbooks:has_structure/mountain_tower", null, null));
        params.put("mountain_tower_spacing", new ConfigParam(Integer.class, "Average distance between Mountain Tower spawns (chunks)", 45, 1, 500));
        params.put("mountain_tower_separation", new ConfigParam(Integer.class, "Minimum distance between Mountain Tower spawns (chunks)", 33, 1, 500));
        params.put("mountain_tower_salt", new ConfigParam(Integer.class, "Salt for Mountain Tower generation", 194767080, Integer.MIN_VALUE, Integer.MAX_VALUE));

        params.put("pyromancer_tower_biomes", new ConfigParam(String.class, "Biomes for Pyromancer Tower (comma-separated)", "#irons_spellbooks:has_structure/pyromancer_tower", null, null));
        params.put("pyromancer_tower_spacing", new ConfigParam(Integer.class, "Average distance between Pyromancer Tower spawns (chunks)", 85, 1, 500));
        params.put("pyromancer_tower_separation", new ConfigParam(Integer.class, "Minimum distance between Pyromancer Tower spawns (chunks)", 50, 1, 500));
        // The last option declared. Each of the nine structures has the same four keys: biomes,
        // spacing, separation and salt. updateConfig reads exactly those 36 keys back.
        params.put("pyromancer_tower_salt", new ConfigParam(Integer.class, "Salt for Pyromancer Tower generation", 1512684, Integer.MIN_VALUE, Integer.MAX_VALUE));

        // The id given here matches the prefix of every key in updateConfig,
        // "torsarel_api_for_irons_spellbooks:" followed by the option name.
        API.createConfig("torsarel_api_for_irons_spellbooks", "SpellbooksStructures", params);
    }

    /**
     * Reads each option back by its full key: the createConfig id, a colon, then the option name.
     * For example, catacombs_salt is read as torsarel_api_for_irons_spellbooks:catacombs_salt.
     * Values are cast to String or Integer, the types declared in createConfig, so a non-null
     * value of another type throws ClassCastException. Once every field is set, it calls
     * registerStructures so the registered JSON reflects the new values.
     */
    public static void updateConfig(){
        // Ancient Battleground
        String ancientBattlegroundBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:ancient_battleground_biomes");
        // split(",") does not trim: "#a:x, #b:y" yields "#a:x" and " #b:y" with its leading space.
        // An empty string yields one empty entry, and trailing commas are dropped, so "#a:x,"
        // yields just "#a:x". Copying into a new ArrayList makes the list resizable, which the
        // fixed-size Arrays.asList view is not.
        ancientBattlegroundBiomes = new ArrayList<>(Arrays.asList(ancientBattlegroundBiomesStr.split(",")));
        // The Integer is unboxed into the int field; the value was limited to 1 to 500 when the
        // option was declared in createConfig.
        ancientBattlegroundSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:ancient_battleground_spacing");
        ancientBattlegroundSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:ancient_battleground_separation");
        ancientBattlegroundSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:ancient_battleground_salt");

        // Catacombs
        String catacombsBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:catacombs_biomes");
        // Each structure block repeats the same four reads, changing only the key prefix and
        // target fields. A new structure needs matching keys in createConfig and its own fields
        // above.
        catacombsBiomes = new ArrayList<>(Arrays.asList(catacombsBiomesStr.split(",")));
        catacombsSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:catacombs_spacing");
        catacombsSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:catacombs_separation");
        catacombsSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:catacombs_salt");

        // Citadel
        String citadelBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:citadel_biomes");
        // With the default string, this gives a one-element list holding
        // "#minecraft:has_structure/bastion_remnant".
        citadelBiomes = new ArrayList<>(Arrays.asList(citadelBiomesStr.split(",")));
        citadelSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:citadel_spacing");
        citadelSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:citadel_separation");
        citadelSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:citadel_salt");

        // Evoker Fort
        String evokerFortBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:evoker_fort_biomes");
        evokerFortBiomes = new ArrayList<>(Arrays.asList(evokerFortBiomesStr.split(",")));
        evokerFortSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:evoker_fort_spacing");
        evokerFortSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:evoker_fort_separation");
        evokerFortSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:evoker_fort_salt");

        // Ice Spider Den
        String iceSpiderDenBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:ice_spider_den_biomes");
        iceSpiderDenBiomes = new ArrayList<>(Arrays.asList(iceSpiderDenBiomesStr.split(",")));
        iceSpiderDenSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:ice_spider_den_spacing");
        iceSpiderDenSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:ice_spider_den_separation");
        iceSpiderDenSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:ice_spider_den_salt");

        // Impaled Icebreaker
        String impaledIcebreakerBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:impaled_icebreaker_biomes");
        impaledIcebreakerBiomes = new ArrayList<>(Arrays.asList(impaledIcebreakerBiomesStr.split(",")));
        impaledIcebreakerSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:impaled_icebreaker_spacing");
        impaledIcebreakerSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:impaled_icebreaker_separation");
        impaledIcebreakerSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:impaled_icebreaker_salt");

        // Mangrove Hut
        String mangroveHutBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:mangrove_hut_biomes");
        mangroveHutBiomes = new ArrayList<>(Arrays.asList(mangroveHutBiomesStr.split(",")));
        mangroveHutSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:mangrove_hut_spacing");
        mangroveHutSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:mangrove_hut_separation");
        mangroveHutSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:mangrove_hut_salt");

        // Mountain Tower
        String mountainTowerBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:mountain_tower_biomes");
        mountainTowerBiomes = new ArrayList<>(Arrays.asList(mountainTowerBiomesStr.split(",")));
        mountainTowerSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:mountain_tower_spacing");
        mountainTowerSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:mountain_tower_separation");
        mountainTowerSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:mountain_tower_salt");

        // Pyromancer Tower
        String pyromancerTowerBiomesStr = (String)API.getValue("torsarel_api_for_irons_spellbooks:pyromancer_tower_biomes");
        pyromancerTowerBiomes = new ArrayList<>(Arrays.asList(pyromancerTowerBiomesStr.split(",")));
        pyromancerTowerSpacing = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:pyromancer_tower_spacing");
        pyromancerTowerSeparation = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:pyromancer_tower_separation");
        pyromancerTowerSalt = (Integer)API.getValue("torsarel_api_for_irons_spellbooks:pyromancer_tower_salt");

        // Called last so every field assigned above is already current; calling it earlier would
        // build the JSON from the previous values.
        registerStructures();
    }

    /**
     * For each of the nine structures, fills JSON text blocks from the current static fields. The
     * structure JSON gets its biomes from API.getBiomesAsLine, the structure set gets salt,
     * spacing and separation, and the template pool gets the NBT path. The structure and set files
     * are registered for every structure. Nothing is cached, so each call rebuilds every string
     * from the fields as they stand.
     */
    public static void registerStructures() {
        // Ancient Battleground
        String ancientBattlegroundStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "liquid_settings": "ignore_waterlogging",
                  "biomes": %s,
                  "max_distance_from_center": 116,
                  "size": 4,
                  "spawn_overrides": {},
                  "start_height": {
                    "type": "minecraft:uniform",
                    "min_inclusive": { "absolute": 35 },
                    "max_inclusive": { "absolute": 75 }
                  },
                  "start_pool": "irons_spellbooks:battleground/start_pool",
                  "step": "underground_decoration",
                  "terrain_adaptation": "beard_box",
                  "use_expansion_hack": false
                }
                """;
        // The %s sits unquoted after "biomes":, so the text getBiomesAsLine returns is pasted in
        // as a raw JSON value and must already be a valid one. Because String.format parses the
        // whole block, any literal percent sign added to this JSON would have to be written as %%.
        ancientBattlegroundStructure = String.format(ancientBattlegroundStructure, API.getBiomesAsLine(ancientBattlegroundBiomes));

        String ancientBattlegroundSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:ancient_battleground", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // Arguments follow the placeholder order salt, spacing, separation. With the defaults this
        // yields "salt": 1111569999, "spacing": 35, "separation": 12. Swapping two arguments would
        // still format without error but would put the numbers in the wrong fields.
        ancientBattlegroundSet = String.format(ancientBattlegroundSet, ancientBattlegroundSalt, ancientBattlegroundSpacing, ancientBattlegroundSeparation);

        String ancientBattlegroundTemplate = """
                    {
                      "name": "irons_spellbooks:battleground_start_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:ancient_battlegrounds_randomization",
                            "projection": "rigid",
                            "element_type": "minecraft:single_pool_element"
                          }
                        }
                      ]
                    }
                """;
        ancientBattlegroundTemplate = String.format(ancientBattlegroundTemplate, ancientBattlegroundNbtPath);

        // Both files are named ancient_battleground.json and differ only in the LoaderCompat path
        // list: structuresPaths for the structure, structureSetsPaths for the set. The set names
        // the structure irons_spellbooks:ancient_battleground, matching this file name under
        // ORIGINAL_MODID.
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "ancient_battleground.json", ancientBattlegroundStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "ancient_battleground.json", ancientBattlegroundSet);


        // Catacombs
        String catacombsStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "liquid_settings": "ignore_waterlogging",
                  "start_pool": "irons_spellbooks:catacombs/catacombs_start_pool",
                  "size": 7,
                  "biomes": %s,
                  "terrain_adaptation": "bury",
                  "use_expansion_hack": false,
                  "start_height": {
                    "type": "minecraft:uniform",
                    "min_inclusive": { "absolute": -40 },
                    "max_inclusive": { "absolute": 20 }
                  },
                  "step": "underground_decoration",
                  "max_distance_from_center": 96,
                  "spawn_overrides": {
                    "monster": {
                      "bounding_box": "piece",
                      "spawns": [
                        { "type": "irons_spellbooks:catacombs_zombie", "maxCount": 1, "minCount": 1, "weight": 10 },
                        { "type": "minecraft:skeleton", "maxCount": 1, "minCount": 1, "weight": 5 },
                        { "type": "irons_spellbooks:necromancer", "maxCount": 1, "minCount": 1, "weight": 2 }
                      ]
                    }
                  }
                }
                """;
        // Catacombs start between absolute y -40 and 20 with bury adaptation. The monster spawn
        // override draws by weight from a total of 17: the catacombs zombie 10 of 17 (about 59%),
        // skeletons 5 of 17 (about 29%) and necromancers 2 of 17 (about 12%), one mob per group.
        catacombsStructure = String.format(catacombsStructure, API.getBiomesAsLine(catacombsBiomes));

        String catacombsSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:catacombs", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // With the defaults this writes salt 1794563212, spacing 72 and separation 48.
        catacombsSet = String.format(catacombsSet, catacombsSalt, catacombsSpacing, catacombsSeparation);

        String catacombsTemplate = """
                    {
                      "name": "irons_spellbooks:catacombs_start_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:catacombs_randomization",
                            "projection": "rigid",
                            "element_type": "irons_spellbooks:individual_terrain_element",
                            "terrain_adjustment": "bury"
                          }
                        }
                      ]
                    }
                """;
        catacombsTemplate = String.format(catacombsTemplate, catacombsNbtPath);

        // Registration comes only after both strings are formatted. A format error in either block
        // therefore throws before anything for this structure is registered.
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "catacombs.json", catacombsStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "catacombs.json", catacombsSet);


        // Citadel
        String citadelStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "liquid_settings": "ignore_waterlogging",
                  "biomes": %s,
                  "max_distance_from_center": 116,
                  "size": 7,
                  "spawn_overrides": {},
                  "start_height": { "absolute": 33 },
                  "start_pool": "irons_spellbooks:citadel/start_pool",
                  "step": "fluid_springs",
                  "terrain_adaptation": "beard_box",
                  "use_expansion_hack": false
                }
                """;
        // The citadel uses a fixed start height of absolute y 33 with no heightmap projection, and
        // it is the only one of the nine in the fluid_springs step.
        citadelStructure = String.format(citadelStructure, API.getBiomesAsLine(citadelBiomes));

        String citadelSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:citadel", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // With the defaults this writes salt 199995600, spacing 100 and separation 80.
        citadelSet = String.format(citadelSet, citadelSalt, citadelSpacing, citadelSeparation);

        String citadelTemplate = """
                    {
                      "name": "irons_spellbooks:citadel_start_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:citadel_library_randomization",
                            "projection": "rigid",
                            "element_type": "minecraft:single_pool_element"
                          }
                        }
                      ]
                    }
                """;
        citadelTemplate = String.format(citadelTemplate, citadelNbtPath);

        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "citadel.json", citadelStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "citadel.json", citadelSet);


        // Evoker Fort
        String evokerFortStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "liquid_settings": "ignore_waterlogging",
                  "start_pool": "irons_spellbooks:evoker_fort/start_pool",
                  "size": 7,
                  "biomes": %s,
                  "terrain_adaptation": "beard_box",
                  "use_expansion_hack": false,
                  "start_height": { "absolute": 0 },
                  "project_start_to_heightmap": "WORLD_SURFACE_WG",
                  "step": "surface_structures",
                  "max_distance_from_center": 96,
                  "spawn_overrides": {
                    "monster": {
                      "bounding_box": "piece",
                      "spawns": [
                        { "type": "minecraft:pillager", "maxCount": 3, "minCount": 2, "weight": 10 },
                        { "type": "minecraft:vindicator", "maxCount": 4, "minCount": 4, "weight": 5 }
                      ]
                    }
                  }
                }
                """;
        // Evoker fort spawn overrides weigh 10 against 5, a total of 15. Pillagers are picked two
        // times in three, in groups of 2 or 3. Vindicators are picked one time in three, always 4
        // at once because minCount equals maxCount.
        evokerFortStructure = String.format(evokerFortStructure, API.getBiomesAsLine(evokerFortBiomes));

        String evokerFortSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:evoker_fort", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // With the defaults this writes salt 684512, spacing 85 and separation 50.
        evokerFortSet = String.format(evokerFortSet, evokerFortSalt, evokerFortSpacing, evokerFortSeparation);

        String evokerFortTemplate = """
                    {
                      "name": "irons_spellbooks:evoker_fort_start_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:evoker_fort_randomizer",
                            "projection": "rigid",
                            "element_type": "minecraft:single_pool_element"
                          }
                        }
                      ]
                    }
                """;
        evokerFortTemplate = String.format(evokerFortTemplate, evokerFortNbtPath);

        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "evoker_fort.json", evokerFortStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "evoker_fort.json", evokerFortSet);


        // Ice Spider Den
        String iceSpiderDenStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "liquid_settings": "ignore_waterlogging",
                  "start_pool": "irons_spellbooks:ice_spider_den/start_pool",
                  "size": 7,
                  "max_distance_from_center": 100,
                  "step": "underground_decoration",
                  "use_expansion_hack": false,
                  "start_height": { "absolute": 0 },
                  "project_start_to_heightmap": "WORLD_SURFACE_WG",
                  "biomes": %s,
                  "terrain_adaptation": "beard_box",
                  "spawn_overrides": {}
                }
                """;
        // The ice spider den projects its start to WORLD_SURFACE_WG like the evoker fort, but runs
        // in the underground_decoration step and overrides no spawns.
        iceSpiderDenStructure = String.format(iceSpiderDenStructure, API.getBiomesAsLine(iceSpiderDenBiomes));

        String iceSpiderDenSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:ice_spider_den", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // Shares the spacing 85 and separation 50 defaults with the evoker fort and pyromancer
        // tower; only its salt, 126346, differs.
        iceSpiderDenSet = String.format(iceSpiderDenSet, iceSpiderDenSalt, iceSpiderDenSpacing, iceSpiderDenSeparation);

        String iceSpiderDenTemplate = """
                    {
                      "name": "irons_spellbooks:ice_spider_den_start_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:ice_spider_den_randomizer",
                            "projection": "rigid",
                            "element_type": "irons_spellbooks:individual_terrain_element",
                            "terrain_adjustment": "beard_thin"
                          }
                        }
                      ]
                    }
                """;
        iceSpiderDenTemplate = String.format(iceSpiderDenTemplate, iceSpiderDenNbtPath);

        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "ice_spider_den.json", iceSpiderDenStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "ice_spider_den.json", iceSpiderDenSet);


        // Impaled Icebreaker
        String impaledIcebreakerStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "biomes": %s,
                  "max_distance_from_center": 116,
                  "size": 4,
                  "spawn_overrides": {},
                  "start_height": { "absolute": -1 },
                  "project_start_to_heightmap": "WORLD_SURFACE_WG",
                  "start_pool": "irons_spellbooks:impaled_icebreaker_pool",
                  "step": "underground_decoration",
                  "terrain_adaptation": "none",
                  "use_expansion_hack": false
                }
                """;
        // The impaled icebreaker starts at offset -1 with terrain_adaptation none. Like the
        // mangrove hut, it has no liquid_settings entry.
        impaledIcebreakerStructure = String.format(impaledIcebreakerStructure, API.getBiomesAsLine(impaledIcebreakerBiomes));

        String impaledIcebreakerSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:impaled_icebreaker", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // With the defaults this writes salt 87959402, spacing 75 and separation 50.
        impaledIcebreakerSet = String.format(impaledIcebreakerSet, impaledIcebreakerSalt, impaledIcebreakerSpacing, impaledIcebreakerSeparation);

        String impaledIcebreakerTemplate = """
                    {
                      "name": "irons_spellbooks:impaled_icebreaker_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:mostly_weather_copper",
                            "projection": "rigid",
                            "element_type": "minecraft:single_pool_element"
                          }
                        }
                      ]
                    }
                """;
        impaledIcebreakerTemplate = String.format(impaledIcebreakerTemplate, impaledIcebreakerNbtPath);

        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "impaled_icebreaker.json", impaledIcebreakerStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "impaled_icebreaker.json", impaledIcebreakerSet);


        // Mangrove Hut
        String mangroveHutStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "start_pool": "irons_spellbooks:mangrove_hut_pool",
                  "size": 2,
                  "max_distance_from_center": 20,
                  "step": "surface_structures",
                  "use_expansion_hack": false,
                  "start_height": { "absolute": -2 },
                  "project_start_to_heightmap": "WORLD_SURFACE_WG",
                  "biomes": %s,
                  "terrain_adaptation": "beard_thin",
                  "spawn_overrides": {}
                }
                """;
        // The mangrove hut is the smallest layout here: size 2, max_distance_from_center 20, start
        // offset -2 with beard_thin adaptation.
        mangroveHutStructure = String.format(mangroveHutStructure, API.getBiomesAsLine(mangroveHutBiomes));

        String mangroveHutSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:mangrove_hut", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // With defaults of 25 and 18 this set has the tightest spacing and separation of the nine.
        mangroveHutSet = String.format(mangroveHutSet, mangroveHutSalt, mangroveHutSpacing, mangroveHutSeparation);

        String mangroveHutTemplate = """
                    {
                      "name": "irons_spellbooks:mangrove_hut_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:randomize_mud_bricks",
                            "projection": "rigid",
                            "element_type": "minecraft:single_pool_element"
                          }
                        }
                      ]
                    }
                """;
        mangroveHutTemplate = String.format(mangroveHutTemplate, mangroveHutNbtPath);

        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "mangrove_hut.json", mangroveHutStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "mangrove_hut.json", mangroveHutSet);


        // Mountain Tower
        String mountainTowerStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "liquid_settings": "ignore_waterlogging",
                  "start_pool": "irons_spellbooks:mountain_tower_pool",
                  "size": 2,
                  "max_distance_from_center": 20,
                  "step": "surface_structures",
                  "use_expansion_hack": false,
                  "start_height": { "absolute": 0 },
                  "project_start_to_heightmap": "WORLD_SURFACE_WG",
                  "biomes": %s,
                  "terrain_adaptation": "beard_thin",
                  "spawn_overrides": {}
                }
                """;
        // The mountain tower matches the mangrove hut's size 2 and distance 20, but starts at
        // offset 0 and keeps ignore_waterlogging.
        mountainTowerStructure = String.format(mountainTowerStructure, API.getBiomesAsLine(mountainTowerBiomes));

        String mountainTowerSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:mountain_tower", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // With the defaults this writes salt 194767080, spacing 45 and separation 33.
        mountainTowerSet = String.format(mountainTowerSet, mountainTowerSalt, mountainTowerSpacing, mountainTowerSeparation);

        String mountainTowerTemplate = """
                    {
                      "name": "irons_spellbooks:mountain_tower_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:weather_stone_blocks",
                            "projection": "rigid",
                            "element_type": "minecraft:single_pool_element"
                          }
                        }
                      ]
                    }
                """;
        mountainTowerTemplate = String.format(mountainTowerTemplate, mountainTowerNbtPath);

        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "mountain_tower.json", mountainTowerStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "mountain_tower.json", mountainTowerSet);


        // Pyromancer Tower
        String pyromancerTowerStructure = """
                {
                  "type": "torsarel_api:torsarel_structures_extra",
                  "liquid_settings": "ignore_waterlogging",
                  "start_pool": "irons_spellbooks:pyromancer_tower/start_pool",
                  "size": 7,
                  "biomes": %s,
                  "terrain_adaptation": "beard_thin",
                  "use_expansion_hack": false,
                  "start_height": { "absolute": 0 },
                  "project_start_to_heightmap": "WORLD_SURFACE_WG",
                  "step": "underground_decoration",
                  "max_distance_from_center": 96,
                  "spawn_overrides": {}
                }
                """;
        // The pyromancer tower's start_pool is irons_spellbooks:pyromancer_tower/start_pool, the
        // same path the template-pool file registered at the end of this method uses.
        pyromancerTowerStructure = String.format(pyromancerTowerStructure, API.getBiomesAsLine(pyromancerTowerBiomes));

        String pyromancerTowerSet = """
                {
                  "structures": [
                    { "structure": "irons_spellbooks:pyromancer_tower", "weight": 1 }
                  ],
                  "placement": {
                    "salt": %d,
                    "spacing": %d,
                    "separation": %d,
                    "type": "torsarel_api:berezkas_structure_placement"
                  }
                }
                """;
        // With the defaults this writes salt 1512684, spacing 85 and separation 50.
        pyromancerTowerSet = String.format(pyromancerTowerSet, pyromancerTowerSalt, pyromancerTowerSpacing, pyromancerTowerSeparation);

        // The pool's single element has weight 1 with fallback minecraft:empty. It uses
        // individual_terrain_element with a beard_thin terrain adjustment.
        String pyromancerTowerTemplate = """
                    {
                      "name": "irons_spellbooks:pyromancer_tower_start_pool",
                      "fallback": "minecraft:empty",
                      "elements": [
                        {
                          "weight": 1,
                          "element": {
                            "location": "%s",
                            "processors": "irons_spellbooks:pyromancer_tower_randomization",
                            "projection": "rigid",
                            "element_type": "irons_spellbooks:individual_terrain_element",
                            "terrain_adjustment": "beard_thin"
                          }
                        }
                      ]
                    }
                """;
        // With the default path, location becomes "torsarel_api_for_irons_spellbooks:tower".
        pyromancerTowerTemplate = String.format(pyromancerTowerTemplate, pyromancerTowerNbtPath);

        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structuresPaths, "pyromancer_tower.json", pyromancerTowerStructure);
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.structureSetsPaths, "pyromancer_tower.json", pyromancerTowerSet);
        // The template pool goes to templatePoolsPaths under the nested name
        // pyromancer_tower/start_pool.json. With ORIGINAL_MODID this lines up with the start_pool
        // id irons_spellbooks:pyromancer_tower/start_pool in the structure JSON. Renaming one side
        // without the other leaves them unmatched.
        API.registerResourcePackData(ORIGINAL_MODID, LoaderCompat.templatePoolsPaths, "pyromancer_tower/start_pool.json", pyromancerTowerTemplate);
    }

}
