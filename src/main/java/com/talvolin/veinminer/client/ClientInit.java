/*
 * Wires up the client side: it registers the veinmine key, a tick listener, client commands and a
 * login hook, and makes the mod list's config entry open VeinConfigScreen. At the end of each tick
 * it works out whether this player wants veinmining under the configured mode. It sends
 * ActivePacket to the server only when that answer changes. lastSent holds the last value
 * reported; it is cleared on login, or when there is no player or connection, which forces a fresh
 * report. Commands never open a screen directly: they set openPending, and the tick opens the
 * settings screen once no other screen is showing.
 */
package com.talvolin.veinminer.client;

import com.talvolin.veinminer.ActivationMode;
import com.talvolin.veinminer.ActivePacket;
import com.talvolin.veinminer.ClientConfig;
import com.talvolin.veinminer.Network;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import org.lwjgl.glfw.GLFW;

/** Client-side wiring: keybind, activation tracking, config commands. */
public final class ClientInit {

    /**
     * Defaults to V and is active only in game.
     */
    public static final KeyMapping KEY = new KeyMapping(
            "key.talvolin_veinminer.veinmine",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            "key.categories.talvolin_veinminer");

    /**
     * Null means nothing has been reported yet this session, so the next tick always sends,
     * whatever the wanted state.
     */
    private static Boolean lastSent = null;
    private static boolean openPending = false;

    private ClientInit() {}

    public static void init(IEventBus modBus) {
        modBus.addListener(ClientInit::onRegisterKeys);
        MinecraftForge.EVENT_BUS.addListener(ClientInit::onClientTick);
        MinecraftForge.EVENT_BUS.addListener(ClientInit::onRegisterCommands);
        MinecraftForge.EVENT_BUS.addListener(ClientInit::onLogin);

        // Mods list -> Config opens our owner-drawn settings screen.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new VeinConfigScreen(parent)));
    }

    private static void onRegisterKeys(net.minecraftforge.client.event.RegisterKeyMappingsEvent event) {
        event.register(KEY);
    }

    private static void onLogin(net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingIn event) {
        lastSent = null; // force a fresh report to the server for this session
    }

    /** This client's current "should veinmine" state under the chosen mode. */
    private static boolean desired(Minecraft mc) {
        if (!ClientConfig.ENABLED.get()) return false;
        return switch (ClientConfig.MODE.get()) {
            case ALWAYS -> true;
            // Reads the player directly; onClientTick calls this only after checking that the
            // player exists.
            case SNEAK -> mc.f_91074_.m_6144_();
            case KEYBIND -> KEY.m_90857_();
        };
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();

        // Commands only request the settings screen; it opens here once no other screen is showing.
        if (openPending && mc.f_91080_ == null) {
            openPending = false;
            mc.m_91152_(new VeinConfigScreen(null));
        }

        if (mc.f_91074_ == null || mc.m_91403_() == null) {
            lastSent = null;
            return;
        }
        boolean want = desired(mc);
        // Sends only on change: in sneak mode, starting to sneak turns want from false to true, so
        // one packet goes out, and later ticks send nothing until the player stops sneaking.
        if (lastSent == null || lastSent != want) {
            lastSent = want;
            Network.CHANNEL.sendToServer(new ActivePacket(want));
        }
    }

    private static void saveClientConfig() {
        try { ClientConfig.SPEC.save(); } catch (Exception ignored) {}
    }

    private static void say(CommandSourceStack source, String message) {
        source.m_288197_(() -> Component.m_237113_(message), false);
    }

    private static void onRegisterCommands(RegisterClientCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("veinminer")
                .executes(ctx -> { openPending = true; return 1; })
                .then(Commands.m_82127_("config")
                        .executes(ctx -> { openPending = true; return 1; }))
                .then(Commands.m_82127_("toggle").executes(ctx -> {
                    // Flips and saves the master switch; on the next tick desired sees the new
                    // value and reports it if the wanted state changed.
                    boolean now = !ClientConfig.ENABLED.get();
                    ClientConfig.ENABLED.set(now);
                    saveClientConfig();
                    say(ctx.getSource(), "Veinminer " + (now ? "enabled" : "disabled"));
                    return 1;
                }));

        LiteralArgumentBuilder<CommandSourceStack> mode = Commands.m_82127_("mode");
        for (ActivationMode m : ActivationMode.values()) {
            // Adds one lower-cased literal per activation mode, such as /veinminer mode sneak;
            // each lambda captures its own m from the loop, so each subcommand sets its own mode.
            mode.then(Commands.m_82127_(m.name().toLowerCase(java.util.Locale.ROOT)).executes(ctx -> {
                ClientConfig.MODE.set(m);
                saveClientConfig();
                say(ctx.getSource(), "Veinminer activation: " + m.label());
                return 1;
            }));
        }
        root.then(mode);

        event.getDispatcher().register(root);
    }
}
