// Plays the host's part: loads the mod from fabric.mod.json, then runs game ticks and HUD frames.
package example;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

import org.lwjgl.glfw.GLFW;

public class ExampleClient {
    private static final int WIDTH = 854, HEIGHT = 480;

    /** Creates and initializes each "main" entrypoint, then each "client" one. */
    public static void load() throws Exception {
        String json = new String(ExampleClient.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        for (String name : entrypoints(json, "main")) ((ModInitializer) create(name)).onInitialize();
        for (String name : entrypoints(json, "client")) ((ClientModInitializer) create(name)).onInitializeClient();
    }

    private static String[] entrypoints(String json, String key) {
        // Only a list of class-name strings is read here; Fabric Loader also accepts entry
        // objects.
        Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        return list.find() ? list.group(1).replaceAll("[\"\\s]", "").split(",") : new String[0];
    }

    private static Object create(String name) throws Exception {
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }

    /** Opens a real GLFW window, with no OpenGL, and the game client around it. */
    public static class_310 start() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("no display");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "BowCharge example", 0, 0);
        return new class_310(new class_1041(handle));
    }

    /** One game tick, then one HUD frame, whose draw context it returns. */
    public static class_332 tick(class_310 client) {
        GLFW.glfwPollEvents();
        if (client.field_1724.method_6115()) client.field_1724.useTicks++;
        ClientTickEvents.END_CLIENT_TICK.handlers.forEach(handler -> handler.onEndTick(client));
        class_332 frame = new class_332(WIDTH, HEIGHT);
        // tickDelta is always 0 here, whereas the game passes the partial tick.
        HudRenderCallback.EVENT.handlers.forEach(handler -> handler.onHudRender(frame, 0f));
        return frame;
    }

    /** Takes bow, crossbow or another word for a plain item, then the ticks it is held. */
    public static void main(String[] args) throws Exception {
        load();
        class_310 client = start();
        class_1792 item = args[0].equals("bow") ? new class_1753() : args[0].equals("crossbow") ? new class_1764() : new class_1792();
        int ticks = Integer.parseInt(args[1]);
        client.field_1724.use(new class_1799(item));
        for (int i = 1; i <= ticks + 1; i++) {
            if (i > ticks) client.field_1724.use(null);
            class_332 frame = tick(client);
            System.out.println("tick " + i + ": " + (frame.drawn.isEmpty() ? "nothing drawn" : String.join(", ", frame.drawn)));
            Thread.sleep(50);
        }
    }
}
