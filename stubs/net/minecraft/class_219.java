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

    /** Passes when a random float is below the chance. */
    @Override
    public boolean test(class_5819 random) {
        return random.method_43048(1 << 24) / (float) (1 << 24) < chance;
    }

    @Override
    public String toString() {
        return "RandomChance[" + chance + "]";
    }
}
