// Stand-in for Minecraft 1.21.1 class_2588 (TranslatableTextContent): a translation key with arguments.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_2588 implements class_7417 {
    /** Translations by key; empty until something (e.g. a language file loader) fills it. */
    static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /** Adds translations (the stand-in loader's client start fills them from the lang files on the class path). */
    public static void putTranslations(Map<String, String> entries) {
        TRANSLATIONS.putAll(entries);
    }

    private final String key;
    private final String fallback;
    private final Object[] args;

    public class_2588(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args == null ? new Object[0] : args;
    }

    public Object[] method_11023() {
        return args;
    }

    public class_5348 method_29434(int index) {
        if (index < 0 || index >= args.length) {
            throw new IllegalArgumentException("Invalid index " + index + " requested for " + key);
        }
        Object arg = args[index];
        if (arg instanceof class_2561 text) return text;
        return class_5348.method_29430(String.valueOf(arg));
    }

    /** The translation (else the fallback, else the key) with its %s / %1$s placeholders filled by the arguments. */
    @Override
    public String getString() {
        String pattern = TRANSLATIONS.getOrDefault(key, fallback != null ? fallback : key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's') {
                out.append(argString(next++));
                i++;
            } else {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    out.append(argString(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 1;
                } else {
                    // A % that starts no known placeholder is copied as plain text here, and so is
                    // a % at the very end of the pattern; Minecraft treats either as an
                    // unsupported format and shows the raw translation with nothing filled in.
                    out.append(c);
                }
            }
        }
        return out.toString();
    }

    private String argString(int index) {
        // An argument index that is out of range gives an empty string here, whereas Minecraft
        // fails the formatting and shows the raw translation.
        return index >= 0 && index < args.length ? method_29434(index).getString() : "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2588 other && key.equals(other.key) && java.util.Objects.equals(fallback, other.fallback) && Arrays.equals(args, other.args);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
