package cc.fendevo.astraglossa.content.file;

import cc.fendevo.astraglossa.AstraGlossa;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.NonNull;

/**
 * Links a subtype's map codec, payload type and network codec under one registry id.
 */
public record PaitaType<T extends PaitaEntry>(MapCodec<T> mapCodec, CustomPacketPayload.Type<@NonNull T> streamType, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
	
	public static final ResourceKey<Registry<PaitaType<? extends PaitaEntry>>> PAITA_TYPES_KEY = ResourceKey.createRegistryKey(AstraGlossa.path("paita_types"));
	public static final Registry<PaitaType<? extends PaitaEntry>> REGISTRY = FabricRegistryBuilder.create(PaitaType.PAITA_TYPES_KEY).buildAndRegister();
	/**
	 * Types travel as registry ids, so both sides need the same registrations.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PaitaType<? extends PaitaEntry>> STREAM_CODEC = ByteBufCodecs.registry(PaitaType.PAITA_TYPES_KEY);
	/**
	 * The raw cast widens byNameCodec's type to the wildcard form used by dispatch.
	 */
	@SuppressWarnings("unchecked")
	static Codec<PaitaType<? extends PaitaEntry>> CODEC = ((Codec)REGISTRY.byNameCodec());

	public static <P extends PaitaEntry> PaitaType<P> register(String typeId, PaitaType<P> type) {
		return Registry.register(REGISTRY, AstraGlossa.path(typeId), type);
	}

	/**
	 * Each call loads an entry class, whose static initialiser registers its type here.
	 */
	public static void init() {
		PaitaEntry.init();		
		PaitaEntry.ListEntry.init();
		PaitaEntry.WordEntry.init();
		PaitaEntry.ChecklistEntry.init();
		PaitaEntry.StringEntry.init();
	}
	public CustomPacketPayload.Type<@NonNull T> paitaStreamType()
	{
		return streamType;
	}
	public Codec<T> codec()
	{
		return mapCodec().codec();
	}
}
