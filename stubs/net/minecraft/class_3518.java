// Stand-in for Minecraft 1.21.1 class_3518 (JsonHelper / GsonHelper): gson reading helpers.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.Reader;

public class class_3518 {
    /** deserialize: empty input or a JSON null throws JsonParseException. */
    public static <T> T method_15276(Gson gson, Reader reader, Class<T> type) {
        T value = gson.fromJson(reader, type);
        if (value == null) throw new JsonParseException("JSON data was null or empty");
        return value;
    }
}
