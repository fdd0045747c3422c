/*
 * Builds a two-column settings screen from fixed-height rows, tying each widget straight to a
 * Forge config value. Toggles flip a boolean, the mode button cycles ActivationMode and sliders
 * write numbers. Two buttons open BlockListScreen for the whitelist and blacklist, with this
 * screen as their parent. Edits apply in memory at once, and both config specs are written to disk
 * in m_7861_.
 */
package com.talvolin.veinminer.client;

import com.talvolin.veinminer.ActivationMode;
import com.talvolin.veinminer.ClientConfig;
import com.talvolin.veinminer.VeinConfig;

import java.util.function.DoubleConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Owner-drawn settings screen (no external config-menu dependency).
 * Two columns of toggles and sliders; each option's description shows as a hover tooltip.
 */
public class VeinConfigScreen extends Screen {

    private final Screen parent;

    public VeinConfigScreen(Screen parent) {
        super(Component.m_237113_("Veinminer Settings"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        final int colW = 150;
        final int gap = 8;
        // Centers two 150-wide columns with an 8-pixel gap: at width 400 the left column spans 46
        // to 196 and the right spans 204 to 354.
        final int left = this.f_96543_ / 2 - colW - gap / 2;
        final int right = this.f_96543_ / 2 + gap / 2;
        final int top = 30;
        final int step = 22;

        // Left column
        m_142416_(toggle(left, top, colW, "Veinminer", ClientConfig.ENABLED,
                "Master switch for your own veinmining."));
        m_142416_(modeButton(left, top + step, colW));

        // Integer slider over 1 to 512 with no decimals; the value is rounded again before it is
        // stored because this config value takes an int.
        m_142416_(new ConfigSlider(left, top + step * 2, colW, "Max vein size",
                1, 512, VeinConfig.MAX_VEIN_SIZE.get(), 0,
                v -> VeinConfig.MAX_VEIN_SIZE.set((int) Math.round(v))));
        // Three decimals over 0 to 0.2, so the middle of the track gives 0.100.
        m_142416_(new ConfigSlider(left, top + step * 3, colW, "Extra hunger",
                0.0, 0.2, VeinConfig.EXTRA_EXHAUSTION.get(), 3,
                v -> VeinConfig.EXTRA_EXHAUSTION.set(v)));

        m_142416_(toggle(left, top + step * 4, colW, "Correct tool needed", VeinConfig.REQUIRE_CORRECT_TOOL,
                "Only veinmine when your tool is right for the block."));
        m_142416_(toggle(left, top + step * 5, colW, "Protect tool", VeinConfig.PREVENT_TOOL_BREAK,
                "Stop veinmining before your tool would break."));
        m_142416_(toggle(left, top + step * 6, colW, "Diagonals", VeinConfig.DIAGONALS,
                "Include diagonally touching blocks."));
        m_142416_(toggle(left, top + step * 7, colW, "Merge ore variants", VeinConfig.MERGE_VARIANTS,
                "Stone and deepslate versions of an ore count as one vein."));

        // Right column
        m_142416_(toggle(right, top, colW, "Auto-detect ores", VeinConfig.AUTO_DETECT_TAGS,
                "Every block tagged forge:ores, including modded ores."));
        m_142416_(toggle(right, top + step, colW, "Detect by name", VeinConfig.AUTO_DETECT_NAMES,
                "Also catches modded ores whose id contains 'ore' but aren't tagged."));
        m_142416_(toggle(right, top + step * 2, colW, "Logs", VeinConfig.INCLUDE_LOGS,
                "Veinmine whole trees."));
        m_142416_(toggle(right, top + step * 3, colW, "Leaves", VeinConfig.INCLUDE_LEAVES,
                "Veinmine leaves."));

        Button whitelist = m_142416_(Button.m_253074_(Component.m_237113_("Whitelist..."),
                b -> this.f_96541_.m_91152_(new BlockListScreen(this, "Whitelist (extra blocks)", VeinConfig.WHITELIST)))
                .m_252987_(right, top + step * 4, colW, 20).m_253136_());
        whitelist.m_257544_(Tooltip.m_257550_(Component.m_237113_(
                "Add any block, #tag, or modid:* on top of auto-detect.")));

        Button blacklist = m_142416_(Button.m_253074_(Component.m_237113_("Blacklist..."),
                b -> this.f_96541_.m_91152_(new BlockListScreen(this, "Blacklist (never veinmine)", VeinConfig.BLACKLIST)))
                .m_252987_(right, top + step * 5, colW, 20).m_253136_());
        blacklist.m_257544_(Tooltip.m_257550_(Component.m_237113_(
                "Blocks that are never veinmined, overrides everything.")));

        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 26, 200, 20)
                .m_253136_());
    }

