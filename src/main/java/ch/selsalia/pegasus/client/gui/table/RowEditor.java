/*
 * Edits one table row in a Swing panel: an inner layout places paragraphs on a column/row grid,
 * with save and cancel buttons below them and a disable panel stretched over the whole editor. The
 * row's node comes from the RowModel; setNode copies a loaded value into that node, binds it to
 * the paragraphs and rebuilds the focus cycle. Saving runs local validation, then optional remote
 * validation, then either an in-place commit or a server path, where queued file uploads finish
 * before fileUploaded hands the node to the parent model's data handler. Cancelling goes through
 * popUpClosed, which resets, clears or reloads the node; dataReloaded then collapses the row and
 * opens any screen stored by tryToAccessSubModule. The RELOAD value in currentState tells
 * remoteObjectLoaded whether to finish a reload or to bind a node.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.hud.DTOProvider;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.commiter.ClientFileTransferListener;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DisablePanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.validator.Validator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the button, focus, file transfer, remote loading, animation and popup listener
 * interfaces itself, so the buttons, upload task, data handler calls and popups it starts all
 * report back to this same instance and its shared fields.
 */
public class RowEditor<T extends IUniversal> extends JPanel implements ButtonListener, MutableFocusContainerListener,
        Focusable, ClientFileTransferListener, RemoteLoader, AnimationListener, InnerPopUpListener2 {

    /**
     * Only used to log failures from removing node listeners while a cancel is handled.
     */
    Logger log = LoggerFactory.getLogger(RowEditor.class);

    /**
     * Layout that keeps components in per-column lists indexed by row, where null entries are
     * gaps. It also positions the enclosing editor's add and cancel buttons and its disable panel
     * separately, reading hasButtons, model, add, cancel and disablePanel of the outer RowEditor.
     */
    private class DetailsParagraphLayout extends DefaultLayout implements AttributeListener {

        /**
         * Gap added between rows and above the button row, and added once per earlier row in y
         * positions; attributeChanged reloads it.
         */
        private int vertical_border = 10;

        /**
         * Gap between columns, and between the components of one row in width sums.
         */
        private int horizontal_border = 10;

        /**
         * Gap between the add and cancel buttons, and also the left margin of the add button for
         * add rows.
         */
        private int horizontal_button_border = 10;

        /**
         * Left margin of column 0, also subtracted twice from the container width when sizing
         * spanning or expanding components. attributeChanged does not reload it; only
         * setHorizontalStartBorder changes it.
         */
        int startHBorder = 15;

        /**
         * Outer index is the column, inner index the row; constrains below always has the same
         * shape, so constrains.get(c).get(r) belongs to components.get(c).get(r).
         */
        private final ArrayList<ArrayList<Component>> components = new ArrayList<ArrayList<Component>>();

        private final ArrayList<ArrayList<TableLayoutConstraint>> constrains =
                new ArrayList<ArrayList<TableLayoutConstraint>>();


        /**
         * Returns the live lists, nulls included; RowEditor iterates them to reach its paragraphs
         * and must skip or ignore the gap entries.
         */
        public ArrayList<ArrayList<Component>> getComponents() {

            return this.components;
        }


        public void setVerticalBorder(int b) {

            this.vertical_border = b;
        }

        public void setHorizontalStartBorder(int b) {

            this.startHBorder = b;
        }

        public void setHorizontalBorder(int b) {

            this.horizontal_border = b;
        }

        public int getVerticalBorder() {

            return this.vertical_border;
        }

        /**
         * Files a component under the column and row of its TableLayoutConstraint. A null
         * constraint returns at once, so such a component is never positioned by the grid passes
         * below.
         */
        @Override
        public void addLayoutComponent(Component comp, Object constraints) {

            TableLayoutConstraint cons;
            if (constraints == null) {
                return;
            }
            // Any non-null constraint must be a TableLayoutConstraint, otherwise this cast throws
            // ClassCastException.
            cons = (TableLayoutConstraint) constraints;

            // Grows the column lists first; placing the first component in column 2 creates empty
            // columns 0, 1 and 2 in both lists.
            while (cons.getColumn() >= this.components.size()) {
                this.components.add(new ArrayList<Component>());
                this.constrains.add(new ArrayList<TableLayoutConstraint>());
            }

            ArrayList<Component> col = this.components.get(cons.getColumn());
            ArrayList<TableLayoutConstraint> constraintColumn = this.constrains.get(cons.getColumn());

            int count = 0;
            // Pads the column with nulls up to the target row: row 3 in an empty column adds four
            // nulls, and index 3 is then overwritten below. A row that is already filled is simply
            // overwritten, replacing the earlier record.
            while (cons.getRow() >= col.size()) {
                // Insert null element to align fields
                count++;
                col.add(null);
                constraintColumn.add(null);
            }

            col.set(cons.getRow(), comp);
            constraintColumn.set(cons.getRow(), cons);

        }

        /**
         * Height of rows 0 to maxRow in one column plus one vertical_border. A gap borrows the
         * preferred height of the same row in the nearest earlier column that has a component
         * there, and adds nothing if none does. Example with border 10: column 0 row 0 is 20 high,
         * column 1 holds a gap then a 30 high component, so getRowHeight(1, 1) = 20 + 30 + 10 =
         * 60; with maxRow -1 it returns just 10.
         */
        private int getRowHeight(int columnNo, int maxRow) {

            int currentY = 0;

            ArrayList<Component> column = this.components.get(columnNo);
            int currentRow = 0;
            for (Component row : column) {
                if (currentRow <= maxRow) {
                    if (row == null) {

                        for (int columnBefore = columnNo - 1; columnBefore >= 0; columnBefore--) {

                            ArrayList<Component> colBefore = this.components.get(columnBefore);
                            if (currentRow < colBefore.size() && colBefore.get(currentRow) != null) {
                                currentY = (int) (currentY + colBefore.get(currentRow).getPreferredSize().getHeight());
                                break;
                            }

                        }

                    } else {

                        currentY = (int) (currentY + row.getPreferredSize().getHeight());

                    }

                }

                currentRow++;
            }

            return currentY + this.vertical_border;
        }

        /**
         * Tallest getRowHeight among the columns from startcolumn up to but excluding maxcolumn,
         * clipped to existing columns, so a component spanning columns starts below the lowest of
         * them; an empty range yields 0.
         */
        private int getCurrentY4Span(int maxRow, int startcolumn, int maxcolumn) {

            int maxY = 0;
            int currentC = startcolumn;
            while (currentC < this.components.size() && currentC < maxcolumn) {
                int cY = getRowHeight(currentC, maxRow);

                if (cY > maxY) {
                    maxY = cY;
                }

                currentC++;
            }

            return maxY;
        }

        /**
         * Places each stored component at its grid cell and sizes it, then places the buttons
         * below the tallest column and stretches the disable panel over the whole editor.
         */
        @Override
        public void layoutContainer(Container parent) {

            int w = parent.getWidth();

            int currentX = this.horizontal_border;
            int currentY;
            int startY = this.vertical_border;
            currentY = startY;
            int maxY = currentY;

            int colIndex = 0;
            for (ArrayList<Component> columns : this.components) {
                int maxWidth = 0;
                int rowIndex = 0;
                for (Component row : columns) {
                    if (row != null) {

                        currentX = getCurrentX(rowIndex, colIndex);
                        TableLayoutConstraint cons = this.constrains.get(colIndex).get(rowIndex);
                        // y comes from the heights of the rows above across every spanned column,
                        // so the running currentY from the previous component is discarded here.
                        int cmY = getCurrentY4Span(rowIndex - 1, colIndex, colIndex + cons.getxSpan());
                        currentY = cmY;
                        // Adds one border per earlier row on top of the single border from
                        // getRowHeight. Example with border 10: row 0 lands at y 10; if row 0 is
                        // 20 high, row 1 lands at 20 + 10 + 1 × 10 = 40, leaving a 10 pixel gap
                        // below row 0.
                        if (rowIndex > 0) {
                            currentY += rowIndex * this.vertical_border;
                        }

                        row.setLocation(currentX, currentY);

                        int tw = (int) row.getPreferredSize().getWidth();
                        int th = (int) row.getPreferredSize().getHeight();

                        // Sum of the preferred widths of all components in this row, across every
                        // column, with borders between them.
                        Dimension pref = preferredLayoutRowSize(row, rowIndex);

                        // Spare width in this row after both start margins; it is negative when
                        // the row's preferred widths already exceed the container.
                        int dif = w - (int) (pref.getWidth() + 2 * this.startHBorder);

                        // A component spanning more than one column takes the full width minus
                        // both start margins. Otherwise an xExpand factor other than -1 adds that
                        // share of the spare width: w 500, row preferences 200 and 150 with border
                        // 10 give 360, start margin 15 gives dif 500 − 390 = 110, and factor 0.5
                        // adds 55.
                        if (cons.getxSpan() != 1) {
                            tw = w - 2 * this.startHBorder;
                        } else {
                            if (dif != 0 && cons.getxExpand() != -1) {
                                double factor = cons.getxExpand();
                                int add = (int) (dif * factor);
                                tw = tw + add;
                            }
                        }

                        // Width is capped at the container width; height always stays the
                        // preferred height.
                        if (tw > w) {
                            tw = w;
                        }

                        row.setSize(tw, th);

                        // Only single-column components count toward the column's width.
                        if (cons.getxSpan() == 1.0) {
                            if (maxWidth < row.getWidth()) {
                                maxWidth = row.getWidth();
                            }
                        }

                        // After the last component this is the column's bottom edge plus a border,
                        // which feeds maxY.
                        currentY += row.getHeight() + this.vertical_border;

                    }

                    rowIndex++;
                }
                colIndex++;
                if (maxY < currentY) {
                    maxY = currentY;
                }

                currentX += maxWidth + this.horizontal_border;
                currentY = startY;
            }

            // The cancel button sits right of add when add is visible, and takes add's left
            // position otherwise, so hiding add leaves no hole.
            if (RowEditor.this.hasButtons) {
                // Add rows use the button gap as left margin, other rows the column gap.
                if (RowEditor.this.model.isAddRow()) {
                    RowEditor.this.add.setLocation(this.horizontal_button_border, maxY + this.vertical_border);
                    RowEditor.this.add.setSize(RowEditor.this.add.getPreferredSize());
                } else {
                    RowEditor.this.add.setLocation(this.horizontal_border, maxY + this.vertical_border);
                    RowEditor.this.add.setSize(RowEditor.this.add.getPreferredSize());
                }

                if (RowEditor.this.add.isVisible()) {
                    RowEditor.this.cancel.setLocation(
                            RowEditor.this.add.getX() + RowEditor.this.add.getWidth() + this.horizontal_button_border,
                            RowEditor.this.add.getY());
                    RowEditor.this.cancel.setSize(RowEditor.this.cancel.getPreferredSize());
                } else {
                    RowEditor.this.cancel.setLocation(this.horizontal_button_border, maxY + this.vertical_border);
                    RowEditor.this.cancel.setSize(RowEditor.this.cancel.getPreferredSize());
                }

            }

            // Runs on every layout pass, so the row view can resize itself whenever its height
            // needs recalculating.
            RowEditor.this.checkRelayout();

            // The disable panel is null after kill, so it is skipped then.
            if (RowEditor.this.disablePanel != null) {
                RowEditor.this.disablePanel.setLocation(0, 0);
                RowEditor.this.disablePanel.setSize(parent.getSize());
            }

        }

        /**
         * The x position is the right edge of the component in the same row of the previous
         * column, plus a border. When that neighbour is a gap or missing, the x of the previous
         * column is used instead. The neighbour must be laid out first.
         */
        public int getCurrentX(int currentRow, int currentColumn) {

            // Column 0 always starts at startHBorder, which also ends the recursion. Example: for
            // row 1 of column 2 with a gap in column 1, and column 0's row 1 component at x 15 and
            // 100 wide, border 10, the recursion reaches column 0 and returns 15 + 100 + 10 = 125.
            if (currentColumn == 0) {
                return this.startHBorder;
            }
            int currentX = 0;
            int column = 0;
            for (ArrayList<Component> columns : this.components) {
                int rowIndex = 0;
                for (Component row : columns) {
                    if (row != null && rowIndex == currentRow && column == currentColumn - 1) {
                        currentX = row.getX() + row.getWidth() + this.horizontal_border;
                        return currentX;
                    }
                    rowIndex++;
                }
                column++;
            }
            return getCurrentX(currentRow, currentColumn - 1);
        }


        /**
         * The first argument is not read; only effectedRow matters, and the returned height is
         * always 0.
         */
        public Dimension preferredLayoutRowSize(Component parent, int effectedRow) {

            int prefW = 0;

            int colIndex = 0;
            for (ArrayList<Component> columns : this.components) {
                int rowIndex = 0;
                for (Component row : columns) {
                    if (row != null && rowIndex == effectedRow) {
                        prefW += row.getPreferredSize().getWidth();
                        prefW += this.horizontal_border;
                    }

                    rowIndex++;
                }
                colIndex++;
            }

            // Removes the trailing border; a row with no components therefore yields minus
            // horizontal_border.
            prefW = prefW - this.horizontal_border;

            return new Dimension(prefW, 0);
        }

        /**
         * Mirrors layoutContainer with preferred sizes and moves nothing: width is the start
         * border plus, for each column, its widest single-column preference and one border; height
         * is the tallest column plus the button row.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {

            int currentX = this.horizontal_border;
            int currentY;
            int startY = this.vertical_border;
            currentY = startY;
            int maxY = currentY;

            int colIndex = 0;
            for (ArrayList<Component> columns : this.components) {
                int maxWidthI = 0;
                int rowIndex = 0;
                for (Component row : columns) {
                    if (row != null) {

                        TableLayoutConstraint cons = this.constrains.get(colIndex).get(rowIndex);
                        // Here a missing constraint is treated as span 1, while layoutContainer
                        // reads the constraint directly.
                        int consX = cons != null ? cons.getxSpan() : 1;
                        int cmY = getCurrentY4Span(rowIndex - 1, colIndex, colIndex + consX);
                        currentY = cmY;
                        if (rowIndex > 0) {
                            currentY += rowIndex * this.vertical_border;
                        }

                        if (consX == 1.0) {
                            if (maxWidthI < row.getPreferredSize().getWidth()) {
                                maxWidthI = (int) row.getPreferredSize().getWidth();
                            }
                        }

                        currentY += row.getPreferredSize().getHeight() + this.vertical_border;

                    }

                    rowIndex++;
                }
                colIndex++;
                if (maxY < currentY) {
                    maxY = currentY;
                }

                currentX += maxWidthI + this.horizontal_border;
                currentY = startY;
            }

            // With buttons, only the add button's preferred height is added, with one border above
            // and one below.
            if (RowEditor.this.hasButtons) {
                maxY += this.vertical_border;

                maxY += RowEditor.this.add.getPreferredSize().getHeight();
                maxY += this.vertical_border;
            } else {
                // Without buttons only one pixel is added to the height.
                maxY++;
            }

            return new Dimension(currentX, maxY);
        }

        /**
         * Drops the component from both parallel lists in every column holding it; later rows of
         * that column shift up one index, so they are placed one row higher afterwards.
         */
        @Override
        public void removeLayoutComponent(Component comp) {

            int colIndex = 0;
            for (ArrayList<Component> column : this.components) {
                int index = column.indexOf(comp);
                if (index >= 0) {
                    this.constrains.get(colIndex).remove(index);
                    column.remove(index);
                }
                colIndex++;
            }
        }

        /**
         * Reacts only to the "All attributes changed" notice, reloading the row gap, column gap
         * and button gap from the attribute loader; the left start margin keeps its value.
         */
        @Override
        public void attributeChanged(String attributeName) {

            if ("All attributes changed".equals(attributeName)) {
                this.vertical_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                        .getAttribute("table_editor_paragraph_vertical_gap"));

                this.horizontal_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                        .getAttribute("table_editor_paragraph_horizontal_gap"));

                this.horizontal_button_border = AttributesConverter.getInteger4String(AttributeLoader
                        .getAttributeLoader().getAttribute("table_editor_button_vertical_gap"));
            }
        }

    }

    private static final long serialVersionUID = 1L;

    /**
     * the model the outputs this row editor is associated with
     */
    protected RowModel<T> model;

    /**
     * Set to RELOAD when a cancel starts a reload and to null when it does not; remoteObjectLoaded
     * checks it to finish a reload instead of binding a node.
     */
    private IDataHandler.DATAHANDLER_STATE currentState;

    /**
     * When true, setNode leaves the enabled state to the caller instead of enabling the editor.
     */
    private boolean enableFromOutside;

    /**
     * flag for the init process if true then the nodes are associated to the panels etc
     */
    private boolean isInit = false;

    /**
     * the cancel button
     */
    protected TablePanelAddSaveButton cancel;

    /**
     * the add (save) button
     */
    protected TablePanelAddSaveButton add;

    /**
     * Cleared by hideCancelButton; while false, createFocusCycle leaves the cancel button out of
     * the focus order.
     */
    private boolean cancelVisible = true;

    /**
     * Cleared by hideCloseButton, which hides the add button; createFocusCycle then leaves add
     * out.
     */
    private boolean addVisible = true;

    /**
     * When true, the cancel button skips the confirmation popup even if data changed.
     */
    private boolean isIgnoreCancelQuestion;

    /**
     * Set when save is pressed; only a failed or null validation in doSave resets it.
     */
    private boolean isAdding = false;

    /**
     * Text shown by the table's loading animation when doSave starts the server save path.
     */
    private String commitingText = Words.SaveData;

    /**
     * When set, replaces the cancel popup type that buttonPressed would otherwise choose.
     */
    protected InnerPopupFactory.CANCEL_TYPES overrideType;

    /**
     * Told through commitSent after the data of an existing row is sent.
     */
    private ScreenTableView<T, ?> backRef;

    private boolean hasButtons;

    /**
     * Set by tryToAccessSubModule; when non-null it is passed to commitData as the loader instead
     * of the model.
     */
    private RemoteLoader additionalRemoteLoadListener;

    /**
     * the committer that currently is invoked!
     */
    protected List<RemoteCommitter> remoteCommitter = new ArrayList<RemoteCommitter>();

    /**
     * all paragraphs contained in this editor
     */
    private final List<DetailsEditorParagraph> paragraphs = new ArrayList<DetailsEditorParagraph>();

    /**
     * Disables the editor when disabled
     */
    private DisablePanel disablePanel;

    /**
     * the order the panels should receive the focus
     */
    private final ArrayList<Focusable> focusOrder = new ArrayList<Focusable>();

    /**
     * the id for the undo history
     */
    private Long undoId;

    /**
     * the class mapping used when committing the data of this editor
     */
    protected Hashtable<Class<?>, Class<?>> mapping = new Hashtable<Class<?>, Class<?>>();

    /**
     * Decides how a cancel treats the node, and lets add rows take the in-place commit in doSave.
     */
    private boolean isInnerElement = false;

    /**
     * Forces a reload on cancel, even for add rows and inner elements.
     */
    private boolean isResetOnCancel;

    /**
     * Screen to open after save or cancel; showScreen opens it, and the tri-state popup sets it to
     * null when it returns no arguments.
     */
    protected AccessDefinitionComplete nextTool2Open;

    private T currentTopLevelData;

    private ADTO innerData;

    private boolean isLoading;

    /**
     * default constructor
     *
     * @param model
     *            the model the is associated with this row editor
     * @param undoId
     *            the id for the undo history
     */
    public RowEditor(final RowModel<T> model, final long undoId) {

        // Buttons are shown by default.
        this(model, undoId, true);
    }

    /**
     * constructor
     *
     * @param model
     *            the model the is associated with this row editor
     * @param undoId
     *            the id for the undo history
     * @param hasButton
     *            flag if the buttons shall be shown
     */
    public RowEditor(final RowModel<T> model, final long undoId, final boolean hasButton) {

        // Delegates first, so install has already run before the undo id is stored.
        this(model, hasButton);
        this.undoId = undoId;
    }

    /**
     * Without an undo id the field stays null, so getUnDoId, which unboxes it to long, needs an
     * editor built by one of the undo id constructors.
     */
    public RowEditor(final RowModel<T> model, final boolean hasButton) {
        this.model = model;
        // The model counts as not loaded until remoteObjectLoaded marks it loaded.
        this.model.setLoaded(false);
        this.hasButtons = hasButton;
        // install creates the buttons before ensureButtons touches cancel. Without buttons,
        // ensureButtons is skipped because cancel is null there.
        install();
        if (this.hasButtons) {
            ensureButtons();
        }
    }

    /**
     * Buttons are shown and no undo id is stored.
     */
    public RowEditor(final RowModel<T> model) {

        this(model, true);
    }

    public RowModel<T> getModel() {

        return this.model;
    }

    /**
     * registers a class mapping used when committing
     *
     * @param key
     * @param value
     */
    public void putCommitClassMapping(final Class<?> key, final Class<?> value) {
        // The mapping is passed with the committing class to every node commit in doSave; a
        // repeated key replaces the earlier value.
        this.mapping.put(key, value);
    }

    public void setOverrideType(final InnerPopupFactory.CANCEL_TYPES type) {
        this.overrideType = type;
    }

    public void setInnerData(final ADTO data) {
        this.innerData = data;
    }

    public void setResetOnCancel(final boolean resetOnCancel) {
        this.isResetOnCancel = resetOnCancel;
    }

    /**
     * Same as tryToAccessSubModule, taking the typed row data.
     */
    public void tryToAccessSubModuleTypeSafe(final RemoteLoader remoteLoader,
                                             final AccessDefinitionComplete tool2open, final T currentToplevelData, final ADTO innerData) {

        tryToAccessSubModule(remoteLoader, tool2open, currentToplevelData, innerData);
    }

    /**
     * Stores the target screen, the row data and the extra loader, then asks whether to save
     * before leaving. The answer arrives in the anonymous listener, so nothing opens before the
     * user decides.
     */
    public void tryToAccessSubModule(final RemoteLoader remoteLoader, final AccessDefinitionComplete tool2open,
                                     final T currentToplevelData, final ADTO innerData) {
        this.nextTool2Open = tool2open;
        this.currentTopLevelData = currentToplevelData;
        this.innerData = innerData;
        this.additionalRemoteLoadListener = remoteLoader;
        InnerPopupFactory.showTriStateDesicionPopup("Save current changes?",
                "<b>Do you want to save the current changes before exit?</b><br/>" + "Press SAVE to save data.<br/>"
                        + "Press DISCARD to drop the data.<br/>" + "Press CANCEL to abort this action.",
                this, new InnerPopUpListener2() {

                    @Override
                    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {

                        // A null argument array drops the stored target and data, so a later
                        // showScreen opens nothing.
                        if (xargs == null) {
                            RowEditor.this.nextTool2Open = null;
                            RowEditor.this.currentTopLevelData = null;
                            RowEditor.this.innerData = null;
                        } else if (xargs.length >= 1 && xargs[0] instanceof Boolean) {
                            boolean b = (Boolean) xargs[0];
                            // True starts the save path through doValidation; doSave calls
                            // showScreen after a successful validation.
                            if (b) {
                                doValidation();
                            } else {
                                // False discards: an empty but non-null array passes the null
                                // check in popUpClosed, so the full cancel handling runs.
                                Object[] args = new Object[0];
                                RowEditor.this.popUpClosed(null, args);
                            }
                        }

                    }
                }, 350, 200, PopupType.WARNING);
    }

    /**
     * Needs an editor built with buttons, since add is null otherwise.
     */
    public void setAddButtonText(final TextButton.BUTTON_TYPES type) {
        this.add.changeType(type);
    }

    public void setAddButtonText(final String text) {
        this.add.setText(text);
    }

    public Button getCancelButton() {
        return this.cancel;
    }

    public void setCancelButtonText(final TextButton.BUTTON_TYPES type) {
        this.cancel.changeType(type);
    }

    /**
     * Also records the hidden state so createFocusCycle skips the button.
     */
    public void hideCancelButton() {
        this.cancel.setVisible(false);
        this.cancelVisible = false;
        this.cancel.setProgress(0);
    }

    /**
     * Hides the add (save) button and records that for createFocusCycle.
     */
    public void hideCloseButton() {
        this.add.setVisible(false);
        this.addVisible = false;
        this.add.setProgress(0);
    }

    /**
     * get the paragraphs of this editor
     *
     * @return the paragraphs that are painted here
     */
    public List<DetailsEditorParagraph> getParagraphs() {

        // The live list, including paragraphs that add kept out of the container for add rows.
        return this.paragraphs;
    }

    /**
     * hook method, does nothing by default
     */
    public void disableAddActionEvent() {

    }

    /**
     * Hook method for the editor to check which buttons should be visible
     */
    public void ensureButtons() {

        // Called from the constructor when buttons exist, so an override runs before the
        // subclass's own field initialisers.
        this.cancel.setVisible(true);
        this.cancel.setProgress(1);
    }

    /**
     * Enables the save button.
     *
     * @param enabled
     *            the new enabled state
     */
    public void enableSaveButton(final boolean enabled) {
        // The null check lets this be called on editors built without buttons.
        if (this.add != null) {
            this.add.setEnabled(enabled);
        }
    }

    /**
     * Unlike enableSaveButton, this needs the add button to exist.
     */
    public void addValidator2SaveButton(final Validator validator) {
        this.add.addValidator(validator);
    }

    /**
     * Enables the cancel button.
     *
     * @param enabled
     *            the new enabled state
     */
    public void enableCancelButton(final boolean enabled) {
        if (this.cancel != null) {
            this.cancel.setEnabled(enabled);
        }
    }

    /**
     * updates the enable state to the details panel
     */
    public void updateEnableStateToDetailsPanel() {

        // Copies the add button's enabled state into every paragraph's valid flag; needs buttons,
        // since add is read without a null check.
        for (ArrayList<Component> columnComps : ((DetailsParagraphLayout) getLayout()).getComponents()) {
            for (Component c : columnComps) {
                if (c instanceof DetailsEditorParagraph) {
                    ((DetailsEditorParagraph) c).setValid(this.add.isEnabled());
                } else if (c instanceof CombinedDetailsParagraph) {
                    ((CombinedDetailsParagraph) c).setValid(this.add.isEnabled());
                }
            }
        }

    }

    /**
     * add a paragraph to the focus queue
     *
     * @param p
     */
    public void addToFocusQueue(final DetailsEditorParagraph p) {

        // Null is ignored, but duplicates are not checked, so a paragraph queued twice appears
        // twice in the focus order.
        if (p == null) {
            return;
        }
        // Paragraphs whose focus set can change report back through focusCycleChanged, which
        // rebuilds the cycle.
        if (p instanceof MutableFocusContainer) {
            ((MutableFocusContainer) p).addFocusCycleChangeListener(this);
        }
        this.focusOrder.add(p);

    }

    /**
     * For add rows, paragraphs not marked for the add editor stay out of the container and so out
     * of the layout; any other component is always added.
     */
    public void add(final JComponent c, final Object constraints) {

        if (this.model.isAddRow()) {
            if (c instanceof DetailsEditorParagraph) {
                DetailsEditorParagraph d = (DetailsEditorParagraph) c;
                if (d.isInAddEditor()) {
                    super.add(c, constraints);
                }
            } else {
                super.add(c, constraints);
            }
        } else {
            super.add(c, constraints);
        }

        // Every paragraph is recorded, including one kept out of the container above.
        if (c instanceof DetailsEditorParagraph) {
            this.paragraphs.add((DetailsEditorParagraph) c);
        }
    }

    @Override
    public void setEnabled(final boolean isEnabled) {

        // The editor is only enabled while the model holds a node; asking to enable without a node
        // disables everything instead.
        boolean enable = isEnabled && getModel().getNode() != null;

        if (this.cancel != null) {
            this.cancel.setEnabled(enable);
        }

        if (this.add != null) {
            this.add.setEnabled(enable);
        }

        // Only grid components are touched; the panel's own enabled flag stays unchanged because
        // super.setEnabled is not called.
        ArrayList<ArrayList<Component>> comps = ((DetailsParagraphLayout) getLayout()).getComponents();
        for (ArrayList<Component> columnComps : comps) {
            for (Component c : columnComps) {
                if (c != null) {
                    // A killed component keeps whatever state it has.
                    if (c instanceof Killable) {
                        if (!((Killable) c).isKilled()) {
                            c.setEnabled(enable);
                        }
                    } else {
                        c.setEnabled(enable);
                    }
                }

            }
        }
    }

    /**
     * get the id for the undo history
     *
     * @return the id
     */
    protected long getUnDoId() {

        return this.undoId;
    }

    public boolean hasButtons() {

        return this.hasButtons;
    }

    /**
     * reset all paragraphs in this editor
     */
    public void resetParagraphs() {
        // Walks the layout's column lists; only DetailsEditorParagraph entries are reset, while
        // gaps and combined paragraphs are skipped.
        ArrayList<ArrayList<Component>> list = ((DetailsParagraphLayout) getLayout()).getComponents();
        for (ArrayList<Component> rowComps : list) {

            for (Component c : rowComps) {

                if (c instanceof DetailsEditorParagraph) {
                    ((DetailsEditorParagraph) c).resetParagraph();
                }

            }

        }
    }

    /**
     * called when all paragraphs are installed and editor is shown
     */
    public void allInstalled() {

        // Forces an immediate layout pass instead of waiting for Swing, which also runs
        // checkRelayout.
        getLayout().layoutContainer(this);
    }

    /**
     * set the space between the paragraphs in the editor
     *
     * @param horizontalBorder
     *            the horizontal border
     * @param verticalBorder
     *            the vertical border
     */
    public void setBorders(final int horizontalBorder, final int verticalBorder) {
        ((DetailsParagraphLayout) getLayout()).setHorizontalBorder(horizontalBorder);
        ((DetailsParagraphLayout) getLayout()).setVerticalBorder(verticalBorder);
    }

    /**
     * set the space between the paragraphs and the left border of the editor
     *
     * @param horizontalStartBorder
     *            the horizontal border to the left border
     * @param verticalStartBorder
     *            not used
     */
    public void setStartBorders(final int horizontalStartBorder, final int verticalStartBorder) {

        ((DetailsParagraphLayout) getLayout()).setHorizontalStartBorder(horizontalStartBorder);
    }

    /**
     * Needs the model's view; when it reports a height change, it is resized to its preferred
     * height at its current width.
     */
    public void checkRelayout() {

        if (this.model.getView().reCalculateHeight()) {
            this.model.getView().reSizePanel(this.model.getView().getWidth(),
                    this.model.getView().getPreferredHeight());
        }
    }

    /**
     * Returns early while setNode is binding the node, so listener callbacks during binding do not
     * rebuild the cycle; setNode rebuilds it once at the end.
     */
    public void createFocusCycle() {
        if (this.isInit) {
            return;
        }
        // Order is the focus queue order, then save, then cancel.
        List<Component> focusComponents = new ArrayList<Component>();
        Component latestfocusElement = null;
        for (Focusable c : this.focusOrder) {
            // Collapsed details panels contribute nothing, and panels returning null focus
            // components are skipped.
            if (!(c instanceof DefaultDetailsPanel) || ((DefaultDetailsPanel) c).isExpanded()) {
                List<Component> focusComps = c.getFocusComponents();
                if (focusComps != null) {
                    for (Component cc : focusComps) {
                        if (cc.hasFocus()) {
                            latestfocusElement = cc;
                        }
                        focusComponents.add(cc);
                    }
                }
            }
        }

        // Hidden or disabled buttons are left out.
        if (this.add != null && this.addVisible && this.add.isEnabled()) {
            focusComponents.add(this.add);
        }

        if (this.cancel != null && this.cancelVisible && this.cancel.isEnabled()) {
            focusComponents.add(this.cancel);
        }

        // After the policy is replaced, the component that held focus gets it back.
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusComponents, this);

        if (latestfocusElement != null) {
            latestfocusElement.requestFocusInWindow();
        }
    }

    /**
     * get the vertical border currently used in this editor
     *
     * @return the border
     */
    public int getLayoutVerticalBorder() {

        return ((DetailsParagraphLayout) getLayout()).getVerticalBorder();
    }

    /**
     * When the model does not need to load the complete data, the current node is treated as
     * loaded at once; otherwise only the loading text is shown here.
     */
    public void expandAnimationDone() {
        if (!this.model.doLoadCompleteData(this)) {
            remoteObjectLoaded(getModel().getNode());
        } else {
            showCommittingAnimation(Words.LoadData);
        }
    }

    /**
     * Needs the disable panel, which kill sets to null.
     */
    public void dataLoaded() {
        this.disablePanel.kill();
        this.hideCommittingAnimation();
    }

    /**
     * install the editor
     */
    private void install() {

        // Buttons exist only when hasButtons is set; add rows get an ADD button, other rows SAVE,
        // and both report presses to buttonPressed.
        if (this.hasButtons) {
            this.cancel = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.CANCEL);
            if (this.model.isAddRow()) {
                this.add = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.ADD);
            } else {
                this.add = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.SAVE);
            }
            this.add.setTopLevelParent(this);
            this.cancel.addButtonListener(this);
            this.add.addButtonListener(this);
        }

        // Created in every editor; layoutContainer stretches it over the whole panel, and setNode
        // and dataLoaded kill it.
        this.disablePanel = new DisablePanel();
        setLayout(new DetailsParagraphLayout());
        setOpaque(false);
        // The editor is its own focus cycle root, so the policy built in createFocusCycle governs
        // traversal inside it.
        setFocusCycleRoot(true);

        if (this.hasButtons) {
            add(this.cancel);
            add(this.add);
        }
        // Index 0 puts the disable panel first in Swing's z-order, so it is painted above the
        // components added before it.
        add(this.disablePanel, 0);

    }

    /**
     * kill this editor
     */
    protected void kill() {

        // Order: forget the paragraphs, reset the model's node, remove and kill children, then
        // drop the disable panel and both buttons and detach from the parent; add and cancel are
        // null afterwards.
        this.paragraphs.clear();

        this.model.resetNode();

        // getComponents returns a copy of the child array, so removing children inside this loop
        // does not disturb the iteration.
        for (Component com : getComponents()) {
            remove(com);
            if (com instanceof DetailsEditorParagraph) {
                ((DetailsEditorParagraph) com).kill();
            }
        }

        if (this.disablePanel != null) {
            this.disablePanel.kill();
        }

        this.disablePanel = null;

        this.cancel = null;

        this.add = null;

        if (getParent() != null) {
            getParent().remove(this);
        }

    }

    /**
     * commit the data in this modell
     *
     * @param node
     * @param model
     */
    public void commitData(final Node node, final RemoteLoader model) {

        // A Boolean child named recentlyCommitted is inserted at index 0 of the node before it is
        // committed; the node is then handed, with the given loader and the table's loading
        // animation, to the parent model's data handler.
        @SuppressWarnings("unchecked")
        Node<Boolean> recentlyCommitted = INodeCreator.getDefaultImpl().getNode4DTO(true, false, false);
        recentlyCommitted.setName("recentlyCommitted");
        node.addChild(recentlyCommitted, 0);
        node.commit();
        this.model.getParentModel().getDataHandler().updateData(node, model,
                this.model.getParentModel().getTable().getLoadingAnimation());
    }

    /**
     * create a new data entry on the server
     *
     * @param node
     */
    public void createNewData(final Node node) {

        // Passes the model itself as the loader argument for the created data.
        this.model.getParentModel().getDataHandler().createNewData(node, this.model, true,
                this.model.getParentModel().getTable().getLoadingAnimation());

    }

    /**
     * sets this component and all its child components to the given enabled state
     *
     * @param isEnabled
     *            the new enabled state
     * @see JComponent#setEnabled(boolean)
     */
    protected void setComponentsEnabled(final boolean isEnabled) {
        // Unlike setEnabled, this ignores whether a node exists and whether a component is killed,
        // and always covers both buttons.
        ArrayList<ArrayList<Component>> list = ((DetailsParagraphLayout) getLayout()).getComponents();
        for (ArrayList<Component> rowComps : list) {
            for (Component c : rowComps) {
                if (c == null) {
                    continue;
                }
                c.setEnabled(isEnabled);
            }
        }
        if (this.add != null) {
            this.add.setEnabled(isEnabled);
        }
        if (this.cancel != null) {
            this.cancel.setEnabled(isEnabled);
        }
    }

    /**
     * An empty result means every paragraph passed; null or empty paragraph results add nothing.
     */
    protected List<ScreenValidationObject> validateInnerPanels() {

        List<ScreenValidationObject> allValidations = new ArrayList<ScreenValidationObject>();

        for (ArrayList<Component> columnComps : ((DetailsParagraphLayout) getLayout()).getComponents()) {
            for (Component c : columnComps) {
                if (c instanceof DetailsEditorParagraph) {
                    List<ScreenValidationObject> paragraphValidations =
                            ((DetailsEditorParagraph) c).validateParagraph();
                    if (paragraphValidations != null && !paragraphValidations.isEmpty()) {
                        allValidations.addAll(paragraphValidations);
                    }
                } else if (c instanceof CombinedDetailsParagraph) {
                    List<ScreenValidationObject> paragraphValidations =
                            ((CombinedDetailsParagraph) c).validateParagraph();
                    if (paragraphValidations != null && !paragraphValidations.isEmpty()) {
                        allValidations.addAll(paragraphValidations);
                    }
                }
            }
        }

        return allValidations;

    }

    public IDataHandler.DATAHANDLER_STATE getLoadingState() {

        return this.currentState;
    }

    /**
     * Handles the outcome of the cancel confirmation, the direct cancel path and a discard from
     * tryToAccessSubModule.
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {

        // A null argument array leaves the node and the row untouched.
        if (xargs == null) {
            return;
        }

        boolean reload = false;
        if (this.model.getNode() != null) {

            // Listener removal failures are only logged, so the cancel still proceeds.
            try {
                this.model.getNode().removeAllListenersRecursivley();
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }

            // Add rows are reset through the data handler and repainted in place, without a
            // reload.
            if (this.model.isAddRow()) {
                this.model.getParentModel().getDataHandler().resetData(this.model.getNode());
                this.model.getNode().updateNode();
                this.model.getNode().updateView();
                resetParagraphs();
            } else if (isInnerElement()) {
                // Inner elements lose all child nodes instead of reloading.
                this.model.getNode().removeAllChilds();
            } else if (!isInnerElement()) {
                // Any other existing row is reloaded.
                reload = true;
            }

            // Example: an add row with isResetOnCancel set is first reset in place, then reloaded
            // as well.
            if (this.isResetOnCancel || reload) {
                reload = true;
                this.currentState = IDataHandler.DATAHANDLER_STATE.RELOAD;
                this.model.getParentModel().getTable().setLoadingAnimationText("Refresh Data");
                // When reloadDataAfterClosing returns false, remoteObjectLoaded is called directly
                // and, seeing RELOAD, goes straight to dataReloaded.
                if (!this.model.getParentModel().getDataHandler().reloadDataAfterClosing(this.model.getNode(), this,
                        this.model.getParentModel().getTable().getLoadingAnimation())) {
                    remoteObjectLoaded(this.model.getNode());
                }

            }

        }

        // No reload or no node: the state is cleared and the row closes at once.
        if (!reload) {
            this.currentState = null;
            dataReloaded();
        }

    }

    /**
     * Ends a cancel or reload: unblocks and collapses the row, hides the table animation,
     * refreshes the view's cells and opens any pending screen.
     */
    public void dataReloaded() {
        this.model.setBlocked(false);
        this.model.expandRow(false);
        if (this.model.getParentModel() != null && this.model.getParentModel().getTable() != null) {
            this.model.getParentModel().getTable().hideAnimation();
        }

        if (this.model.getView() != null) {
            this.model.getView().refreshCells();
        }
        showScreen();
    }

    /**
     * Does nothing unless a target screen is stored and a parent model exists. The screen class
     * name comes from the target's identifier, the screen is built for the main frame with the
     * target's display name and the current screen, and it is shown only if one was created.
     */
    public void showScreen() {

        @SuppressWarnings({"unchecked", "rawtypes"}) Screen<T> screen2Show = null;
        if (this.nextTool2Open != null && getModel().getParentModel() != null) {

            String aName = HUDToolkit.getScreenClassForInvoker(this.nextTool2Open.getIdentifier());
            String aTitle = this.nextTool2Open.getDisplayName();

            screen2Show =
                    (Screen) ScreenViewProvider.forName(aName, getModel().getParentModel().getTable()
                                    .getOutSideConnection().getMainFrame(), aTitle,
                            getModel().getParentModel().getTable().getOutSideConnection().getMainFrame()
                                    .getCurrenScreen());
            if (screen2Show != null) {
                getModel().getParentModel().getTable().getOutSideConnection().getMainFrame().showScreen(screen2Show,
                        null);
            }
        }
    }

    /**
     * Remote validation is only considered when local validation found nothing.
     */
    protected void doValidation() {

        List<ScreenValidationObject> validations = validateInnerPanels();
        List<DetailsEditorParagraph> remoteValidatingParagraphs = new ArrayList<DetailsEditorParagraph>();

        if (validations.isEmpty()) {
            for (ArrayList<Component> columnComps : ((DetailsParagraphLayout) getLayout()).getComponents()) {
                for (Component c : columnComps) {
                    if (c instanceof DetailsEditorParagraph) {
                        if (((DetailsEditorParagraph) c).isRemoteValidation()) {
                            remoteValidatingParagraphs.add((DetailsEditorParagraph) c);
                        }
                    } else if (c instanceof CombinedDetailsParagraph) {
                        if (((CombinedDetailsParagraph) c).isRemoteValidation()) {
                            remoteValidatingParagraphs.add((DetailsEditorParagraph) c);
                        }
                    }
                }
            }

        }

        // Any remote-validating paragraph moves the rest of validation to a ValidateRemoteTask run
        // through ThreadSafeLoader; otherwise saving continues right away with the local result.
        if (!remoteValidatingParagraphs.isEmpty()) {
            ThreadSafeExecutable run = new ValidateRemoteTask(this, this, remoteValidatingParagraphs, validations);
            ThreadSafeLoader.run(run);
        } else {
            doSave(validations);
        }

    }

    /**
     * True from a save press until a validation fails.
     */
    public boolean isAdding() {

        return this.isAdding;
    }

    /**
     * A null or non-empty list counts as a failed validation: the animation hides and isAdding is
     * reset.
     */
    public void doSave(final List<ScreenValidationObject> validations) {
        if (validations != null && validations.isEmpty()) {

            // Node listeners are removed before either commit path.
            this.model.getNode().removeAllListenersRecursivley();
            // In-place path: the table does not save rows itself, and the row is an existing row
            // or an inner element. Example: an add row that is not an inner element always takes
            // the server path below.
            if (!this.model.getParentModel().isSaveInTable() && (!this.model.isAddRow() || isInnerElement())) {
                if (this.model.isAddRow()) {
                    // hook action
                    this.model.setCurrentState(3);
                }
                this.model.getNode().commit(this.model.getParentModel().getDataHandler().getCommittingClass(),
                        this.mapping);

                // The model receives the committed node straight away.
                this.model.remoteObjectLoaded(this.model.getNode());
            } else {
                // Server path: shows the commit text, blocks the parent model and disables all
                // components.
                if (this.model.getNode() != null) {
                    showCommittingAnimation(this.commitingText);
                    this.model.getParentModel().block4Saving(true);
                    setComponentsEnabled(false);
                    List<RemoteCommitter> fileCommitters = new ArrayList<RemoteCommitter>();
                    // Only direct children that are DetailsEditorParagraphs are asked to commit,
                    // and only file committers that hold a file are kept.
                    for (Component com : getComponents()) {
                        if (com instanceof DetailsEditorParagraph) {
                            List<RemoteCommitter> paragraphCommitters = ((DetailsEditorParagraph) com).commitParagraph();
                            if (paragraphCommitters != null) {
                                for (RemoteCommitter committer : paragraphCommitters) {
                                    if (committer instanceof FileCommitter
                                            && ((FileCommitter) committer).getFile() != null) {
                                        fileCommitters.add(committer);
                                    }
                                }
                            }
                        }
                    }

                    // The node is committed before any upload starts.
                    this.model.getNode().commit(this.model.getParentModel().getDataHandler().getCommittingClass(),
                            this.mapping);
                    // With files, the committers are queued and run by a task; without files,
                    // fileUploaded(null, null) sends the data at once.
                    if (fileCommitters != null && fileCommitters.size() > 0) {
                        for (RemoteCommitter c : fileCommitters) {
                            this.remoteCommitter.add(c);
                        }
                        invokeCommitter();
                    } else {
                        fileUploaded(null, null);
                    }

                }

            }
            // Runs right after either save path has been started in this method.
            showScreen();
        } else {
            hideCommittingAnimation();
            this.isAdding = false;
        }

    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Save always goes through validation first, with its text shown while it runs.
        if (source == this.add) {
            this.isAdding = true;
            showCommittingAnimation("Validate Data");
            doValidation();

        } else if (source == this.cancel) {
            // Skips the question when told to, or when the node reports no changed data; needs a
            // node, and passes a fresh empty set each time.
            if (this.isIgnoreCancelQuestion || !getModel().getNode().hasDataChanged(new HashSet<>())) {
                Object[] args = new Object[0];
                popUpClosed(null, args);
            } else {
                // Override type first, then CANCEL_ADD for add rows, otherwise CANCEL_NORMAL; the
                // popup reports its result to popUpClosed.
                InnerPopupFactory.CANCEL_TYPES type = InnerPopupFactory.CANCEL_TYPES.CANCEL_NORMAL;
                if (this.overrideType != null) {
                    type = this.overrideType;
                } else {
                    if (this.model.isAddRow()) {
                        type = InnerPopupFactory.CANCEL_TYPES.CANCEL_ADD;
                    }
                }

                InnerPopupFactory.showEnsureCancelPopup(this.cancel, x, y, this, type);
            }

        }

    }

    public void setIgnoreCancelQuestion(final boolean isIgnore) {
        this.isIgnoreCancelQuestion = isIgnore;
    }

    public boolean isInnerElement() {

        return this.isInnerElement;
    }

    public void setBackRef(final ScreenTableView screenView) {
        this.backRef = screenView;
    }

    /**
     * Asks the layout directly, so the result includes the button row when buttons exist.
     */
    public int getPreferredHeight() {
        return (int) ((DetailsParagraphLayout) getLayout()).preferredLayoutSize(this).getHeight();
    }

    /**
     * Returns the first non-null selected DTO in column then row order, looking one level into
     * combined paragraphs through their RowContentPanelLayout; null when nothing is selected.
     */
    public Object getInnerSelectedDTO() {
        for (ArrayList<Component> columnComps : ((DetailsParagraphLayout) getLayout()).getComponents()) {
            for (Component c : columnComps) {
                if (c instanceof CombinedDetailsParagraph) {
                    for (ArrayList<Component> contentComps : ((RowContentPanelLayout) ((CombinedDetailsParagraph) c)
                            .getLayout()).getComponents()) {
                        for (Component c2 : contentComps) {
                            if (c2 instanceof DTOProvider && ((DTOProvider) c2).getSelectedDTO() != null) {
                                return ((DTOProvider) c2).getSelectedDTO();
                            }
                        }
                    }
                } else if (c instanceof DTOProvider && ((DTOProvider) c).getSelectedDTO() != null) {
                    return ((DTOProvider) c).getSelectedDTO();
                }
            }
        }

        return null;
    }

    public Button getAddButton() {
        return this.add;
    }

    /**
     * Null means createFocusCycle adds nothing for this editor.
     */
    @Override
    public List<Component> getFocusComponents() {

        return null;
    }

    /**
     * Passes the container to every direct child that is Focusable, including those outside the
     * grid.
     */
    @Override
    public final void setVisibleContainer(final VisibleContainer pane) {
        for (Component c : getComponents()) {
            if (c instanceof Focusable) {
                ((Focusable) c).setVisibleContainer(pane);
            }
        }
    }

    @Override
    public void focusCycleChanged(final MutableFocusContainer container) {
        createFocusCycle();
    }

    /**
     * Called when an upload fails: shows a fatal error dialog, then sets the node's current value
     * back into it and refreshes the node.
     */
    @Override
    public void exceptionOccurred(final Exception exception) {
        InnerPopupFactory.showErrorDialog(ScreenValidationObject.createMessageString(ScreenValidationObject
                .createList(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "File upload failed"))), this);

        Node node = this.model.getNode();
        Object value = node.getValue();
        node.setValue(value, 0);
        node.updateNode();

    }

    /**
     * Needs a parent model with a table, unlike hideCommittingAnimation.
     */
    public void showCommittingAnimation(final String shownText) {
        this.model.getParentModel().getTable().setLoadingAnimationText(shownText);
        this.model.getParentModel().getTable().revalidate();
    }

    public void hideCommittingAnimation() {
        // Tolerates a missing model, parent or table, so error and cleanup paths can call it.
        if (this.model != null && this.model.getParentModel() != null && this.model.getParentModel().getTable() != null) {
            this.model.getParentModel().getTable().hideAnimation();
            this.model.getParentModel().getTable().revalidate();
        }

    }

    /**
     * Hands the queued committers to a CommitRemoteTask on ThreadSafeLoader, with this editor as
     * both listener arguments.
     */
    protected void invokeCommitter() {
        ThreadSafeExecutable run = new CommitRemoteTask(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Each queued file committer whose file is the very same File object gets the uploaded
     * reference written back and leaves the queue. With a null file nothing matches, since only
     * committers holding a file are queued.
     */
    @Override
    public void fileUploaded(final File file, final PegasusFileComplete ref) {
        for (Iterator<RemoteCommitter> it = this.remoteCommitter.iterator(); it.hasNext(); ) {
            RemoteCommitter rc = it.next();
            if (rc instanceof FileCommitter) {
                if (file == ((FileCommitter) rc).getFile()) {
                    ((FileCommitter) rc).writeFileReferenceBack(ref);
                    it.remove();
                }
            }
        }

        // CommitRemoteTask runs the queued uploads without a listener and clears the queue, then
        // CommitRemoteLoader calls this once with null arguments, so the data is sent once,
        // after all files.
        if (this.model != null && this.model.getNode() != null) {
            showCommittingAnimation(Words.SaveData);
            // New rows are created; existing rows are committed through the extra loader from
            // tryToAccessSubModule when set, else through the model.
            if (this.model.isAddRow()) {
                this.model.setCurrentState(3);
                createNewData(this.model.getNode());
            } else {
                RemoteLoader loader = this.additionalRemoteLoadListener;
                if (loader == null) {
                    loader = this.model;
                }
                commitData(this.model.getNode(), loader);

                // The back reference is told only for existing rows.
                if (this.backRef != null) {
                    this.backRef.commitSent();
                }
            }

        }

    }

    /**
     * Transfer progress is ignored; only completion and failure are handled.
     */
    @Override
    public void statusChanged(final File file, final FileTransferState state) {
        // nothing to do
    }

    @Override
    public Selectable getSelectDelegationComponent() {

        return null;
    }

    public void setInnerElement(final boolean b) {
        this.isInnerElement = b;

    }

    @Override
    public void fileDownloaded(final File file) {

    }

    /**
     * During a reload only dataReloaded runs and the given node is not bound; otherwise the node
     * is bound and the model marked loaded.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        if (this.currentState == IDataHandler.DATAHANDLER_STATE.RELOAD) {
            dataReloaded();
            return;
        }
        hideCommittingAnimation();
        setNode(node);
        this.model.setLoaded(true);
    }

    /**
     * The row is unblocked and collapsed at once, while the editor is re-enabled only when the
     * error dialog closes.
     */
    @Override
    public void errorOccurred(final ClientException exception) {

        InnerPopupFactory.showErrorDialog(exception, "", new InnerPopUpListener2() {

            @Override
            public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                RowEditor.this.setEnabled(true);
            }
        }, this);

        hideCommittingAnimation();
        getModel().setBlocked(false);
        getModel().expandRow(false);
    }

    /**
     * Each DetailsEditorParagraph in the lists that is not killed receives the model's node.
     */
    public void setNode2Panels(final Node node, final ArrayList<ArrayList<Component>> comps) {
        for (ArrayList<Component> columnComps : comps) {
            for (Component c : columnComps) {
                if (c instanceof DetailsEditorParagraph && !((DetailsEditorParagraph) c).isKilled()) {
                    ((DetailsEditorParagraph) c).setNode(this.model.getNode());
                }
            }
        }
    }

    public ArrayList<ArrayList<Component>> getInnerComponents() {

        return ((DetailsParagraphLayout) getLayout()).getComponents();
    }

    public void setNode(final Node node) {
        // isInit makes createFocusCycle return early while the paragraphs are bound.
        this.isInit = true;

        // Copies the loaded value into the model's existing node rather than replacing that node;
        // with either node null, no value is copied.
        if (node != null && this.model != null && this.model.getNode() != null) {
            this.model.getNode().setValue(node.getValue(), 0);
        }
        setNode2Panels(node, ((DetailsParagraphLayout) getLayout()).getComponents());

        // Binding removes the disable cover.
        if (this.disablePanel != null) {
            this.disablePanel.kill();
        }

        this.isInit = false;
        // The save button carries the node as its user object.
        if (this.add != null) {
            this.add.setUserObject(getModel().getNode());
        }

        if (this.model != null && this.model.getParentModel() != null) {
            this.model.getParentModel().getTable().requestRelayout();
        }
        // With enableFromOutside set, the caller controls the enabled state.
        if (!this.enableFromOutside) {
            setEnabled(true);
        }
        // Rebuilt once after isInit is cleared; an expanded view then grabs its default focus.
        createFocusCycle();
        if (this.model != null && this.model.getView() != null && this.model.getView().isExpanded()) {
            this.model.getView().rowContentPanel.grapDefaultFocus();
        }

    }

    public void setEnableFromOutside(final boolean enableFromOutside) {
        this.enableFromOutside = enableFromOutside;
    }

    /**
     * Only a fade-out hides the table animation.
     */
    @Override
    public void animationFinished(final boolean wasFadin) {
        if (!wasFadin) {
            this.model.getParentModel().getTable().hideAnimation();
        }
    }

    /**
     * The first child paragraph, in child order, that grabs focus gets it on a later
     * event-dispatch turn; otherwise cancel, then save, receives focus if enabled.
     */
    @Override
    public void requestFocusInWindowNow() {
        for (int i = 0; i < getComponentCount(); i++) {
            Component p = getComponent(i);
            if (p instanceof DetailsEditorParagraph) {
                if (((DetailsEditorParagraph) p).grabsFocus()) {
                    // The same component as p, held in a final variable for the runnable.
                    final DetailsEditorParagraph component = (DetailsEditorParagraph) getComponent(i);
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            component.requestFocusInWindowNow();
                        }

                    });
                    return;
                }
            }
        }
        if (this.cancel != null && this.cancel.isEnabled()) {
            this.cancel.requestFocusInWindowNow();
        } else if (this.add != null && this.add.isEnabled()) {
            this.add.requestFocusInWindowNow();
        }
    }

    /**
     * get the currently shown text in the committing animation
     *
     * @return the text
     */
    public String getCommitingText() {
        return this.commitingText;
    }

    /**
     * set the text that should be shown in the committing animation
     *
     * @param commitingText
     *            the text
     */
    public void setCommitingText(final String commitingText) {
        this.commitingText = commitingText;
    }

}
