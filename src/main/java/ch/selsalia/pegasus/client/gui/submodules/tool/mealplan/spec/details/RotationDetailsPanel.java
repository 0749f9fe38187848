/*
 * Shows and edits the numbered rotations ("cycles") of a schedule variant as a Table2, with one
 * TableRowImpl per child of the variant's rotations node. setNode binds the panel to a variant
 * node and must run before the add button is used, because the button handler reads currentNode.
 * Adding a cycle builds a new rotation DTO, numbered after the existing ones, whose duration type
 * getDurationForStrategy picks from the variant's strategy. Each row shows the number and the
 * duration text, and its edit button opens the popup insert that fits that strategy; closing the
 * popup commits the edit. The panel also listens to the rotations node, so the linked parts panel
 * can only add parts while at least one cycle exists, and setEnabled keeps everything read-only
 * unless the meal plan is a draft.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CateringRotationConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.RotationDurationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.DayOfMonthPopupInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.MonthInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.WeekDayInsert;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsertFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.NumberComparator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The Class RotationDetailsPanel shows the Configuration for a Rotation.
 *
 * @param <T> the generic type
 */
public class RotationDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> implements NodeListener {

    /** Make compiler happy. */
    private static final long                                    serialVersionUID = 1L;

    /** A Table to create the Rotations. */
    private Table2                                               table;

    /** And the Part panel to enable it. */
    private PartsDetailsPanel                                    partsPanel;

    /** Swing Node. */
    private Node<?>                                              rotationNode;

    /** A swing node for mealplan. */
    private Node<MealPlanLight>                                  mpNode;

    /** The Uplinked Node. */
    private Node<CateringServiceScheduleVariantComplete>         currentNode;

