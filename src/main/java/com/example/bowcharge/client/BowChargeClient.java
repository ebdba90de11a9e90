/*
 * Draws a charge bar while a bow or crossbow is in use, and lets the B key toggle it. Each
 * end-of-tick callback first recomputes the cached fields drawingBow, isCrossbow and
 * currentProgress, then checks for a fresh B press and flips the shared visibility flag in
 * BowChargeState. The HUD callback reads only those cached fields and that flag, so it draws the
 * state from the latest completed tick.
 */
package com.example.bowcharge.client;

import com.example.bowcharge.BowCharge;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public class BowChargeClient implements ClientModInitializer {

    private static final int TOGGLE_KEY = GLFW.GLFW_KEY_B;
    /**
     * Key state from the previous tick; comparing against it makes a held key toggle once per
     * press rather than every tick.
     */
    private static boolean wasDown = false;

    // Currently held bow's charge in [0,1]. Recomputed each client tick so the
    // HudRenderCallback only reads these cached values.
    private static float currentProgress = 0f;
    private static boolean drawingBow = false;
    private static boolean isCrossbow = false;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            updateChargeState(client);  // read game state defensively on game thread

            // Returning here also skips the wasDown update, so the recorded key state stays
            // unchanged until method_22683 returns non-null.
            if (client.method_22683() == null) return;
            long handle = client.method_22683().method_4490();
            boolean down = GLFW.glfwGetKey(handle, TOGGLE_KEY) == GLFW.GLFW_PRESS;
            // Fires only on the up-to-down transition and only while field_1755 is null; wasDown
            // is still recorded below in every case, so a key held while field_1755 is set does
            // not toggle once it clears.
            if (down && !wasDown && client.field_1755 == null) {
                BowChargeState.toggle();
                if (client.field_1724 != null) {
                    String msg = BowChargeState.isVisible() ? "ON" : "OFF";
                    client.field_1724.method_7353(class_2561.method_43470("BowCharge: " + msg), true);
                }
            }
            wasDown = down;
        });

        HudRenderCallback.EVENT.register((ctx, tc) -> {
            try {
                if (!BowChargeState.isVisible()) return;
                if (!drawingBow) return;

                class_310 mc = class_310.method_1551();
                if (mc == null) return;
                if (mc.field_1690 != null && mc.field_1690.field_1842) return;
                if (mc.field_1724 == null) return;

                int screenW = ctx.method_51421();
                int screenH = ctx.method_51443();

                int barW = 80;
                int barH = 6;
                int pad  = 2;
                int labelH = 11;
                int boxW = barW + pad * 2;
                // The box is 84 by 22 pixels: the bar's 80 plus 2 padding each side, and 6 bar
                // height plus 12 for the label plus padding. x centres it, and y puts its bottom
                // edge 60 pixels above the screen's bottom.
                int boxH = barH + 12 + pad * 2;

                int x = (screenW - boxW) / 2;
                int y = screenH - 60 - boxH;

                // Background (semi-transparent dark)
                ctx.method_25294(x, y, x + boxW, y + boxH, 0xA0000000);

                // Bar track
                int barX = x + pad;
                // The bar starts below the 11-pixel label row, where the text is drawn at y + pad.
                int barY = y + pad + labelH;
                ctx.method_25294(barX, barY, barX + barW, barY + barH, 0xFF222222);

                // Filled portion with color ramp
                int filled = (int) (barW * Math.min(1f, currentProgress));
                int fillColor = colorForProgress(currentProgress);
                // filled is truncated; for example, progress 0.417 fills 33 of 80 pixels. Below
                // 1/80 it is 0, and only the dark track shows.
                if (filled > 0) {
                    ctx.method_25294(barX, barY, barX + filled, barY + barH, fillColor);
                }

                // Border
                ctx.method_25294(barX - 1, barY - 1, barX + barW + 1, barY, 0xFF444444);
                ctx.method_25294(barX - 1, barY + barH, barX + barW + 1, barY + barH + 1, 0xFF444444);
                ctx.method_25294(barX - 1, barY, barX, barY + barH, 0xFF444444);
                ctx.method_25294(barX + barW, barY, barX + barW + 1, barY + barH, 0xFF444444);

                // Label
                int pct = Math.round(Math.min(1f, currentProgress) * 100);
                String label;
                int textColor;
                // At full charge the percentage is replaced by a green label. Below full charge
                // pct is rounded, so 0.996 already reads 100%.
                if (currentProgress >= 1f) {
                    label = isCrossbow ? "LOADED!" : "DRAWN!";
                    textColor = 0xFF55FF55;
                } else {
                    label = (isCrossbow ? "Load: " : "Draw: ") + pct + "%";
                    textColor = 0xFFFFFFFF;
                }
                int textW = mc.field_1772.method_1727(label);
                // Centres the label in the box using the text width measured by method_1727.
                int tx = x + (boxW - textW) / 2;
                int ty = y + pad;
                ctx.method_27535(mc.field_1772, class_2561.method_43470(label), tx, ty, textColor);
            } catch (Throwable t) {
                // Errors in drawing are logged rather than thrown out of the render callback.
                BowCharge.LOGGER.error("BowCharge HUD render failed", t);
            }
        });
    }

    private static void updateChargeState(class_310 client) {
        // Resetting first means every early return below leaves the HUD hidden with zero progress.
        drawingBow = false;
        isCrossbow = false;
        currentProgress = 0f;

        if (client == null || client.field_1724 == null) return;
        if (!client.field_1724.method_6115()) return;

        class_1799 stack = client.field_1724.method_6030();
        if (stack == null || stack.method_7960()) return;

        class_1792 item = stack.method_7909();
        float maxTicks;
        // Full charge takes 20 ticks for class_1753 and 25 for class_1764; any other item returns
        // with drawingBow still false.
        if (item instanceof class_1753) {
            maxTicks = 20f;
            isCrossbow = false;
        } else if (item instanceof class_1764) {
            maxTicks = 25f;
            isCrossbow = true;
        } else {
            return; // not a bow/crossbow, no HUD
        }

        int useTime = client.field_1724.method_6048();
        // With a use time of zero or less, drawingBow stays false, so nothing is drawn until the
        // first counted tick.
        if (useTime <= 0) return;

        // Bow uses a quadratic curve during draw. Crossbow is linear.
        float t = useTime / maxTicks;
        // Bow example: a useTime of 10 gives t = 0.5 and (0.25 + 1) / 3 ≈ 0.417, reaching 1 at 20
        // ticks. Crossbow example: 10 ticks gives 10 / 25 = 0.4. Both results are capped at 1 as
        // the use time keeps growing.
        if (isCrossbow) {
            currentProgress = Math.min(1f, t);
        } else {
            currentProgress = Math.min(1f, (t * t + 2f * t) / 3f);
        }
        drawingBow = true;
    }

    /** Red -> yellow -> green ramp at fixed alpha 255. */
    private static int colorForProgress(float progress) {
        // Below 0.5 only green rises, so 0.25 gives 0xFFCC7722. Above 0.5 all three channels move
        // toward 0x33, 0xEE and 0x33, so 0.75 gives r 127, g 221 and b 42 after truncation.
        progress = Math.max(0f, Math.min(1f, progress));
        int r, g, b;
        if (progress < 0.5f) {
            float t = progress / 0.5f;
            r = 0xCC;
            g = (int) (0x22 + 0xAA * t);
            b = 0x22;
        } else {
            float t = (progress - 0.5f) / 0.5f;
            r = (int) (0xCC + (0x33 - 0xCC) * t);
            g = (int) (0xCC + (0xEE - 0xCC) * t);
            b = (int) (0x22 + (0x33 - 0x22) * t);
        }
        // Packs the channels as ARGB, with full alpha in the top byte.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
