/*
 * The mod's start, constructed by the game once mods.toml names its id. It registers the server's
 * rules as a COMMON config, so that the settings screen can edit them before any world is open, and
 * the player's own settings as a CLIENT config, then the network channel, and on a client the client
 * wiring. VeinHandler subscribes itself through its own annotation.
 */
package com.talvolin.veinminer;

import com.talvolin.veinminer.client.ClientInit;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Veinminer: break one block of a vein and the rest follows. */
@Mod(Veinminer.MOD_ID)
public final class Veinminer {
    public static final String MOD_ID = "talvolin_veinminer";

    public Veinminer() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VeinConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        Network.register();
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientInit.init(FMLJavaModLoadingContext.get().getModEventBus());
        }
    }
}
