/*
 * Lists the word categories a translation can carry, each paired with a Theme built from five int
 * values. Strings become constants only through fromChar, which both CODEC and STREAM_CODEC use.
 * method_15434 supplies the constant name that STREAM_CODEC writes.
 */
package cc.fendevo.astraglossa.content.dictionary;

import cc.fendevo.astraglossa.content.Theme;

import com.mojang.serialization.Codec;

import net.minecraft.class_3542;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jspecify.annotations.NonNull;

public enum WordType implements class_3542 {
    NOUN(new Theme(0xFFF4ADE9, 0xFF914188, 0xC0EA82DC, 0xC0E46BD6, 0xC0202020)),

    VERB(new Theme(0xFFA9CAE4, 0xFF3F6683, 0xC07EB0D6, 0xC068A3CF, 0xC0202020)),

    ADJECTIVE(new Theme(0xFF94D89A, 0xFF16742C, 0xC056C366, 0xC028B84A, 0xC0202020)),

    SUFFIX(new Theme(0xFFAAD9DA, 0xFF3C7779, 0xC057B5B8, 0xC057B5B8, 0xC0202020)),

    PREFIX(new Theme(0xFFAEBBEE, 0xFF49548C, 0xC08999E3, 0xC07788DD, 0xC0202020)),

    JUNCTION(new Theme(0xFFCDBCF8, 0xFF6B5497, 0xC0B599F2, 0xC0AA88EE, 0xC0202020)),

    ATTRIBUTIVE(new Theme(0xFFFCCF97, 0xFFB75D00, 0xC0F9B65B, 0xC0F6A931, 0xC0202020)),

    RELA(new Theme(0xFFC1CC94, 0xFF5D6821, 0xC0A3B25B, 0xC095A53A, 0xC0202020)),

    PREP(new Theme(0xFFE3B9B7, 0xFF805352, 0xC0D39795, 0xC0CA8684, 0xC0202020)),

    INTER(new Theme(0xFFBCBCBC, 0xFF585858, 0xC09C9C9C, 0xC08D8D8D, 0xC0202020)),

    UNKNOWN(new Theme(0xFF777777, 0xFF181818, 0xC03B3B3B, 0xC0202020, 0xC0202020));

    final Theme theme;
    /**
     * Package-private and read by the translation and example records in this package; it is built
     * from values() with fromChar as its lookup.
     */
    static final Codec<WordType> CODEC = new class_3542.class_7292<>(values(), WordType::fromChar);

    /**
     * Accepts a short code or the full constant name, case-sensitive: "suf" and "SUFFIX" both give
     * SUFFIX, "part" and "PARTICLE" give JUNCTION, and "noun" or any other unmatched string gives
     * UNKNOWN rather than null. A null argument throws NullPointerException from the switch.
     */
    public static WordType fromChar(String string) {
        return switch (string) {
            case "n", "NOUN" -> NOUN;
            case "v", "VERB" -> VERB;
            case "a", "ADJECTIVE" -> ADJECTIVE;
            case "suf", "SUFFIX" -> SUFFIX;
            case "prefix", "PREFIX" -> PREFIX;
            case "junc", "JUNCTION", "part", "PARTICLE" -> JUNCTION;
            case "d", "ATTRIBUTIVE" -> ATTRIBUTIVE;
            case "rela", "RELA" -> RELA;
            case "prep", "PREP" -> PREP;
            case "inter", "INTER" -> INTER;
            default -> UNKNOWN;
        };
    }

    /**
     * Writes the constant name, such as ADJECTIVE, and reads it back through fromChar, so every
     * constant round-trips, with UNKNOWN coming back through the default branch.
     */
    public static final class_9139<class_9129, WordType> STREAM_CODEC = class_9139.method_56434(class_9135.field_48554, WordType::method_15434, WordType::fromChar);

    public Theme theme() {
        return theme;
    }

    WordType(Theme theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public @NonNull String method_15434() {
        return super.toString();
    }
}
