/*
 * The ways a player can ask for veinmining, in the order ClientConfig's comment names them. label
 * is the text the mode button and the /veinminer mode command show, and next gives the mode the
 * button cycles to, KEYBIND wrapping back to SNEAK.
 */
package com.talvolin.veinminer;

/** How a client decides that it wants to veinmine. */
public enum ActivationMode {
    SNEAK("Sneak"),
    ALWAYS("Always On"),
    KEYBIND("Hold Key");

    private final String label;

    ActivationMode(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    public ActivationMode next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