    /** 
     * The Constructor.
     * 
     * @param editor the editor
     * @param rot the rot
     * @param mpNode the mp node
     */
    public RotationDetailsPanel(final RowEditor<T> editor, final RotationConfigurationDetailsPanel rot, final Node<MealPlanLight> mpNode) {
        super(editor, null);
        this.mpNode = mpNode;
        setTitleText(Words.Cycles);
        table = new Table2(true, Words.AddCycle, false, false);
        // The table sorts with the registry's NumberComparator, which matches the number sort
        // attribute that each TableRowImpl sets.
        table.setComparator(ComparatorRegistry.getComparator(NumberComparator.class));
        table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // New cycles take childCount + 1 as their number (see addButtonPressed), so after
                // a removal the number attribute is rewritten from 1 to keep the sequence without
                // gaps.
                table.writeNumber("number", 1);
                RotationDetailsPanel.this.editor.revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, Button source) {
                // A cycle's duration type depends on the variant's strategy, so without a strategy
                // nothing is added and only the error dialog appears.
                if (currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).getValue() == null) {
                    InnerPopupFactory.showErrorDialog("Cycle Strategy must be defined before adding Cycles", source);
                } else {
                    CateringServiceRotationComplete rotation = new CateringServiceRotationComplete();
                    // Both the rotation and its duration get their own client ids from
                    // ADTO.getNextId, so new objects can be told apart before they are saved.
                    rotation.setClientOId(ADTO.getNextId());
                    // The number follows the current count: with 2 cycles present, the new one
                    // gets number 3.
                    rotation.setNumber(currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotations).getChildCount() + 1);
                    // For a strategy type that getDurationForStrategy does not handle, rot is null
                    // and the rotation is added without a rotationStrategy.
                    RotationDurationComplete rot = getDurationForStrategy(currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
                            .getValue());
                    if (rot != null) {
                        rot.setClientOId(ADTO.getNextId());
                        rotation.setRotationStrategy(rot);
                    }
                    // The DTO is wrapped in a node and added under the variant's rotations node,
                    // which is the node the table model and this panel's listener are bound to.
                    currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotations).addChild(
                            INodeCreator.getDefaultImpl().getNode4DTO(rotation, true, false), System.currentTimeMillis());
                    // Invalidating and then revalidating makes the panel lay out again, so the
                    // table can grow to show the new row.
                    invalidate();
                    revalidate();
                }
            }
        });

        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Duration, null, null, null, "", 30, 30, 30));
        // The third column holds the row controls: three cell paddings, two inner paddings and
        // room for four medium buttons. For example, padding 5, inner padding 2 and button width
        // 20 give 15 + 4 + 80 = 99.
        int tw = (3 * table.getCellPadding()) + (2 * table.getInnerCellPadding()) + (4 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the duration column takes extra horizontal space; the number and controls columns
        // keep their fixed widths.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(1);
        columns.get(2).setxExpand(0);
        // The model builds one TableRowImpl for each row model that it creates from the bound
        // node's children.
        table.setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));
        setCustomLayouter(new Layout());
        addToView(table);
    }

    /**
     * Sets the part panel.
     *
     * @param p the new partPanel
     */
    public void setPartPanel(final PartsDetailsPanel p) {
        // setNode only syncs the parts panel's add button if this is set first; set later, the
        // button is only updated on the next child added or removed.
        this.partsPanel = p;
    }

    @Override
    public void setNode(final Node<?> node) {
        // The listener on the old rotations node is removed first, so a previously shown variant
        // no longer drives the parts panel's add button.
        super.setNode(node);
        if (this.rotationNode != null) {
            this.rotationNode.removeNodeListener(this);
        }
        this.currentNode = (Node<CateringServiceScheduleVariantComplete>) node;
        this.rotationNode = currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotations);
        // Every existing rotation node gets the CateringRotationConverter before the table model
        // is bound to them at the end of this method.
        Iterator<Node<?>> it = rotationNode.getChilds();

        while (it.hasNext()) {
            Node<CateringServiceRotationLight> n = (Node<CateringServiceRotationLight>) (it.next());
            n.setConverter(ConverterRegistry.getConverter(CateringRotationConverter.class));
        }

        // Binding the model to the rotations node is what makes the table show one row per
        // rotation.
        table.getModel().setNode(rotationNode);
        this.rotationNode.addNodeListener(this);
        // The parts add button is synced right away, because the new variant may have a different
        // number of cycles than the last one.
        ensureAddPartButton();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    /**
     * Gets the duration for strategy. With setting fields.
     *
     * @param strat the strat
     * @return the duration for strategy
     */
    public RotationDurationComplete getDurationForStrategy(final RotationStrategyComplete strat) {
        // Maps the variant's strategy type to a new duration object: a fix strategy gets a default
        // of 1.0 DAY, while the weekday, day-of-month and month strategies get empty duration
        // objects. A null or unhandled strategy fails every instanceof check and gives null.
        if (strat instanceof FixRotationStrategyComplete) {
            FixDurationRotationComplete d = new FixDurationRotationComplete();
            d.setDuration(new DateDurationComplete());
            d.getDuration().setDuration(1.0);
            d.getDuration().setUnit(DateUnitE.DAY);
            return d;
        }
        if (strat instanceof WeekdayRotationStrategyComplete) {
            return new WeekdayRotationComplete();
        }
        if (strat instanceof DayOfMonthRotationStrategyComplete) {
            return new DayOfMonthRotationComplete();
        }
        if (strat instanceof MonthRotationStrategyComplete) {
            return new MonthRotationComplete();
        }
        return null;
    }

    @Override
    public void kill() {
        // The killed check makes repeated kill calls return early, so listeners and the table are
        // released once.
        if (isKilled()) {
            return;
        }
        super.kill();
        // The rotations node would otherwise keep calling this panel through its listener after
        // the panel is gone.
        if (rotationNode != null) {
            rotationNode.removeNodeListener(this);
        }
        if (table != null) {
            table.kill();
    }
        table = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        boolean shouldEnable = isEnabled;
        // The meal plan is read from the editor model's node, not from mpNode. If it is null, the
        // requested state is passed through unchanged.
        MealPlanLight mp = (MealPlanLight) (editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue());
        if (mp != null) {
            // Editing is only allowed for draft meal plans: a request to enable with any other
            // state gives false, and a request to disable always stays false.
            shouldEnable = (mp.getState() == ModificationStateE.DRAFT) && shouldEnable;
        }
        super.setEnabled(shouldEnable);
        // The table is passed the same flag as the panel.
        table.setEnabled(shouldEnable);
    }

    /**
     * Ignores button state changes.
     *
     * @param newState the button state
     */
    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    /**
     * The Class Layout.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // The table fills the whole panel.
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred width is left at 0 for the parent layout to decide; only the table's
            // preferred height matters.
            return new Dimension(0, (int) table.getPreferredSize().getHeight());
        }

    }

    /**
     * The Class TableRowImpl.
     */
    private class TableRowImpl extends SortableTable2RowPanel implements InnerPopUpListener2, NodeListener {

        /** compiler happy. */
        private static final long serialVersionUID = 1L;

        /** The number field. */
        private TextLabel         number;

        /** The schedule field. */
        private TextLabel         schedule;

        /** The edit button. */
        private EditButton        edit;

        /**
         * The Constructor.
         *
         * @param m the m
         */
        @SuppressWarnings("unchecked")
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            // Rows use control skin ONE for their row controls.
            this.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            // Rows sort on the rotation's number attribute, in line with the NumberComparator set
            // on the table.
            setSortAttributeName(CateringServiceRotationLight_.number);
            setStartEndOffset(1, 0);
            // The row listens to the rotationStrategy child of currentNode, so valueChanged can
            // show or hide the edit button when the strategy changes; kill removes this listener
            // again.
            currentNode.getChildNamed(CateringServiceRotationComplete_.rotationStrategy).addNodeListener(this);
            // The number label reads this row's own number node, shown through the
            // IntegerConverter.
            number = new TextLabel(m.getNode().getChildNamed(CateringServiceRotationLight_.number),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            // The schedule label shows this row's rotationStrategy node as text through the
            // RotationDurationConverter; popUpClosed refreshes it after an edit.
            schedule = new TextLabel(model.getNode().getChildNamed(CateringServiceRotationComplete_.rotationStrategy),
                    ConverterRegistry.getConverter(RotationDurationConverter.class));
            edit = new EditButton();
            edit.getFader().setPermanent(true);
            edit.setProgress(0);
            setLayout(new Layout());
            edit.addButtonListener(this);
            // valueChanged is called once here so the edit button starts faded in or out to match
            // the current strategy.
            valueChanged(currentNode.getChildNamed(CateringServiceRotationComplete_.rotationStrategy));
            add(number);
            add(schedule);
            add(edit);
    }

    @Override
    public void requestFocusInWindowNow() {
        if (edit != null) {
            edit.requestFocusInWindowNow();
        }

    }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // A click on edit opens the popup and then still reaches super.buttonPressed. Only the
            // blocked delete returns early.
            if (source == edit) {
                showEditPopup(x, y);
            } else if (source == deleteButton && model.getNode().getParent().getChildCount() == 1) {
                InnerPopupFactory.showErrorDialog("You can't delete this Cycle. Every Service needs at least one Cycle.<br/>"
                        + "Please add first the new Cycle, than remove the old ones.", "Unable to remove cyle", this);
                return;
            }
            super.buttonPressed(source, x, y);
        }

        /**
         * Show edit popup.
         *
         * @param x the x
         * @param y the y
         */
        @SuppressWarnings("unchecked")
        private void showEditPopup(final int x, final int y) {
            // The popup is chosen from the variant's strategy, but each insert edits this row's
            // own rotationStrategy node.
            RotationStrategyComplete currentStrat = currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).getValue();

            IPopUpInsert insert = null;
            String popupTitle = "";
            if (currentStrat instanceof FixRotationStrategyComplete) {
                insert = PopupInsertFactory.getFixPopup(model.getNode().getChildNamed(CateringServiceRotationComplete_.rotationStrategy));
                popupTitle = Words.ConfigureDuration;
            } else if (currentStrat instanceof WeekdayRotationStrategyComplete) {
                insert = new WeekDayInsert(getModel().getNode().getChildNamed(CateringServiceRotationComplete_.rotationStrategy));
                popupTitle = Words.ConfigureWeekdays;
            } else if (currentStrat instanceof DayOfMonthRotationStrategyComplete) {
                insert = new DayOfMonthPopupInsert(getModel().getNode().getChildNamed(CateringServiceRotationComplete_.rotationStrategy));
                popupTitle = Words.ConfigureMonthDays;
            } else if (currentStrat instanceof MonthRotationStrategyComplete) {
                insert = new MonthInsert(getModel().getNode().getChildNamed(CateringServiceRotationComplete_.rotationStrategy));
                popupTitle = Words.ConfigureMonths;
            }

            // With no matching strategy, no popup is shown.
            if (insert != null) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                // The edit button serves as the popup's anchor, and this row is passed to
                // showPopUp as the listener that receives popUpClosed.
                popUp.setAttributes(edit, true, true, popupTitle);
            popUp.setView(insert);
            popUp.showPopUp(x, y, -1, -1, this, edit, PopupType.NORMAL);
        }
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            number.setEnabled(isEnabled);
            schedule.setEnabled(isEnabled);
            edit.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            // Both currentNode and its strategy child are checked for null before removing the
            // listener.
            if (currentNode != null && currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy) != null) {
                currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).removeNodeListener(this);
            }
            // The labels and the button are killed and then set to null; valueChanged and
            // requestFocusInWindowNow check edit for null before using it.
            number.kill();
            schedule.kill();
            edit.kill();
            number = null;
            schedule = null;
            edit = null;
    }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<>();
            // The edit button comes first in the row's focus order, before the base controls.
            focusList.add(edit);
            focusList.addAll(super.getFocusComponents());
            return focusList;
    }

        /**
         * The Class Layout.
         */
        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // The column widths come from the parent table model, so the cells line up with
                // the header. Each widget is centred vertically: a row 30 high with a label 16
                // high gives y = 7.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                number.setLocation(getCellPadding(), (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2));
                // The label takes the column width minus padding on both sides; for a width of 40
                // and padding 5 that leaves 30.
                number.setSize(w - (2 * getCellPadding()), (int) number.getPreferredSize().getHeight());
                currentX += w;

                w = getModel().getParentModel().getColumnWidth(1);
                schedule.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - schedule.getPreferredSize().getHeight()) / 2));
                schedule.setSize(w - (2 * getCellPadding()), (int) schedule.getPreferredSize().getHeight());
                currentX += w;

                w = getModel().getParentModel().getColumnWidth(2);
                // The row controls start at the left edge of the third column, and the sort
                // buttons are placed right after the edit button.
                setControlsX(currentX);
                edit.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - edit.getPreferredSize().getHeight()) / 2));
                edit.setSize(edit.getPreferredSize());
                layoutSortButtons((edit.getX() + edit.getWidth()), parent.getHeight(), true);
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Rows have a fixed height, the table's default row height.
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        @Override
        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
            // The popup edits the strategy node; committing it keeps those changes, and
            // updateString then shows the new duration text.
            getModel().getNode().getChildNamed(CateringServiceRotationComplete_.rotationStrategy).commit();
            schedule.updateString();
        }

        /**
         * Hides the edit button for fix period strategies, shows it otherwise.
         *
         * @param node the changed node
         */
        @Override
        public void valueChanged(final Node<?> node) {
            if (edit != null) {
                // Fix period strategies hide the edit button by fading it out; any other value
                // fades it back in.
                if (node.getValue() instanceof FixPeriodRotationStrategyComplete) {
                    edit.fadeOut(false);
                } else {
                    edit.fadeIn();
                }
            }
        }

        /**
         * Changes to the children of the strategy node need no action in a row.
         */
        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

    }

    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * Ensure add part button.
     */
    private void ensureAddPartButton() {
        // Parts can only be added while at least one cycle exists; without a linked parts panel
        // nothing happens.
        if (partsPanel != null) {
            partsPanel.enableAddButton(rotationNode.getChildCount() > 0);
        }
    }

    /**
     * Adding and removing cycles both re-check the parts add button, so it follows the current
     * count.
     */
    @Override
    public void childAdded(Node<?> source, Node<?> child) {
        ensureAddPartButton();
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
        ensureAddPartButton();
    }

    /**
     * A bulk add is ignored here, so it does not update the parts add button.
     */
    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public void valueChanged(Node<?> node) {
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

}
