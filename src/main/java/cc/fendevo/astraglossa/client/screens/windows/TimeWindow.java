/*
 * Holds a single `MenuBar.TimeElement` in a window that always refuses resizing and has an empty
 * title.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.client.screens.MenuBar;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.util.PointRect;

public class TimeWindow extends Window<WindowState> {

    @Override
    public boolean canResize(int newX, int newY) {
        return false;
    }

    public TimeWindow(WindowManager holder, PointRect bounds) {
        this(holder, new WindowState(AGWindowTypes.TIME, bounds, "", holder.theme()));
    }

    public TimeWindow(WindowManager holder, WindowState state) {
        super(holder, state);
        MenuBar.TimeElement time = new MenuBar.TimeElement(
                state.bounds.copy().setHeight(11).setWidth(32)
        );
        elements.add(time);
    }

    @Override
    public WindowType<WindowState, ?> type() {
        return AGWindowTypes.TIME;
    }
}
