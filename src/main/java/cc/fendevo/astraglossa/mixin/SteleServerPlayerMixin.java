/*
 * After each method_5773 tick of a class_3222, this looks up that player's menu through
 * SteleManager and calls its method_7623. It does so only when SteleManager reports a persistent
 * stele.
 */
package cc.fendevo.astraglossa.mixin;

import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.SteleMenuHolder;
import cc.fendevo.astraglossa.content.tabslate.TabslateMenu;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class SteleServerPlayerMixin extends class_1657 implements SteleMenuHolder {

    public SteleServerPlayerMixin(class_1937 level, class_2338 blockPos, float yRot, GameProfile gameProfile) {
        super(level, blockPos, yRot, gameProfile);
    }

    /**
     * TAIL placement makes this run after the vanilla tick body.
     */
    @Inject(method = "Lnet/minecraft/class_3222;method_5773", at = @At("TAIL"))
    public void astraglossa$tick(CallbackInfo callbackInfo) {
        if (SteleManager.INSTANCE.hasPersistentStele(this)) {
            TabslateMenu tabslateMenu = SteleManager.INSTANCE.getMenu(this);
            // getMenu may give null even when a persistent stele is reported, so the call is
            // guarded.
            if (tabslateMenu != null) {
                tabslateMenu.method_7623();
            }
        }
    }

}
