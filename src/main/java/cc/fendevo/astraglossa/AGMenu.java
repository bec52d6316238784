/*
 * Registers the tabslate menu type. TabslateMenuData.STREAM_CODEC carries the opening data to the
 * client, where the lambda passes it to TabslateMenu along with the sync id and inventory.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenuData;
import cc.fendevo.astraglossa.util.Register;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

import org.jspecify.annotations.NonNull;

public class AGMenu {
    public static ExtendedScreenHandlerType<@NonNull TabslateMenu, TabslateMenuData> TABSLATE;

    public static void init() {
        TABSLATE = Register.extendedMenu(
                "tabslate",
                (syncId, inventory, data) -> new TabslateMenu(syncId, inventory, data),
                TabslateMenuData.STREAM_CODEC
        );
    }
}
