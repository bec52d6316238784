/*
 * Carries an optional WindowManagerState from client to server under the save_windows id.
 * SteleManager.syncWindows builds one and sends it. CODEC reads and writes only the state field,
 * through WindowManagerState.STREAM_CODEC.
 */
package cc.fendevo.astraglossa.content.tabslate;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.content.state.WindowManagerState;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public record C2SSaveWindows(@Nullable WindowManagerState state) implements class_8710 {
  public static final class_2960 ID = AstraGlossa.path("save_windows");
  public static final class_8710.class_9154<@NonNull C2SSaveWindows> TYPE = new class_8710.class_9154<>(ID);
  public static final class_9139<class_9129, C2SSaveWindows> CODEC = new class_9139<>() {
    @Override
    public C2SSaveWindows decode(@NonNull class_9129 buf) {
      // Decode must read exactly what encode writes. If a field is added, both methods must
      // change, with the same order on each side.
      return new C2SSaveWindows(buf.method_43827(WindowManagerState.STREAM_CODEC));
    }

    @Override
    public void encode(@NonNull class_9129 buf, @NonNull C2SSaveWindows pkt) {
      buf.method_43826(pkt.state, WindowManagerState.STREAM_CODEC);
    }
  };


  @Override
  public class_8710.@NonNull class_9154<@NonNull C2SSaveWindows> method_56479() {
    return TYPE;
  }
}
