// Stand-in for Minecraft 1.21.1 class_3298 (Resource): one resource file, opened on demand.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public class class_3298 {
    private final Callable<InputStream> inputSupplier;

    /** The supplier opens the resource's content afresh on each call. */
    public class_3298(Callable<InputStream> inputSupplier) {
        this.inputSupplier = inputSupplier;
    }

    /** getInputStream. */
    public InputStream method_14482() throws IOException {
        try {
            return inputSupplier.call();
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** getReader: the content as UTF-8 text. */
    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8));
    }
}
