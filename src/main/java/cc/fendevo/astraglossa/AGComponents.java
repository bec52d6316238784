/*
 * Registers one data component type that holds a NikiNasa, persisted through NikiNasa.CODEC. The
 * registration happens on class load, which the empty init() triggers.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.content.file.NikiNasa;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class AGComponents {
    public static final class_9331<NikiNasa> FILE_COMPONENT = class_2378.method_10230(class_7923.field_49658, AstraGlossa.path("file_component"), class_9331.<NikiNasa>method_57873().method_57881(NikiNasa.CODEC).method_57880());

    public static void init() {

    }
}
