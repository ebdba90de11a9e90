// Stand-in for the game's item stack.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) { this.item = item; }

    /**
     * Only a null item is empty here; the game also counts air or a zero count as empty.
     */
    public boolean method_7960() { return item == null; }

    public class_1792 method_7909() { return item; }
}
