/*
 * Edits one string list held in a Forge config value, working on a private copy that is written
 * back after every add or remove. The layout pass works out how many rows fit from the screen
 * height and clamps the current page. It then places one remove button per visible entry, plus the
 * paging, input and quick-add buttons. Every change re-runs that pass through m_232761_, so the
 * buttons match the list again. Typed text, the held item and the targeted block all go through
 * addEntry, which normalizes, validates and removes duplicates before committing; its messages are
 * kept in status and shown under the title.
 */
package com.talvolin.veinminer.client;

import com.talvolin.veinminer.VeinConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

/** Edit one block whitelist/blacklist: typed ids, quick-add, remove buttons, paging. */
public class BlockListScreen extends Screen {

    /**
     * Rows are 22 pixels tall and start 34 pixels down, below the title and status lines; layout
     * and rendering both use these values, so the remove buttons line up with their text.
     */
    private static final int ROW = 22;
    private static final int LIST_TOP = 34;

    private final Screen parent;
    private final ForgeConfigSpec.ConfigValue<List<? extends String>> value;
    private final List<String> entries;

    private int page = 0;
    private int perPage = 4;

    private EditBox box;
    /**
     * Text of the id box, kept outside the widget because each re-layout builds a new EditBox and
     * refills it from here.
     */
    private String input = "";
    private Component status = null;

    public BlockListScreen(Screen parent, String title, ForgeConfigSpec.ConfigValue<List<? extends String>> value) {
        super(Component.m_237113_(title));
        this.parent = parent;
        this.value = value;
        this.entries = new ArrayList<>(value.get());
    }

