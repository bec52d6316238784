/*
 * Adds a lazily built TabslateMenu to every class_1657, and on the client a WindowManager, to back
 * the SteleMenuHolder methods. Whether the window manager is kept depends on the HAS_STELE
 * attachment. With it, one manager is cached and re-themed on each request. Without it, each call
 * builds a new one that is never stored. A cached manager is closed when method_5650 finishes on a
 * client-side player.
 */
package cc.fendevo.astraglossa.mixin;

import cc.fendevo.astraglossa.AGAttachments;
import cc.fendevo.astraglossa.AGThemes;
import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.SteleMenuHolder;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenuData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class StelePlayerMixin extends class_1309 implements SteleMenuHolder {

    /**
     * Built on first call to astraglossa$getSteleMenu, or replaced wholesale through
     * astraglossa$setSteleMenu.
     */
    @Unique
    private TabslateMenu inherentMenu;
    /**
     * Holds a manager only once astraglossa$getWindows has run with the persistent stele present.
     */
    @Unique
    @Environment(EnvType.CLIENT)
    private WindowManager inherentWindows;


    protected StelePlayerMixin(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }

    @Shadow public abstract class_1661 method_31548();

    @Override
    public TabslateMenu astraglossa$getSteleMenu() {
        if (inherentMenu == null) {
            // The default menu uses a zero-size class_1277 and WindowState.DEFAULT_THEME.
            inherentMenu =  new TabslateMenu(127, method_31548(), new class_1277(0), new TabslateMenuData(0, WindowState.DEFAULT_THEME));
            // setSyncSlots is called only here, once, when the default menu is first created. A
            // menu set through astraglossa$setSteleMenu skips this call.
            this.setSyncSlots(inherentMenu);
        }
        return inherentMenu;
    }

    @Override
    public void astraglossa$setSteleMenu(TabslateMenu menu) {
        inherentMenu = menu;
    }

    @Override public boolean astraglossa$hasPersistentStele() {
        // If the attachment is absent this reads as false, so players start without a persistent
        // stele.
        return getAttachedOrElse(AGAttachments.HAS_STELE, false);
    }

    @Inject(method = "Lnet/minecraft/class_1657;method_5650", at = @At("TAIL"))
    @Environment(EnvType.CLIENT)
    public void astraglossa$onDeath(class_1297.class_5529 reason, CallbackInfo callbackInfo) {
        if (((Object) this) instanceof class_1657 player) {
            // Instances of class_3222 are skipped, and so are players whose cached manager was
            // never created.
            if (!(player instanceof class_3222) && inherentWindows != null) {
                try {
                    inherentWindows.close();
                } catch (Exception e) {
                    // The exception is logged and swallowed so the rest of entity removal still
                    // goes ahead.
                    AstraGlossa.LOGGER.warn("Exception when closing Window Manager on entity removal: {}", e, e);
                }
            }
        }
    }

    @Environment(EnvType.CLIENT)
    @Override
    public WindowManager astraglossa$getWindows(Theme theme) {

        // Without the attachment, the new manager is not stored, so window state does not carry
        // over between calls.
        if (!astraglossa$hasPersistentStele()) {
            return new WindowManager(theme == null ? AGThemes.TABSLATE : theme);
        }
        if (inherentWindows == null) {
            inherentWindows = new WindowManager(theme == null ? AGThemes.TABSLATE : theme);
        }
        // A non-null theme re-themes the cached manager on every call. A null theme keeps whatever
        // theme it already has.
        if (theme != null) inherentWindows.themed(theme);
        return this.inherentWindows;
    }
}
