/*
 * Declares the player's own settings, an on/off switch and an ActivationMode that defaults to
 * SNEAK, on one builder. The build into SPEC must come after every define so that both values
 * belong to the spec.
 */
package com.talvolin.veinminer;

import net.minecraftforge.common.ForgeConfigSpec;

/** Client-side settings (per player, stored locally). */
public final class ClientConfig {
    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLED = B
            .comment("Master switch for your own veinmining.")
            .define("enabled", true);

    public static final ForgeConfigSpec.EnumValue<ActivationMode> MODE = B
            .comment("How veinmining is activated: SNEAK, ALWAYS or KEYBIND.")
            .defineEnum("activationMode", ActivationMode.SNEAK);

    public static final ForgeConfigSpec SPEC = B.build();

    private ClientConfig() {
    }
}
