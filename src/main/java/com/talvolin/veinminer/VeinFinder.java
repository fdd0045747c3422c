/*
 * Breadth-first search outward from a broken block that collects neighbouring positions which
 * count as the same vein and which VeinConfig allows, up to a size cap. The settings are read once
 * per call, and a set of packed position longs makes sure each position is examined at most once.
 */
package com.talvolin.veinminer;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/** Finds all blocks of one vein via flood fill. */
public final class VeinFinder {
    private VeinFinder() {
    }

    /**
     * Collects up to {@code limit} positions connected to {@code origin} that match
     * {@code originState}'s vein key. The origin itself is not included.
     */
    public static List<BlockPos> find(ServerLevel level, BlockPos origin, BlockState originState, int limit) {
        List<BlockPos> result = new ArrayList<>();
        // A limit of zero or less returns an empty list without reading the level.
        if (limit <= 0) {
            return result;
        }
        boolean merge = VeinConfig.MERGE_VARIANTS.get();
        boolean diagonals = VeinConfig.DIAGONALS.get();
        String key = VeinConfig.veinKey(originState, merge);

        LongOpenHashSet seen = new LongOpenHashSet();
        // The origin is marked seen first, so it never enters the result when a neighbour reaches
        // back to it.
        seen.add(origin.m_121878_());
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        queue.add(origin);

        while (!queue.isEmpty()) {
            BlockPos cur = queue.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) {
                            continue;
                        }
                        // Without diagonals only the six face neighbours pass, since their
                        // absolute offsets sum to exactly 1. With diagonals all 26 surrounding
                        // cells are tried.
                        if (!diagonals && (Math.abs(dx) + Math.abs(dy) + Math.abs(dz)) != 1) {
                            continue;
                        }
                        BlockPos next = cur.m_7918_(dx, dy, dz);
                        // A position is marked seen before any other check, so a rejected position
                        // is never examined again from another neighbour.
                        if (!seen.add(next.m_121878_())) {
                            continue;
                        }
                        if (!level.m_46749_(next)) {
                            continue;
                        }
                        BlockState s = level.m_8055_(next);
                        if (s.m_60795_() || s.m_60800_(level, next) < 0.0F) {
                            continue;
                        }
                        // A position joins when it holds the same block as the origin or shares
                        // its vein key, and is itself veinmineable. With merging on, deepslate
                        // iron ore next to a stone iron ore origin joins through the shared key.
                        boolean same = s.m_60734_() == originState.m_60734_()
                                || VeinConfig.veinKey(s, merge).equals(key);
                        if (!same || !VeinConfig.isVeinMineable(s)) {
                            continue;
                        }
                        result.add(next);
                        // The search returns as soon as the cap is reached, so the result never
                        // exceeds limit and lists positions in breadth-first order, fewest steps
                        // from the origin first.
                        if (result.size() >= limit) {
                            return result;
                        }
                        // Only matching positions are queued, so the search spreads through the
                        // vein itself and never through the surrounding blocks.
                        queue.add(next);
                    }
                }
            }
        }
        return result;
    }
}
