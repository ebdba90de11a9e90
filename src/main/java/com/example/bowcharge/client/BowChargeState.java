package com.example.bowcharge.client;

/**
 * Tracks whether the BowCharge HUD overlay is currently visible. Defaults to ON.
 */
public final class BowChargeState {
    private static boolean visible = true;

    /**
     * Holds static state only and is never instantiated.
     */
    private BowChargeState() {}

    public static boolean isVisible() { return visible; }
    /**
     * Called from the client tick only, once per key press.
     */
    public static void toggle() { visible = !visible; }
}
