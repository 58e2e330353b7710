/*
 * Lets callers overwrite the pyromancer tower structure path stored statically in Config.
 */
package org.torsarel.torsarel_api_for_irons_spellbooks;

public class API{
    public static void setPyromancerTowerStructure(String structureName){
        Config.pyromancerTowerNbtPath = structureName;
    }
}
