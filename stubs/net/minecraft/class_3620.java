// Stand-in for Minecraft 1.21.1 class_3620 (MapColor): a colour on maps; the constants the mod uses are distinct objects here, without real colour values.
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16026 = new class_3620();
    public static final class_3620 field_16020 = new class_3620();
    public static final class_3620 field_16001 = new class_3620();

    private class_3620() {
    }
}
