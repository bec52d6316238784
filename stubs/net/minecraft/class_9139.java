// Stand-in for Minecraft 1.21.1 class_9139 (PacketCodec / StreamCodec): a paired buffer decoder and encoder.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Each codec here reads its parts back in the same order it writes them. This stub carries only
 * the tuple factories for one to four fields, dispatch and xmap, while the game's interface also
 * offers further factories, such as unit values and tuples of up to six fields.
 */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {

    /** tuple, 1 field. */
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> from1,
                                                    Function<T1, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                return to.apply(codec1.decode(buf));
            }
            @Override public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
            }
        };
    }

    /** tuple, 2 fields. */
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> from1,
                                                        class_9139<? super B, T2> codec2, Function<C, T2> from2,
                                                        BiFunction<T1, T2, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                T1 t1 = codec1.decode(buf);
                T2 t2 = codec2.decode(buf);
                return to.apply(t1, t2);
            }
            @Override public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
                codec2.encode(buf, from2.apply(value));
            }
        };
    }

    /** tuple, 3 fields. */
    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> codec1, Function<C, T1> from1,
                                                            class_9139<? super B, T2> codec2, Function<C, T2> from2,
                                                            class_9139<? super B, T3> codec3, Function<C, T3> from3,
                                                            Function3<T1, T2, T3, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                T1 t1 = codec1.decode(buf);
                T2 t2 = codec2.decode(buf);
                T3 t3 = codec3.decode(buf);
                return to.apply(t1, t2, t3);
            }
            @Override public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
                codec2.encode(buf, from2.apply(value));
                codec3.encode(buf, from3.apply(value));
            }
        };
    }

    /** tuple, 4 fields. */
    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1, Function<C, T1> from1,
                                                                class_9139<? super B, T2> codec2, Function<C, T2> from2,
                                                                class_9139<? super B, T3> codec3, Function<C, T3> from3,
                                                                class_9139<? super B, T4> codec4, Function<C, T4> from4,
                                                                Function4<T1, T2, T3, T4, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                T1 t1 = codec1.decode(buf);
                T2 t2 = codec2.decode(buf);
                T3 t3 = codec3.decode(buf);
                T4 t4 = codec4.decode(buf);
                return to.apply(t1, t2, t3, t4);
            }
            @Override public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
                codec2.encode(buf, from2.apply(value));
                codec3.encode(buf, from3.apply(value));
                codec4.encode(buf, from4.apply(value));
            }
        };
    }

    /**
     * dispatch: writes the value's type with this codec, then the value with that type's codec;
     * reads them back in the same order.
     */
    @SuppressWarnings("unchecked")
    default <U> class_9139<B, U> method_56440(Function<? super U, ? extends V> type,
                                              Function<? super V, ? extends class_9139<? super B, ? extends U>> codec) {
        class_9139<B, V> self = this;
        return new class_9139<>() {
            @Override public U decode(B buf) {
                V typeOf = self.decode(buf);
                return codec.apply(typeOf).decode(buf);
            }
            @Override public void encode(B buf, U value) {
                V typeOf = type.apply(value);
                self.encode(buf, typeOf);
                ((class_9139<? super B, U>) codec.apply(typeOf)).encode(buf, value);
            }
        };
    }

    /** xmap: the same wire format, read and written as another type. */
    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        class_9139<B, V> self = this;
        return new class_9139<>() {
            @Override public O decode(B buf) {
                return to.apply(self.decode(buf));
            }
            @Override public void encode(B buf, O value) {
                self.encode(buf, from.apply(value));
            }
        };
    }
}
