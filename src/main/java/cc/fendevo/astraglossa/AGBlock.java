/*
 * Creates the mod's blocks in init() and stores each in a public static field, which AGItem and
 * AGBlockEntity read later, so this init() must run before theirs. The three slate blocks are
 * TabslateBlock instances that differ only in theme and in the color passed to tabslateProperties.
 * The three sokima blocks are plain class_2248 instances built from one identical property chain.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.tabslate.TabslateBlock;
import cc.fendevo.astraglossa.util.Register;

import net.minecraft.class_1767;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class AGBlock {
    public static class_2248 TABSLATE;
    public static class_2248 SOKIMA;
    public static class_2248 POLISHED_SOKIMA;
    public static class_2248 RISING_SOKIMA;
    public static class_2248 LUSLATE;
    public static class_2248 LEMSLATE;

    public static void init() {
        // Each variant pairs its theme with its own color: TABSLATE with AGThemes.TABSLATE, and
        // LUSLATE and LEMSLATE the same way below.
        TABSLATE = Register.block(
                "tabslate",
                properties -> new TabslateBlock(AGThemes.TABSLATE, properties),
                tabslateProperties(class_3620.field_16026)
        );
        LUSLATE = Register.block(
                "luslate",
                properties -> new TabslateBlock(AGThemes.LUSLATE, properties),
                tabslateProperties(class_3620.field_16020)
        );
        LEMSLATE = Register.block(
                "lemslate",
                properties -> new TabslateBlock(AGThemes.LEMSLATE, properties),
                tabslateProperties(class_3620.field_16001)
        );
        // This property chain is repeated word for word for the two blocks below, so change all
        // three together to keep them alike.
        SOKIMA = Register.block(
                "sokima",
                class_2248::new,
                class_4970.class_2251.method_9637().method_36557(1.5F).method_51517(class_1767.field_7944).method_9632(1.5F).method_9626(class_2498.field_29033).method_29292()
        );
        POLISHED_SOKIMA = Register.block(
                "polished_sokima",
                class_2248::new,
                class_4970.class_2251.method_9637().method_36557(1.5F).method_51517(class_1767.field_7944).method_9632(1.5F).method_9626(class_2498.field_29033).method_29292()
        );
        RISING_SOKIMA = Register.block(
                "rising_sokima",
                class_2248::new,
                class_4970.class_2251.method_9637().method_36557(1.5F).method_51517(class_1767.field_7944).method_9632(1.5F).method_9626(class_2498.field_29033).method_29292()
        );
    }

    /**
     * Holds the properties the slate blocks share. The lambda returns 8 for every block state, so
     * that value never depends on state.
     */
    private static class_4970.class_2251 tabslateProperties(class_3620 color) {
        return class_4970.class_2251.method_9637()
                .method_36557(1.5F).method_31710(color).method_9632(1.5F).method_9631(blockState -> 8).method_22488().method_9626(class_2498.field_27197).method_29292();
    }
}
