// Stand-in for Fabric Loader's Knot class loader setup: a java agent that applies the mods' mixins to each class as it loads.
package net.fabricmc.loader.impl.launch.knot;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Premain-Class of the agent jar the build makes (see pom.xml). Before any game class loads it reads the mods
 * (ModDiscovery), starts Mixin with their mixin configs and moves it to its DEFAULT phase; from then on every class
 * the system class loader defines passes through Mixin's transformer.
 */
public final class KnotAgent {
    private static final Logger LOGGER = LoggerFactory.getLogger("Knot");
    /** Packages never transformed: the JDK, Mixin and ASM themselves, and this loader. */
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/asm/", "net/fabricmc/loader/impl/");
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
    private static final List<Throwable> FAILURES = new ArrayList<>();
    private static volatile boolean installed;

    private KnotAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (ModDiscovery.Mod mod : ModDiscovery.mods()) {
            for (String config : mod.mixinConfigs()) {
                Mixins.addConfiguration(config);
            }
        }
        // As Fabric Loader finishes Mixin's bootstrap: through INIT to DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = MixinServiceKnot.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                return KnotAgent.transform(transformer, loader, className, redefined, bytes);
            }
        });
        installed = true;
    }

    private static byte[] transform(IMixinTransformer transformer, ClassLoader loader, String className, Class<?> redefined, byte[] bytes) {
        if (loader == null || redefined != null || className == null || TRANSFORMING.get()) return null;
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) return null;
        }
        // Classes Mixin itself loads while it works (e.g. a config plugin) are left as they are.
        TRANSFORMING.set(true);
        try {
            String name = className.replace('/', '.');
            byte[] result = transformer.transformClassBytes(name, name, bytes);
            return result == bytes ? null : result;
        } catch (Throwable t) {
            // The JVM would drop an exception thrown from here and load the class unchanged: keep it for Knot.boot().
            LOGGER.error("Mixin failed to transform {}", className, t);
            synchronized (FAILURES) {
                FAILURES.add(t);
            }
            return null;
        } finally {
            TRANSFORMING.set(false);
        }
    }

    /** Whether premain ran in this JVM. */
    public static boolean isInstalled() {
        return installed;
    }

    /** The errors Mixin threw while transforming classes so far. */
    public static List<Throwable> failures() {
        synchronized (FAILURES) {
            return List.copyOf(FAILURES);
        }
    }
}
