/*
 * Record pairing one PaitaEntry kind's map codec, stream type and stream codec, kept in its own
 * registry so entries can be chosen by type id.
 */
package cc.fendevo.astraglossa.content.file;

import cc.fendevo.astraglossa.AstraGlossa;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_8710;
import net.minecraft.class_5321;

import org.jspecify.annotations.NonNull;

public record PaitaType<T extends PaitaEntry>(MapCodec<T> mapCodec, class_8710.class_9154<@NonNull T> streamType, class_9139<class_9129, T> streamCodec) {
	
	public static final class_5321<class_2378<PaitaType<? extends PaitaEntry>>> PAITA_TYPES_KEY = class_5321.method_29180(AstraGlossa.path("paita_types"));
	/**
	 * Must stay above STREAM_CODEC and CODEC, since static fields initialize top to bottom and
	 * both read the registry.
	 */
	public static final class_2378<PaitaType<? extends PaitaEntry>> REGISTRY = FabricRegistryBuilder.createSimple(PaitaType.PAITA_TYPES_KEY).buildAndRegister();
	public static final class_9139<class_9129, PaitaType<? extends PaitaEntry>> STREAM_CODEC = class_9135.method_56365(PaitaType.PAITA_TYPES_KEY);
	@SuppressWarnings("unchecked")
	static Codec<PaitaType<? extends PaitaEntry>> CODEC = ((Codec)REGISTRY.method_39673());

	public static <P extends PaitaEntry> PaitaType<P> register(String typeId, PaitaType<P> type) {
		// Returns the instance it registered, so callers can keep it in a constant.
		return class_2378.method_10230(REGISTRY, AstraGlossa.path(typeId), type);
	}

	/**
	 * Each call forces that class to initialize, which registers its PaitaType.
	 */
	public static void init() {
		PaitaEntry.init();		
		PaitaEntry.ListEntry.init();
		PaitaEntry.WordEntry.init();
		PaitaEntry.ChecklistEntry.init();
		PaitaEntry.StringEntry.init();
	}
	public class_8710.class_9154<@NonNull T> paitaStreamType()
	{
		return streamType;
	}
	public Codec<T> codec()
	{
		return mapCodec().codec();
	}
}
