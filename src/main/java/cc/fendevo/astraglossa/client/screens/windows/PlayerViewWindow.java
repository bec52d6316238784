/*
 * Wraps a `LinateMenu.FaceView` in a window titled "You". The view's area is derived from the
 * window bounds: moved down 9, shrunk by 2, and extended 2 at the bottom. The view resizes with
 * the window and takes the window state's theme.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.client.screens.LinateMenu;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.util.PointRect;

public class PlayerViewWindow extends Window<WindowState> {

    public PlayerViewWindow(WindowManager holder, PointRect bounds) {
        this(holder, new WindowState(
                AGWindowTypes.PLAYER_VIEW, bounds, "You", holder.theme()
        ));
    }
    public PlayerViewWindow(WindowManager holder, WindowState state) {
        super(holder, state);

        LinateMenu.FaceView faceView = new LinateMenu.FaceView(
                state.bounds.copy()
                        .offsetOriginY(9)
                        .shrink(2)
                        .offsetOuterY(2)
        ) {
            @Override public boolean resizesWithHolder() {return true;}
        };
        faceView.themed(state.theme());
        // Points `interiorBounds` at the very same PointRect object as `bounds`, rather than a
        // separate rectangle.
        faceView.interiorBounds = faceView.bounds;
        elements.add(faceView);
    }

    @Override
    public WindowType<WindowState, ?> type() {
        return AGWindowTypes.PLAYER_VIEW;
    }
}
