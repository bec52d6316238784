// Stand-in for Minecraft 1.21.1 class_2498 (BlockSoundGroup / SoundType): the sounds of a block; only volume and pitch are kept.
package net.minecraft;

public class class_2498 {
    /** STONE, the default of block settings. */
    public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F);
    /** A sound group the mod uses (AGBlock sokima blocks). */
    public static final class_2498 field_29033 = new class_2498(1.0F, 1.0F);
    /** A sound group the mod uses (AGBlock tabslate blocks). */
    public static final class_2498 field_27197 = new class_2498(1.0F, 1.0F);

    private final float volume;
    private final float pitch;

    public class_2498(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }
}
