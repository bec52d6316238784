/*
 * Implemented by players that keep a persistent stele menu and a WindowManager. SteleManager tests
 * players against it with instanceof and routes lookups through it. setSyncSlots passes two fields
 * of a class_3222 implementor to a menu, and does nothing for any other implementor.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;

import net.minecraft.class_1703;
import net.minecraft.class_3222;

public interface SteleMenuHolder {
  TabslateMenu astraglossa$getSteleMenu();
  void astraglossa$setSteleMenu(TabslateMenu newSteleMenu);
  default boolean astraglossa$hasPersistentStele() { return false; }
  WindowManager astraglossa$getWindows(Theme theme);

  default void setSyncSlots(class_1703 menu) {
    if (this instanceof class_3222) {
      menu.method_7596(((class_3222) this)
          .field_29181);
      menu.method_34248(((class_3222) this)
          .field_29180);
    }
  }
}
