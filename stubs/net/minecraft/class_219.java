// Stand-in for Minecraft 1.21.1 class_219 (RandomChanceLootCondition / LootItemRandomChanceCondition): passes with a fixed chance.
package net.minecraft;

public final class class_219 implements class_5341 {
    private final float chance;

    private class_219(float chance) {
        this.chance = chance;
    }

    /** builder. */
    public static class_5341.class_210 method_932(float chance) {
        return () -> new class_219(chance);
    }

    @Override
    public String toString() {
        return "RandomChance[" + chance + "]";
    }
}