    private Button toggle(int x, int y, int w, String name, ForgeConfigSpec.BooleanValue value, String tip) {
        Button button = Button.m_253074_(toggleText(name, value.get()), b -> {
            // Reads the current config value rather than the label, then rewrites the label to
            // match the new state.
            boolean now = !value.get();
            value.set(now);
            b.m_93666_(toggleText(name, now));
        }).m_252987_(x, y, w, 20).m_253136_();
        button.m_257544_(Tooltip.m_257550_(Component.m_237113_(tip)));
        return button;
    }

    private static Component toggleText(String name, boolean on) {
        return Component.m_237113_(name + ": ").m_7220_(
                Component.m_237113_(on ? "ON" : "OFF").m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.RED));
    }

    private Button modeButton(int x, int y, int w) {
        Button button = Button.m_253074_(modeText(ClientConfig.MODE.get()), b -> {
            // Cycles to whatever next() returns for the current mode and shows its label;
            // ClientInit's tick picks up the new mode and reports any change in the wanted state.
            ActivationMode next = ClientConfig.MODE.get().next();
            ClientConfig.MODE.set(next);
            b.m_93666_(modeText(next));
        }).m_252987_(x, y, w, 20).m_253136_();
        button.m_257544_(Tooltip.m_257550_(Component.m_237113_(
                "Sneak, Always On, or hold the Veinmine key (set it in Controls, default V).")));
        return button;
    }

    private static Component modeText(ActivationMode mode) {
        return Component.m_237113_("Activation: " + mode.label());
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        m_280273_(gfx);
        gfx.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7861_() {
        // Write both configs to disk whenever this screen goes away.
        try {
            ClientConfig.SPEC.save();
            VeinConfig.SPEC.save();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void m_7379_() {
        // With a null parent, as when opened from the command, this closes the screen and leaves
        // the game with no screen open.
        this.f_96541_.m_91152_(parent);
    }

    /** Slider that writes each new value into its config as it changes. */
    private static final class ConfigSlider extends AbstractSliderButton {
        private final String label;
        private final double min;
        private final double max;
        private final int decimals;
        private final DoubleConsumer onChange;

        ConfigSlider(int x, int y, int w, String label, double min, double max, double current,
                     int decimals, DoubleConsumer onChange) {
            // Places the handle at the current value mapped onto 0 to 1 and clamped, so a stored
            // vein size of 64 sits at 63 / 511, about 0.123; a value outside the range pins the
            // handle to an end until it is moved.
            super(x, y, w, 20, Component.m_237119_(),
                    Mth.m_14008_((current - min) / (max - min), 0.0, 1.0));
            this.label = label;
            this.min = min;
            this.max = max;
            this.decimals = decimals;
            this.onChange = onChange;
            // The superclass gets an empty label, so the first text is set here.
            m_5695_();
        }

        private double real() {
            // Maps the handle position back onto the range and rounds to the set number of
            // decimals; on the 1 to 512 slider, position 0.5 gives 256.5, which rounds to 257.
            double v = min + f_93577_ * (max - min);
            double scale = Math.pow(10, decimals);
            return Math.round(v * scale) / scale;
        }

        @Override
        protected void m_5695_() {
            // Whole-number sliders print without a decimal point; the others use Locale.ROOT, so
            // the separator is always a dot.
            String text = decimals == 0
                    ? String.valueOf((long) real())
                    : String.format(java.util.Locale.ROOT, "%." + decimals + "f", real());
            m_93666_(Component.m_237113_(label + ": " + text));
        }

        @Override
        protected void m_5697_() {
            // Passes the same rounded value the label shows, so the slider writes exactly what the
            // user sees.
            onChange.accept(real());
        }
    }
}
