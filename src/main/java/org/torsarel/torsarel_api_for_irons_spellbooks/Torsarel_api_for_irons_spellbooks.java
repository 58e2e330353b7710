/*
 * Mod entry point: the constructor gets the mod event bus through LoaderCompat, creates the
 * config, then registers two listeners. The first config load and any later reload both log the
 * mod id and then call Config.updateConfig.
 */
package org.torsarel.torsarel_api_for_irons_spellbooks;

import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.torsarel.torsarel_api.LoaderCompat;
import org.slf4j.Logger;

@Mod("torsarel_api_for_irons_spellbooks")
    public class Torsarel_api_for_irons_spellbooks{

        public static final String MODID = "torsarel_api_for_irons_spellbooks";
        // Directly reference a slf4j logger
        private static final Logger LOGGER = LogUtils.getLogger();

        public Torsarel_api_for_irons_spellbooks() {
            FMLJavaModLoadingContext context = LoaderCompat.getFMLContext();
            IEventBus eventBus = context.getModEventBus();
            // This runs before the listeners are registered, so the config already exists when
            // this class handles any load or reload event.
            Config.createConfig();
            eventBus.addListener(this::onConfigLoad);
            eventBus.addListener(this::onConfigReLoaded);
        }
        public void onConfigLoad(ModConfigEvent.Loading configEvent)
        {
            LOGGER.info("[Spellbooks] onConfig load for {}", configEvent.getConfig().getModId());
            Config.updateConfig();
        }
    
        /**
         * This does the same work as onConfigLoad, so edited values go back through
         * Config.updateConfig on reload.
         */
        public void onConfigReLoaded(ModConfigEvent.Reloading configEvent)
        {
            LOGGER.info("[Spellbooks] onConfig re-load for {}", configEvent.getConfig().getModId());
            Config.updateConfig();
        }
    }
