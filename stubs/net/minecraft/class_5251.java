// Stand-in for Minecraft 1.21.1 class_5251 (TextColor): an RGB text colour.
package net.minecraft;

public final class class_5251 {
    private final int rgb;

    private class_5251(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
    }

    public static class_5251 method_27718(class_124 formatting) {
        Integer value = formatting.colorValue();
        return value == null ? null : new class_5251(value);
    }

    public int method_27716() {
        return rgb;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 other && other.rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        // Always the hex code here, while the game's colour made from a formatting prints that
        // formatting's name.
        return String.format("#%06X", rgb);
    }
}
