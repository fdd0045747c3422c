/*
 * The mod's one network channel. register must run once while the mod is constructed, so that
 * ActivePacket can be sent before any player joins.
 */
package com.talvolin.veinminer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Channel that carries ActivePacket from a client to the server. */
public final class Network {
    private static final String VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(Veinminer.MOD_ID, "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    private Network() {
    }

    public static void register() {
        CHANNEL.registerMessage(0, ActivePacket.class, ActivePacket::encode, ActivePacket::decode, ActivePacket::handle);
    }
}
