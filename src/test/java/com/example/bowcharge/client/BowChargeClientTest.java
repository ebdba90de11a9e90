/*
 * Tests the BowCharge client mod end to end through the example host. The mod is loaded once from
 * its entrypoints and a GLFW window and client are started. Each test then drives game ticks and
 * checks the draw calls recorded in the last HUD frame. The tests share one client and the static
 * handler lists, so a test that hides the HUD or swaps the renderer puts it back. The key test
 * sends real key events through AWT Robot, which needs a display.
 */
package com.example.bowcharge.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import example.ExampleClient;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BowChargeClientTest {
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static class_310 client;

    @BeforeAll
    static void load() throws Exception {
        // This must come before load, or the initialization log line is written before it can be
        // captured.
        System.setErr(new PrintStream(log, true)); // slf4j-simple writes here
        ExampleClient.load();
        client = ExampleClient.start();
    }

    /** Uses the item from zero for the given ticks; returns what the last frame drew. */
    private static List<String> useFor(class_1792 item, int ticks) {
        client.field_1724.use(new class_1799(item));
        List<String> drawn = null;
        // Each tick adds one use tick before the handlers run, so after n ticks the mod sees n
        // ticks of use.
        for (int i = 0; i < ticks; i++) drawn = ExampleClient.tick(client).drawn;
        return drawn;
    }

    @Test
    void loadingLogsAndRegistersBothHandlers() {
        assertTrue(log.toString().contains("BowCharge initialized."));
        // The handler lists are static and load runs once, so a size of 1 shows the mod registered
        // each handler exactly once.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.handlers.size());
        assertEquals(1, HudRenderCallback.EVENT.handlers.size());
    }

    @Test
    void barFollowsTheBowCurveAndTheCrossbowLine() {
        List<String> drawn = useFor(new class_1753(), 10);
        // The label is centred on the 854-pixel width: the text is 9 characters of 6 pixels, 54
        // wide, so 427 - 27 gives x = 400. "DRAWN!" (6 characters) gives 427 - 18 = 409.
        assertTrue(drawn.contains("text \"Draw: 42%\" 400,400 #FFFFFFFF"));
        assertTrue(drawn.contains("fill 387,411 420,417 #FFCCAF22"));
        drawn = useFor(new class_1753(), 20);
        assertTrue(drawn.contains("text \"DRAWN!\" 409,400 #FF55FF55"));
        assertTrue(drawn.contains("fill 387,411 467,417 #FF33EE33"));
        assertTrue(useFor(new class_1764(), 5).contains("text \"Load: 20%\" 400,400 #FFFFFFFF"));
        assertTrue(useFor(new class_1764(), 25).contains("text \"LOADED!\" 406,400 #FF55FF55"));
    }

    @Test
    void nothingIsDrawnForAPlainItemNoUseOrAHiddenHud() {
        assertEquals(List.of(), useFor(new class_1792(), 5));
        client.field_1724.use(null);
        assertEquals(List.of(), ExampleClient.tick(client).drawn);
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), useFor(new class_1753(), 5));
        client.field_1690.field_1842 = false;
    }

    @Test
    void failedFrameIsLoggedAndTheFrameGoesOn() {
        class_327 renderer = client.field_1772;
        // With no renderer the label cannot be drawn, and the renderer is restored before the
        // asserts.
        client.field_1772 = null;
        List<String> drawn = useFor(new class_1753(), 5);
        client.field_1772 = renderer;
        assertTrue(log.toString().contains("BowCharge HUD render failed"));
        assertEquals(7, drawn.size()); // the fills before the label
    }

    @Test
    void eachPressOfBTogglesTheHudOnce() throws Exception {
        Robot robot = new Robot();
        robot.setAutoDelay(200);
        robot.mouseMove(100, 100); // over the window, so that it takes the key
        robot.keyPress(KeyEvent.VK_B);
        // The first press hides the HUD on the first tick, so nothing is drawn.
        assertEquals(List.of(), useFor(new class_1753(), 1));
        assertEquals(List.of(), ExampleClient.tick(client).drawn); // still held: no flip
        robot.keyRelease(KeyEvent.VK_B);
        ExampleClient.tick(client);
        robot.keyPress(KeyEvent.VK_B);
        ExampleClient.tick(client);
        robot.keyRelease(KeyEvent.VK_B);
        ExampleClient.tick(client);
        client.field_1755 = new class_437(); // b typed in chat
        robot.keyPress(KeyEvent.VK_B);
        // Chat is open, so this press does not toggle. The HUD is on after the two earlier flips,
        // so the full frame is drawn: the 7 fills plus the label.
        assertEquals(8, ExampleClient.tick(client).drawn.size());
        robot.keyRelease(KeyEvent.VK_B);
        assertEquals(List.of("[action bar] BowCharge: OFF", "[action bar] BowCharge: ON"), client.field_1724.messages);
    }
}
