// Stand-in for DataFixerUpper com.mojang.serialization.DataResult: a decoded/encoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {

    static <R> DataResult<R> success(R result) {
        return new Success<>(result);
    }

    /**
     * Both error factories call the message supplier at once here, while DataFixerUpper keeps the
     * supplier and builds the message only when it is read.
     */
    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message.get(), Optional.empty());
    }

    static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new Error<>(message.get(), Optional.of(partialResult));
    }

    /** The value, present only when there was no error. */
    Optional<R> result();

    Optional<Error<R>> error();

    /** The value, or the partial value an error carries. */
    Optional<R> resultOrPartial();

    default boolean hasResultOrPartial() {
        return resultOrPartial().isPresent();
    }

    boolean isSuccess();

    <R2> DataResult<R2> map(Function<? super R, ? extends R2> function);

    <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function);

    /** The value; an error throws IllegalStateException with its message. */
    R getOrThrow();

    record Success<R>(R value) implements DataResult<R> {
        @Override public Optional<R> result() { return Optional.of(value); }
        @Override public Optional<Error<R>> error() { return Optional.empty(); }
        @Override public Optional<R> resultOrPartial() { return Optional.of(value); }
        @Override public boolean isSuccess() { return true; }
        @Override public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
            return new Success<>(function.apply(value));
        }
        @Override public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
            return function.apply(value);
        }
        @Override public R getOrThrow() { return value; }
        @Override public String toString() { return "DataResult.Success[" + value + "]"; }
    }

    record Error<R>(String message, Optional<R> partialValue) implements DataResult<R> {
        @Override public Optional<R> result() { return Optional.empty(); }
        @Override public Optional<Error<R>> error() { return Optional.of(this); }
        @Override public Optional<R> resultOrPartial() { return partialValue; }
        @Override public boolean isSuccess() { return false; }
        @Override public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
            return new Error<>(message, partialValue.map(function));
        }
        @Override public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
            if (partialValue.isEmpty()) return new Error<>(message, Optional.empty());
            DataResult<R2> next = function.apply(partialValue.get());
            if (next instanceof Error<R2> other) return new Error<>(message + "; " + other.message, other.partialValue);
            return new Error<>(message, next.result());
        }
        @Override public R getOrThrow() { throw new IllegalStateException(message); }
        @Override public String toString() { return "DataResult.Error['" + message + "']"; }
    }
}
