/*
 * Reacts to block breaks on the server. When a real player breaks a veinmineable block while
 * veinmining is active, it finds the rest of the vein and breaks those positions one by one
 * through the player. ACTIVE holds the flags that ActivePacket sends. MINING marks players whose
 * extra breaks are in progress, so the break events those extra breaks raise are ignored instead
 * of starting new veins. Both are keyed by player UUID and cleared on logout.
 */
package com.talvolin.veinminer;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Server side: if a player breaks a veinminable block, the rest of the vein follows. */
@Mod.EventBusSubscriber(modid = "talvolin_veinminer")
public final class VeinHandler {
    private static final Map<UUID, Boolean> ACTIVE = new ConcurrentHashMap<>();
    private static final Set<UUID> MINING = ConcurrentHashMap.newKeySet();

    private VeinHandler() {
    }

    public static void setActive(ServerPlayer player, boolean active) {
        ACTIVE.put(player.m_20148_(), active);
    }

    private static boolean isActive(ServerPlayer player) {
        Boolean state = ACTIVE.get(player.m_20148_());
        // A value stored through setActive wins, and a player with no stored value falls back to
        // m_6144_.
        return state != null ? state : player.m_6144_();
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        ACTIVE.remove(event.getEntity().m_20148_());
        MINING.remove(event.getEntity().m_20148_());
    }

    /**
     * LOWEST priority makes every handler registered at a higher priority run before this one.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player) || player instanceof FakePlayer) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        UUID id = player.m_20148_();
        // An id in MINING means this event came from one of this handler's own extra breaks, and
        // returning here stops the recursion.
        if (MINING.contains(id) || !isActive(player)) {
            return;
        }
        BlockState state = event.getState();
        if (!VeinConfig.isVeinMineable(state)) {
            return;
        }
        boolean creative = player.m_7500_();
        // Creative players skip the tool check and, further down, the durability guard.
        boolean needTool = VeinConfig.REQUIRE_CORRECT_TOOL.get() && !creative;
        if (needTool && !player.m_36298_(state)) {
            return;
        }

        // One is subtracted because the mined block counts toward MAX_VEIN_SIZE but is not in
        // VeinFinder's result. With the default of 64, at most 63 further positions come back.
        List<BlockPos> targets = VeinFinder.find(level, event.getPos(), state, VeinConfig.MAX_VEIN_SIZE.get() - 1);
        if (targets.isEmpty()) {
            return;
        }

        boolean protectTool = VeinConfig.PREVENT_TOOL_BREAK.get() && !creative;
        double extra = VeinConfig.EXTRA_EXHAUSTION.get();

        // The finally block clears the flag even if a break throws, so the player is never left
        // marked as mining.
        MINING.add(id);
        try {
            for (BlockPos pos : targets) {
                BlockState target = level.m_8055_(pos);
                if (target.m_60795_()) {
                    continue; // already broken
                }
                // Each target is checked again against the currently held tool, and the first
                // failure ends the whole loop rather than skipping that one block.
                if (needTool && !player.m_36298_(target)) {
                    break;
                }
                if (protectTool) {
                    ItemStack tool = player.m_21205_();
                    // For a tool where m_41763_ is true, the loop stops once m_41776_ minus
                    // m_41773_ is 2 or less. For example 250 and 248 give 2, and no further blocks
                    // break.
                    if (tool.m_41763_() && tool.m_41776_() - tool.m_41773_() <= 2) {
                        break;
                    }
                }
                // Exhaustion is added only when m_9280_ on f_8941_ returns true for this position
                // and the configured amount is above zero.
                if (player.f_8941_.m_9280_(pos) && extra > 0.0) {
                    player.m_36399_((float) extra);
                }
            }
        } finally {
            MINING.remove(id);
        }
    }
}
