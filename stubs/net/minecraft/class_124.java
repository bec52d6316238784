// Stand-in for Minecraft 1.21.1 class_124 (Formatting): the chat formatting codes in use (BLUE, YELLOW, WHITE, STRIKETHROUGH, RESET).
package net.minecraft;

public enum class_124 {
    field_1078('9', 0x5555FF),
    field_1054('e', 0xFFFF55),
    field_1068('f', 0xFFFFFF),
    field_1055('m', null),
    field_1070('r', null);

    private final char code;
    private final Integer colorValue;

    class_124(char code, Integer colorValue) {
        this.code = code;
        this.colorValue = colorValue;
    }

    Integer colorValue() {
        return colorValue;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
