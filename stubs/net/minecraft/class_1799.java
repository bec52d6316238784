// Stand-in for Minecraft 1.21.1 class_1799 (ItemStack): an item, a count and a map of data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    /** EMPTY. */
    public static final class_1799 field_8037 = new class_1799((Void) null);

    @Nullable
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    private class_1799(Void empty) {
        this.item = null;
        this.count = 0;
    }

    /** isEmpty. */
    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** getItem; AIR for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** getCount; 0 for an empty stack. */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount. */
    public void method_7939(int count) {
        this.count = count;
    }

    /** copy. */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** split: takes up to amount items off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.method_7939(taken);
        this.count -= taken;
        return part;
    }

    /** set: returns the previous value; null removes the component. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T method_57379(class_9331<? super T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** get. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** contains. */
    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    /** getName: the CUSTOM_NAME component if set, else the item's name. */
    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }

    /** toHoverableText: the name in square brackets, coloured by rarity. */
    public class_2561 method_7954() {
        class_5250 name = class_2561.method_43473().method_10852(method_7964());
        class_5250 bracketed = class_2561.method_43469("chat.square_brackets", name);
        return method_7960() ? bracketed : bracketed.method_27692(method_7932().method_58413());
    }

    /** getTooltip: the name, then the item's own lines. */
    public List<class_2561> method_7950(class_1792.class_9635 context, @Nullable class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, context, lines, type);
        return lines;
    }

    /** getRarity. */
    public class_1814 method_7932() {
        return method_7909().rarity();
    }

    /** areEqual: same item, count and components. */
    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left == right) return true;
        if (left.method_7960() || right.method_7960()) return left.method_7960() && right.method_7960();
        return left.item == right.item && left.count == right.count && Objects.equals(left.components, right.components);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
