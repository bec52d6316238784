/*
 * Registers every built-in window type into AstraGlossa.REGISTRY during init(), and the fields
 * stay null until then. Each WindowType pairs the codec for its state with a constructor for its
 * window, so the type fixes the shape of a window's state. The blank, language selection, player
 * view, time, Likkopaleska and scanner windows use plain WindowState. Error, notes and info share
 * TextWindowState, while inventory, dictionary and checklist each have their own state class.
 */
package cc.fendevo.astraglossa;

import cc.fendevo.astraglossa.client.screens.windows.ChecklistWindow;
import cc.fendevo.astraglossa.client.screens.windows.DictionaryLanguageSelectionWindow;
import cc.fendevo.astraglossa.client.screens.windows.DictionaryWindow;
import cc.fendevo.astraglossa.client.screens.windows.ErrorWindow;
import cc.fendevo.astraglossa.client.screens.windows.InfoWindow;
import cc.fendevo.astraglossa.client.screens.windows.InventoryWindow;
import cc.fendevo.astraglossa.client.screens.windows.LikkopaleskaWindow;
import cc.fendevo.astraglossa.client.screens.windows.NotesWindow;
import cc.fendevo.astraglossa.client.screens.windows.PlayerViewWindow;
import cc.fendevo.astraglossa.client.screens.windows.ScannerWindow;
import cc.fendevo.astraglossa.client.screens.windows.TimeWindow;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.ChecklistWindowState;
import cc.fendevo.astraglossa.content.state.DictionaryWindowState;
import cc.fendevo.astraglossa.content.state.InventoryWindowState;
import cc.fendevo.astraglossa.content.state.TextWindowState;
import cc.fendevo.astraglossa.content.state.WindowState;

import net.minecraft.class_2378;

public class AGWindowTypes {
    public static WindowType<WindowState, Window<WindowState>> BLANK_WINDOW;
    public static WindowType<InventoryWindowState, InventoryWindow> INVENTORY;
    public static WindowType<WindowState, DictionaryLanguageSelectionWindow> DICTIONARY_LANGUAGE_SELECTION;
    public static WindowType<DictionaryWindowState, DictionaryWindow> DICTIONARY;
    public static WindowType<ChecklistWindowState, ChecklistWindow> CHECKLIST;
    public static WindowType<WindowState, PlayerViewWindow> PLAYER_VIEW;
    public static WindowType<WindowState, TimeWindow> TIME;
    public static WindowType<TextWindowState, ErrorWindow> ERROR;
    /**
     * ERROR, NOTES and INFO all use TextWindowState.CODEC, so changing that codec changes how all
     * three states are encoded.
     */
    public static WindowType<TextWindowState, NotesWindow> NOTES;
    public static WindowType<TextWindowState, InfoWindow> INFO;
    public static WindowType<WindowState, LikkopaleskaWindow> LIKKOPALESKA;
    public static WindowType<WindowState, ScannerWindow> SCANNER;

    public static void init() {
        // The id comes from the string argument, not the field name, placed under the mod
        // namespace: "blank_window" becomes astraglossa:blank_window.
        BLANK_WINDOW = register("blank_window", new WindowType<>(WindowState.CODEC, Window::new));
        INVENTORY = register("inventory", new WindowType<>(InventoryWindowState.CODEC, InventoryWindow::new));
        DICTIONARY_LANGUAGE_SELECTION = register("dictionary_language_selection", new WindowType<>(WindowState.CODEC, DictionaryLanguageSelectionWindow::new));
        DICTIONARY = register("dictionary", new WindowType<>(DictionaryWindowState.CODEC, DictionaryWindow::new));
        CHECKLIST = register("checklist", new WindowType<>(ChecklistWindowState.CODEC, ChecklistWindow::new));
        PLAYER_VIEW = register("player_view", new WindowType<>(WindowState.CODEC, PlayerViewWindow::new));
        TIME = register("time", new WindowType<>(WindowState.CODEC, TimeWindow::new));
        ERROR = register("error", new WindowType<>(TextWindowState.CODEC, ErrorWindow::new));
        NOTES = register("notes", new WindowType<>(TextWindowState.CODEC, NotesWindow::new));
        INFO = register("info", new WindowType<>(TextWindowState.CODEC, InfoWindow::new));
        LIKKOPALESKA = register("likkopalesaka", new WindowType<>(WindowState.CODEC, LikkopaleskaWindow::new));
        SCANNER = register("scanner", new WindowType<>(WindowState.CODEC, ScannerWindow::new));
    }

    /**
     * Generic over S and W, so each field keeps its exact WindowType<S, W> type rather than a
     * wildcard. REGISTRY has the SYNCED attribute, so the ids registered here must match between
     * client and server.
     */
    private static <S extends WindowState, W extends Window<S>> WindowType<S, W> register(String name, WindowType<S, W> type) {
        return class_2378.method_10230(AstraGlossa.REGISTRY, AstraGlossa.path(name), type);
    }
}
