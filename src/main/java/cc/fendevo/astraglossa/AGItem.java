/*
 * Registers the mod's items in init(). The block items wrap blocks stored by AGBlock.init(), so
 * that must run first; HEADSTELE, FILE and SOC are standalone items. HEADSTELE is also registered
 * with Trinkets, and a Fabric event appends every item to one creative tab.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.file.FileItem;
import cc.fendevo.astraglossa.content.headstele.HeadsteleItem;
import cc.fendevo.astraglossa.util.Register;

import dev.emi.trinkets.api.TrinketsApi;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_7706;

public class AGItem {
    public static class_1747 TABSLATE;
    public static class_1747 SOKIMA;
    public static class_1747 POLISHED_SOKIMA;
    public static class_1747 RISING_SOKIMA;
    public static HeadsteleItem HEADSTELE;
    public static FileItem FILE;
    public static class_1747 LUSLATE;
    public static class_1747 LEMSLATE;
    public static class_1792 SOC;

    public static void init() {
        // The slate items, HEADSTELE and FILE pass class_1814.field_8907, while the sokima items
        // and SOC pass field_8906. The numeric argument is 8 here, 16 for the sokima items and
        // SOC, and 1 for HEADSTELE.
        TABSLATE = Register.blockItem(
                "tabslate",
                class_1747::new,
                AGBlock.TABSLATE,
                new class_1792.class_1793().method_7894(class_1814.field_8907).method_7889(8)
        );
        SOKIMA = Register.blockItem(
                "sokima",
                class_1747::new,
                AGBlock.SOKIMA,
                new class_1792.class_1793().method_7894(class_1814.field_8906).method_7889(16)
        );
        POLISHED_SOKIMA = Register.blockItem(
                "polished_sokima",
                class_1747::new,
                AGBlock.POLISHED_SOKIMA,
                new class_1792.class_1793().method_7894(class_1814.field_8906).method_7889(16)
        );
        RISING_SOKIMA = Register.blockItem(
                "rising_sokima",
                class_1747::new,
                AGBlock.RISING_SOKIMA,
                new class_1792.class_1793().method_7894(class_1814.field_8906).method_7889(16)
        );
        HEADSTELE = Register.item(
                "headstele",
                HeadsteleItem::new,
                new class_1792.class_1793().method_7894(class_1814.field_8907).method_7889(1)
        );
        // The item is passed as its own trinket, so this call only compiles while HeadsteleItem
        // implements the Trinkets interface.
        TrinketsApi.registerTrinket(HEADSTELE, HEADSTELE);
        FILE = Register.item(
                "file",
                FileItem::new,
                new class_1792.class_1793().method_7894(class_1814.field_8907).method_7889(8)
        );
        LUSLATE = Register.blockItem(
                "luslate",
                class_1747::new,
                AGBlock.LUSLATE,
                new class_1792.class_1793().method_7894(class_1814.field_8907).method_7889(8)
        );
        LEMSLATE = Register.blockItem(
                "lemslate",
                class_1747::new,
                AGBlock.LEMSLATE,
                new class_1792.class_1793().method_7894(class_1814.field_8907).method_7889(8)
        );
        // SOC has no block and no class of its own; AstraGlossa adds it to chest loot tables.
        SOC = Register.item(
                "soc",
                class_1792::new,
                new class_1792.class_1793().method_7894(class_1814.field_8906).method_7889(16)
        );

        // The listener runs when the tab's entries are built, not at this point. The calls inside
        // set the tab order, which puts the slates first and differs from the registration order.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(creativeTab -> {
            creativeTab.method_45421(TABSLATE);
            creativeTab.method_45421(LUSLATE);
            creativeTab.method_45421(LEMSLATE);
            creativeTab.method_45421(HEADSTELE);
            creativeTab.method_45421(FILE);
            creativeTab.method_45421(SOKIMA);
            creativeTab.method_45421(POLISHED_SOKIMA);
            creativeTab.method_45421(RISING_SOKIMA);
            creativeTab.method_45421(SOC);
        });
    }
}