    private int pageCount() {
        // Ceiling division with a floor of one page: 9 entries at 4 per page give (9 + 3) / 4 = 3
        // pages, and an empty list still counts as one page, so the page clamp and the "1 / 1"
        // label stay valid.
        return Math.max(1, (entries.size() + perPage - 1) / perPage);
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int left = cx - 130;

        // Rows fill the space between LIST_TOP and the paging row at height - 98, less a 6-pixel
        // margin; at height 240 that is (240 - 98 - 34 - 6) / 22 = 4 rows, and never fewer than
        // one.
        perPage = Math.max(1, (this.f_96544_ - 98 - LIST_TOP - 6) / ROW);
        int pages = pageCount();
        // Keeps page in range after a removal or a smaller window, for example dropping from page
        // 3 to page 2 when the only entry on page 3 is deleted.
        page = Mth.m_14045_(page, 0, pages - 1);

        int start = page * perPage;
        for (int i = 0; i < perPage && start + i < entries.size(); i++) {
            // Copies the absolute list index for the lambda; clicking removes that entry, saves,
            // and rebuilds so the later rows and their buttons shift up.
            final int index = start + i;
            m_142416_(Button.m_253074_(Component.m_237113_("X"), b -> {
                entries.remove(index);
                commit();
                m_232761_();
            }).m_252987_(left + 240, LIST_TOP + i * ROW, 20, 20).m_253136_());
        }

        int navY = this.f_96544_ - 98;
        Button prev = m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> {
            page--;
            m_232761_();
        }).m_252987_(left, navY, 30, 20).m_253136_());
        prev.f_93623_ = page > 0;

        Button next = m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> {
            page++;
            m_232761_();
        }).m_252987_(left + 230, navY, 30, 20).m_253136_());
        next.f_93623_ = page < pages - 1;

        int inY = this.f_96544_ - 74;
        box = new EditBox(this.f_96547_, left, inY, 190, 20, Component.m_237113_("Block id"));
        box.m_94199_(128);
        box.m_257771_(Component.m_237113_("modid:block, #tag or modid:*"));
        box.m_94144_(input);
        // Mirrors every keystroke into input so the typed text survives the rebuild that any
        // button click triggers.
        box.m_94151_(s -> input = s);
        m_142416_(box);
        m_264313_(box);

        m_142416_(Button.m_253074_(Component.m_237113_("Add"), b -> addEntry(input))
                .m_252987_(left + 194, inY, 66, 20).m_253136_());

        int quickY = this.f_96544_ - 50;
        m_142416_(Button.m_253074_(Component.m_237113_("+ Held block"), b -> addHeld())
                .m_252987_(left, quickY, 128, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("+ Looked-at block"), b -> addLookedAt())
                .m_252987_(left + 132, quickY, 128, 20).m_253136_());

        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                .m_252987_(cx - 100, this.f_96544_ - 26, 200, 20).m_253136_());
    }

    private void commit() {
        // Hands the config a fresh list, so later edits to entries don't reach the stored value
        // before the next commit; an exception from saving is swallowed, and the value stays set
        // in memory.
        value.set(new ArrayList<>(entries));
        try { VeinConfig.SPEC.save(); } catch (Exception ignored) {}
    }

    private void fail(String message) {
        status = Component.m_237113_(message).m_130940_(ChatFormatting.RED);
    }

    /** Accepts a block id, "#tag" or "modid:*"; returns null when the input isn't valid. */
    private static String normalize(String raw) {
        // Traced inputs: " #forge:ores " becomes "#forge:ores"; for "create:*" the string
        // "create:a" is parsed only to test that the namespace is legal, and "create:*" is
        // returned; "#create:*" is rejected because a tag can't be a wildcard; text that fails to
        // parse gives null.
        String s = raw.trim();
        if (s.isEmpty()) return null;
        boolean tag = s.startsWith("#");
        if (tag) s = s.substring(1);
        if (s.endsWith(":*")) {
            if (tag) return null;
            String ns = s.substring(0, s.length() - 2);
            return ResourceLocation.m_135820_(ns + ":a") != null ? ns + ":*" : null;
        }
        ResourceLocation rl = ResourceLocation.m_135820_(s);
        if (rl == null) return null;
        // Rebuilds the string from the parsed location, so a bare path such as "stone" is stored
        // in its full namespaced form.
        return (tag ? "#" : "") + rl;
    }

    private void addEntry(String raw) {
        String norm = normalize(raw);
        if (norm == null) {
            fail("That isn't a valid id.");
            return;
        }
        boolean plainBlock = !norm.startsWith("#") && !norm.endsWith(":*");
        // Only plain ids are checked against the block registry; tags and whole-mod wildcards are
        // accepted without checking that anything matches them.
        if (plainBlock && !ForgeRegistries.BLOCKS.containsKey(ResourceLocation.m_135820_(norm))) {
            fail("Unknown block: " + norm);
            return;
        }
        // The duplicate test runs on the normalized form, so "stone" and "minecraft:stone" count
        // as the same entry.
        if (entries.contains(norm)) {
            fail("Already in the list.");
            return;
        }
        entries.add(norm);
        commit();
        status = Component.m_237113_("Added " + norm).m_130940_(ChatFormatting.GREEN);
        input = "";
        // Moves to the last page, where the new entry was appended; the rebuild then refills the
        // box from the now empty input.
        page = pageCount() - 1;
        m_232761_();
    }

    private void addHeld() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            fail("Join a world first.");
            return;
        }
        // Only a main-hand item that places a block qualifies, and its block id goes through
        // addEntry under the same rules as typed text.
        if (mc.f_91074_.m_21205_().m_41720_() instanceof BlockItem blockItem) {
            addEntry(String.valueOf(ForgeRegistries.BLOCKS.getKey(blockItem.m_40614_())));
        } else {
            fail("Hold a block in your main hand.");
        }
    }

    private void addLookedAt() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            fail("Join a world first.");
            return;
        }
        // The crosshair target must be a block hit, so a miss or an entity target gives the error
        // message.
        if (mc.f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) {
            Block block = mc.f_91073_.m_8055_(hit.m_82425_()).m_60734_();
            addEntry(String.valueOf(ForgeRegistries.BLOCKS.getKey(block)));
        } else {
            fail("You aren't looking at a block.");
        }
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Enter adds the typed text only while the id box has focus; other keys, and Enter
        // anywhere else, fall through to the default handling.
        if ((key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) && box != null && box.m_93696_()) {
            addEntry(input);
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        m_280273_(gfx);
        gfx.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);

        Component line = status != null ? status
                : Component.m_237113_("Blocks, #tags, or modid:* for a whole mod").m_130940_(ChatFormatting.GRAY);
        gfx.m_280653_(this.f_96547_, line, this.f_96543_ / 2, 21, 0xFFFFFF);

        int left = this.f_96543_ / 2 - 130;
        if (entries.isEmpty()) {
            gfx.m_280137_(this.f_96547_, "Nothing here yet", this.f_96543_ / 2, LIST_TOP + 6, 0x888888);
        } else {
            int start = page * perPage;
            for (int i = 0; i < perPage && start + i < entries.size(); i++) {
                // Text is cut to 232 pixels so it ends before the remove button at left + 240.
                String text = this.f_96547_.m_92834_(entries.get(start + i), 232);
                gfx.m_280488_(this.f_96547_, text, left + 2, LIST_TOP + i * ROW + 6, 0xFFFFFF);
            }
        }

        gfx.m_280137_(this.f_96547_, (page + 1) + " / " + pageCount(),
                this.f_96543_ / 2, this.f_96544_ - 98 + 6, 0xAAAAAA);

        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(parent);
    }
}
