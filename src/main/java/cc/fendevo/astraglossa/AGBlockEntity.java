/*
 * Registers one block entity type that builds TabslateBlockEntity for all three slate blocks.
 * AGBlock.init() must run first, because List.of throws on the null fields it would otherwise
 * receive.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.tabslate.TabslateBlockEntity;
import cc.fendevo.astraglossa.util.Register;

import java.util.List;

import net.minecraft.class_2591;

public class AGBlockEntity {
    public static class_2591<TabslateBlockEntity> TABSLATE;

    public static void init() {
        TABSLATE = Register.blockEntity(
                "tabslate",
                TabslateBlockEntity::new,
                List.of(AGBlock.TABSLATE, AGBlock.LUSLATE, AGBlock.LEMSLATE)
        );
    }
}
