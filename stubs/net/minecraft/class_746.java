// Stand-in for the client player: the stack in use, its ticks of use and its messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {
    private class_1799 using;
    public int useTicks;
    public final List<String> messages = new ArrayList<>();

    /** Starts using the stack from zero ticks; null stops. */
    public void use(class_1799 stack) {
        using = stack;
        useTicks = 0;
    }

    public boolean method_6115() { return using != null; }

    public class_1799 method_6030() { return using; }

    public int method_6048() { return useTicks; }

    /**
     * The line is recorded instead of being shown.
     */
    public void method_7353(class_2561 message, boolean actionBar) {
        String line = (actionBar ? "[action bar] " : "[chat] ") + message;
        System.out.println(line);
        messages.add(line);
    }
}
