// Stand-in for the torsarel_api library (not served by any registry here): the loader's context and data pack folders.
package org.torsarel.torsarel_api;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class LoaderCompat {
    public static final String structuresPaths = "worldgen/structure";
    public static final String structureSetsPaths = "worldgen/structure_set";
    public static final String templatePoolsPaths = "worldgen/template_pool";

    public static FMLJavaModLoadingContext getFMLContext() {
        return FMLJavaModLoadingContext.get();
    }
}
