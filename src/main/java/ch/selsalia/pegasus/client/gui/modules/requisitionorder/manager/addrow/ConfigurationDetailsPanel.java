/*
 * Edits the configuration part of a requisition order row: the requiring and receiving cost
 * centers, the delivery date and time, the halal choice and a remark. When a new row is being
 * added, it also edits eligible locations and a print checkbox. The constructor builds the titled
 * fields from view and system settings. setNode binds them to children of the order node and fills
 * an empty date or time with defaults. validateParagraph checks them and may queue a print action
 * on the editor model. The nested layout places the fields in rows left of a tall comment area,
 * and kill releases and nulls them, after which setNode binds no fields.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow;

import ch.selsalia.pegasus.client.actions.impl.PrintRequisitionOrderForDeliver;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Whether the editor model reports an added row (isAddRow) decides which fields exist and which
 * component type halalOnly holds, so that flag has to agree between construction, setNode,
 * setEnabled and kill.
 */
public class ConfigurationDetailsPanel extends DefaultDetailsPanel<RequisitionOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds a ComboBox for added rows and a read-only TextLabel otherwise; setNode casts by the
     * same isAddRow test, so a mismatch would throw a ClassCastException.
     */
    private TitledItem<Component> halalOnly;

    private TitledItem<DateChooser> requiredDate;

    private TitledItem<ComboBox> requiredBy;

    private TitledItem<ComboBox> orderedFor;

    /**
     * Declared as a plain TextField but built as a DateTimeTextField in DAYTIME mode.
     */
    private TitledItem<TextField> requiredTime;

    /**
     * Created only for added rows and null when an existing row is edited; kill, setEnabled,
     * layout and validation test for null.
     */
    private TitledItem<CheckBox> printRequisitionOrder;

    /**
     * Set true in the constructor and not changed in this class; validateParagraph queues printing
     * only while it is true.
     */
    private boolean canPrint;

    /**
     * Created only for added rows when the view setting showLocation is TRUE, and null otherwise;
     * binding, enabling, layout and validation test for that.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    private TitledItem<CheckBox> kanbanOrder;

    private TitledItem<CheckBox> secondScannerConfig;

    private TitledItem<RDTextArea> commentField;

    public ConfigurationDetailsPanel(RowEditor<RequisitionOrderLight> editor, RDProvider provider) {
        super(editor, provider);
        this.canPrint = true;
        this.setTitleText(Words.Configuration);
        this.setCustomLayouter(new Layout());

        // Both cost-center boxes start without values and share one converter; setNode fills them,
        // requiredBy from internal and orderedFor from external cost centers.
        this.requiredBy = new TitledItem<ComboBox>(new ComboBox(null, null,
                ConverterRegistry.getConverter(CostCenterConverter.class)), Words.RequiredByDepartment,
                TitledItem.TitledItemOrientation.NORTH);
        this.orderedFor = new TitledItem<ComboBox>(new ComboBox(null, null,
                ConverterRegistry.getConverter(CostCenterConverter.class), true), Words.OrderedForDepartment,
                TitledItem.TitledItemOrientation.NORTH);

        // A null setting counts as false here, and the factory below receives the negated flag.
        boolean withAll = Boolean.TRUE.equals(this.viewSettings.getUseHalalOnlyOrders());

        if (editor.getModel().isAddRow()) {
            this.halalOnly = new TitledItem<Component>(ComboBoxFactory.getHalal(!withAll), Words.HalalOrder,
                    TitledItem.TitledItemOrientation.NORTH);

            // The initial choice is written to halalOrder at once, so a new row has a value even
            // if the box is never touched. A setting that is not TRUE gives All and null; TRUE
            // gives NotHalalOnly and false.
            if (!withAll) {
                ((ComboBox) this.halalOnly.getElement()).setSelectedItem(Words.All);
                editor.getModel().getNode().getChildNamed(RequisitionOrderLight_.halalOrder).setValue(null, 0L);
            } else {
                ((ComboBox) this.halalOnly.getElement()).setSelectedItem(Words.NotHalalOnly);
                editor.getModel().getNode().getChildNamed(RequisitionOrderLight_.halalOrder).setValue(false, 0L);
            }

            ((ComboBox) this.halalOnly.getElement()).addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (e.getItem().equals(Words.All)) {
                        editor.getModel().getNode().getChildNamed(RequisitionOrderLight_.halalOrder).setValue(null,
                                0L);
                    } else if (e.getItem().equals(Words.HalalOnly)) {
                        editor.getModel().getNode().getChildNamed(RequisitionOrderLight_.halalOrder).setValue(true, 0L);
                    } else if (e.getItem().equals(Words.NotHalalOnly)) {
                        editor.getModel().getNode().getChildNamed(RequisitionOrderLight_.halalOrder).setValue(false, 0L);
                    }
                }

            });
        } else {
            // Existing rows show the halal state as text only; setNode fills in the label.
            this.halalOnly = new TitledItem<Component>(new TextLabel(), Words.HalalOrder,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        this.commentField = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Comment,
                TitledItem.TitledItemOrientation.NORTH);
        // The layout gives this area a height derived from the parent's height, not from its own
        // preferred height.
        this.commentField.setIgnorePrefHeight(true);

        if (editor.getModel().isAddRow()) {
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                        Words.Locations, TitledItem.TitledItemOrientation.NORTH);
            }
            this.printRequisitionOrder = new TitledItem<CheckBox>(new CheckBox(), Words.PrintRequisitionOrder,
                    TitledItem.TitledItemOrientation.EAST);
            // These system settings come from the node toolkit's affix store, not from
            // viewSettings.
            SystemSettingsComplete systemSettings = NodeToolkit
                    .getAffixClass(SystemSettingsComplete.class).getValue();
            // Preselects printing only when orders are sent after creation and delivery printing
            // is not already global. For example, send TRUE with global null gives a checked box,
            // while send TRUE with global TRUE leaves it unchecked.
            if (Boolean.TRUE.equals(systemSettings.getSendRequisitionOrderAfterCreation())
                    && !Boolean.TRUE.equals(systemSettings.getPrintRequisitionDeliveryGlobally())) {
                this.printRequisitionOrder.getElement().setChecked(true);
            }
            this.printRequisitionOrder.setProgress(1.0f);
            // Same test as the one that created locations, so it is non-null whenever it is added
            // here.
            if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
                this.addToView(this.locations);
            }
            this.addToView(this.printRequisitionOrder);
        }

        this.requiredDate = new TitledItem<DateChooser>(new DateChooser(), Words.Delivery,
                TitledItem.TitledItemOrientation.NORTH);
        this.requiredTime = new TitledItem<TextField>(
                new DateTimeTextField(null, TextFieldType.DAYTIME), Words.Time,
                TitledItem.TitledItemOrientation.NORTH);

        this.requiredBy.setProgress(1.0f);
        this.requiredDate.setProgress(1.0f);
        this.requiredTime.setProgress(1.0f);

        this.addToView(this.requiredBy);
        this.addToView(this.requiredDate);
        this.addToView(this.requiredTime);
        this.addToView(this.commentField);

        this.addToView(this.orderedFor);
        this.addToView(this.halalOnly);

        if (Boolean.TRUE.equals(this.settings.getUseKanbanOrderSystem())) {
            this.addToView(this.kanbanOrder);
            this.addToView(this.secondScannerConfig);
        }
    }

    /**
     * Builds the focus order: top-row fields first, then the add-mode print box and locations,
     * then the remaining fields. Fields that may be null here, such as locations, the print box or
     * the kanban pair, go to CheckedListAdder without a null test of their own.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.requiredBy);
        CheckedListAdder.addToList(focusList, this.requiredDate);
        CheckedListAdder.addToList(focusList, this.requiredTime);
        if (this.editor.getModel().isAddRow()) {
            CheckedListAdder.addToList(focusList, this.printRequisitionOrder);
            CheckedListAdder.addToList(focusList, this.locations);
        }
        CheckedListAdder.addToList(focusList, this.orderedFor);
        CheckedListAdder.addToList(focusList, this.kanbanOrder);
        CheckedListAdder.addToList(focusList, this.secondScannerConfig);
        CheckedListAdder.addToList(focusList, this.halalOnly);
        CheckedListAdder.addToList(focusList, this.commentField);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        // A null node leaves the current bindings untouched.
        if (node == null) {
            return;
        }
        // For added rows, the complete DTO goes through LocationUtil before the location box is
        // bound to eligibleLocations below.
        if (this.editor.getModel().isAddRow()) {
            RequisitionOrderComplete dto = node.getValue(RequisitionOrderComplete.class);
            LocationUtil.ensureCurrentLocation(dto);
        }
        // requiredBy is null after kill, so once the panel is killed this test skips all binding;
        // node is already known to be non-null.
        if (this.requiredBy != null && node != null) {
            this.requiredBy.getElement().setNode(node.getChildNamed(RequisitionOrderComplete_.requiredBy));
            // Option lists are re-read on every setNode call, so changes to the affix lists show
            // up on the next bind.
            this.requiredBy.getElement()
                    .refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
            this.orderedFor.getElement().setNode(node.getChildNamed(RequisitionOrderComplete_.orderedFor));
            this.orderedFor.getElement()
                    .refreshPossibleValues(NodeToolkit.getAffixList(ExternalCostCenterComplete.class));

            if (this.locations != null) {
                this.locations.getElement().setNode(node.getChildNamed(RequisitionOrderComplete_.eligibleLocations));
            }

            // Defaults are written into the node before the editors bind, so the chooser opens on
            // them. For example, a call at 14:20 on the 3rd makes requiredOn the 4th; Calendar.add
            // rolls over month and year ends, and the millis still carry 14:20.
            if (node.getChildNamed(RequisitionOrderComplete_.requiredOn).getValue() == null) {
                // set deliver date to tomorrow
                Calendar c = TimeUtil.createCalendar();
                c.setTimeInMillis(System.currentTimeMillis());
                c.add(Calendar.DAY_OF_YEAR, 1);
                node.getChildNamed(RequisitionOrderComplete_.requiredOn).setValue(new Date(c.getTimeInMillis()), 0L);
            }
            this.requiredDate.getElement().setNode(node.getChildNamed(RequisitionOrderComplete_.requiredOn));
            // An empty time defaults to now, so with the date defaulted to tomorrow the combined
            // deadline starts about one day ahead.
            if (node.getChildNamed(RequisitionOrderComplete_.requiredTime).getValue() == null) {
                node.getChildNamed(RequisitionOrderComplete_.requiredTime).setValue(new Time(System.currentTimeMillis()),
                        0L);
            }
            this.requiredTime.getElement().setNode(node.getChildNamed(RequisitionOrderComplete_.requiredTime));
            this.commentField.getElement().setNode(node.getChildNamed(RequisitionOrderComplete_.remark));
            // halalOrder is three-state: null stands for All, true for HalalOnly and false for
            // NotHalalOnly.
            Boolean halal = node.getChildNamed(RequisitionOrderComplete_.halalOrder).getValue();
            if (this.editor.getModel().isAddRow()) {
                if (halal == null) {
                    ((ComboBox) this.halalOnly.getElement()).setSelectedItem(Words.All);
                } else if (Boolean.TRUE.equals(halal)) {
                    ((ComboBox) this.halalOnly.getElement()).setSelectedItem(Words.HalalOnly);
                } else {
                    ((ComboBox) this.halalOnly.getElement()).setSelectedItem(Words.NotHalalOnly);
                }
            } else {
                // Read-only rows only change the label text. Boolean.TRUE.equals and
                // Boolean.FALSE.equals send a null value to the All branch instead of throwing.
                if (Boolean.TRUE.equals(node.getChildNamed(PurchaseOrderLight_.halalOrder).getValue())) {
                    ((TextLabel) this.halalOnly.getElement()).setText(Words.HalalOnly);
                } else if (Boolean.FALSE.equals(node.getChildNamed(PurchaseOrderLight_.halalOrder).getValue())) {
                    ((TextLabel) this.halalOnly.getElement()).setText(Words.NotHalalOnly);
                } else {
                    ((TextLabel) this.halalOnly.getElement()).setText(Words.All);
                }
            }
        }
    }

    @Override
    public void kill() {
        // This guard makes a second kill a no-op.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.requiredDate.kill();
        this.requiredDate = null;
        this.orderedFor.kill();
        this.orderedFor = null;
        this.requiredTime.kill();
        this.requiredTime = null;
        this.requiredBy.kill();
        this.commentField.kill();
        this.commentField = null;
        this.requiredBy = null;
        this.halalOnly.kill();
        this.halalOnly = null;
        this.kanbanOrder = null;
        this.secondScannerConfig = null;
        // Only added rows have these two fields, so they are null-checked before being killed; the
        // kanban fields are only cleared.
        if (this.printRequisitionOrder != null) {
            this.printRequisitionOrder.kill();
        }
        this.printRequisitionOrder = null;
        if (this.locations != null) {
            this.locations.kill();
        }
        this.locations = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.requiredDate.setEnabled(isEnabled);
        this.requiredTime.setEnabled(isEnabled);
        this.requiredBy.setEnabled(isEnabled);
        this.halalOnly.setEnabled(isEnabled);
        if (this.printRequisitionOrder != null) {
            // A TRUE global print setting keeps the checkbox disabled even when the panel is
            // enabled; otherwise it follows isEnabled.
            Boolean printGlobal = this.settings.getPrintRequisitionDeliveryGlobally();
            if (Boolean.TRUE.equals(printGlobal)) {
                this.printRequisitionOrder.setEnabled(false);
            } else {
                this.printRequisitionOrder.setEnabled(isEnabled);
            }
        }
        if (this.locations != null) {
            this.locations.setEnabled(isEnabled);
        }
        this.commentField.setEnabled(isEnabled);
        this.orderedFor.setEnabled(isEnabled);
    }

    /**
     * Button state changes are ignored; the panel's editability changes through setEnabled.
     */
    @Override
    public void switchState(Button.ButtonState newState) {
    }

    /**
     * Absolute layout with two rows, a third row for locations or the print box, and the comment
     * area to the right. Each placement reads bounds set earlier in the same call, so order
     * matters: placing requiredTime before requiredDate would use stale bounds.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            ConfigurationDetailsPanel.this.requiredBy.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.verticalBorder);
            // Example with horizontalBorder 10 and inner_horizontalBorder 5: requiredBy spans x 10
            // to 210, and requiredDate starts at 215. With a preferred width of 120 for
            // requiredDate, requiredTime then starts at 340.
            ConfigurationDetailsPanel.this.requiredBy.setSize(200,
                    (int) ConfigurationDetailsPanel.this.requiredBy.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.requiredDate.setLocation(ConfigurationDetailsPanel.this.requiredBy.getX()
                    + ConfigurationDetailsPanel.this.requiredBy.getWidth()
                    + ConfigurationDetailsPanel.this.inner_horizontalBorder,
                    ConfigurationDetailsPanel.this.verticalBorder);
            ConfigurationDetailsPanel.this.requiredDate.setSize(
                    (int) ConfigurationDetailsPanel.this.requiredDate.getPreferredSize().getWidth(),
                    (int) ConfigurationDetailsPanel.this.requiredDate.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.requiredTime.setLocation(
                    ConfigurationDetailsPanel.this.requiredDate.getX()
                            + ConfigurationDetailsPanel.this.requiredDate.getWidth()
                            + ConfigurationDetailsPanel.this.inner_horizontalBorder,
                    ConfigurationDetailsPanel.this.verticalBorder);
            // Fixed at 60 px wide and as tall as the date chooser, so the top row lines up.
            ConfigurationDetailsPanel.this.requiredTime.setSize(60,
                    ConfigurationDetailsPanel.this.requiredDate.getHeight());
            // The second row starts below requiredBy after the inner vertical gap, and halalOnly
            // sits under requiredDate in the same column.
            ConfigurationDetailsPanel.this.orderedFor.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.requiredBy.getY()
                            + ConfigurationDetailsPanel.this.requiredBy.getHeight()
                            + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.orderedFor.setSize(200,
                    (int) ConfigurationDetailsPanel.this.orderedFor.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.halalOnly.setLocation(ConfigurationDetailsPanel.this.requiredDate.getX(),
                    ConfigurationDetailsPanel.this.requiredDate.getY()
                            + ConfigurationDetailsPanel.this.requiredDate.getHeight()
                            + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.halalOnly.setSize(150,
                    (int) ConfigurationDetailsPanel.this.halalOnly.getPreferredSize().getHeight());

            // Locations go below orderedFor, separated by the outer vertical border. Without
            // locations, the print checkbox takes that place itself.
            if (ConfigurationDetailsPanel.this.locations != null) {
                ConfigurationDetailsPanel.this.locations.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                        ConfigurationDetailsPanel.this.orderedFor.getY()
                                + ConfigurationDetailsPanel.this.orderedFor.getHeight()
                                + ConfigurationDetailsPanel.this.verticalBorder);
                ConfigurationDetailsPanel.this.locations
                        .setSize(ConfigurationDetailsPanel.this.locations.getPreferredSize());
                // The checkbox sits right of locations with its bottom 3 px below theirs. With
                // locations at y 100 and height 40 and a checkbox 20 high, y is 140 - 17 = 123 and
                // its bottom is 143.
                ConfigurationDetailsPanel.this.printRequisitionOrder
                        .setLocation(ConfigurationDetailsPanel.this.locations.getX()
                                + ConfigurationDetailsPanel.this.locations.getWidth()
                                + ConfigurationDetailsPanel.this.inner_horizontalBorder,
                                (int) (ConfigurationDetailsPanel.this.locations.getY()
                                        + ConfigurationDetailsPanel.this.locations.getHeight()
                                        - (ConfigurationDetailsPanel.this.printRequisitionOrder.getPreferredSize()
                                                .getHeight() - 3)));
                ConfigurationDetailsPanel.this.printRequisitionOrder
                        .setSize(ConfigurationDetailsPanel.this.printRequisitionOrder.getPreferredSize());
            } else if (ConfigurationDetailsPanel.this.printRequisitionOrder != null) {
                ConfigurationDetailsPanel.this.printRequisitionOrder.setLocation(
                        ConfigurationDetailsPanel.this.horizontalBorder,
                        ConfigurationDetailsPanel.this.orderedFor.getY()
                                + ConfigurationDetailsPanel.this.orderedFor.getHeight()
                                + ConfigurationDetailsPanel.this.verticalBorder);
                ConfigurationDetailsPanel.this.printRequisitionOrder
                        .setSize(ConfigurationDetailsPanel.this.printRequisitionOrder.getPreferredSize());
            }
            // The comment area begins right of requiredTime after the outer horizontal border and
            // shares the top row's y.
            ConfigurationDetailsPanel.this.commentField.setLocation(
                    ConfigurationDetailsPanel.this.requiredTime.getX()
                            + ConfigurationDetailsPanel.this.requiredTime.getWidth()
                            + ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.requiredDate.getY());
            // The height repeats the top margin at the bottom: a parent height of 200 and y of 8
            // give 184, ending at 192.
            ConfigurationDetailsPanel.this.commentField.setSize(300,
                    parent.getHeight() - 2 * ConfigurationDetailsPanel.this.commentField.getY());

        }

        /**
         * Uses only preferred sizes, so it does not depend on layoutContainer having run.
         * halalOnly and requiredTime share rows measured by orderedFor and requiredDate, and the
         * comment area takes its height from the parent, so none of them adds height.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int locationsHeight = 0;
            if (ConfigurationDetailsPanel.this.locations != null) {
                locationsHeight = (int) ConfigurationDetailsPanel.this.locations.getPreferredSize().getHeight();
            } else if (ConfigurationDetailsPanel.this.printRequisitionOrder != null) {
                locationsHeight = (int) ConfigurationDetailsPanel.this.printRequisitionOrder.getPreferredSize()
                        .getHeight();
            }
            // Height = top border + first row + inner gap + second row + border + locations or
            // print checkbox height (0 when both absent) + bottom border. Width 0 leaves the width
            // to the container.
            int height = (int) (ConfigurationDetailsPanel.this.verticalBorder
                    + ConfigurationDetailsPanel.this.requiredDate.getPreferredSize().getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder
                    + ConfigurationDetailsPanel.this.orderedFor.getPreferredSize().getHeight()
                    + ConfigurationDetailsPanel.this.verticalBorder + locationsHeight);
            height += ConfigurationDetailsPanel.this.verticalBorder;
            return new Dimension(0, height);
        }

    }

    /**
     * Always asks for focus; requestFocusInWindowNow decides which field receives it.
     */
    @Override
    public boolean grabsFocus() {
        return true;
    }

    /**
     * Returns a FATAL entry for each failed check, so an empty list means no check failed. It also
     * has a side effect: a checked print box queues PrintRequisitionOrderForDeliver on the editor
     * model.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        if (this.canPrint) {
            if (this.printRequisitionOrder != null && this.printRequisitionOrder.getElement().isChecked()) {
                // The hasActionType test keeps repeated validations from queueing the print action
                // more than once.
                if (!this.editor.getModel().hasActionType(PrintRequisitionOrderForDeliver.class)) {
                    this.editor.getModel().addClientAction(new PrintRequisitionOrderForDeliver());
                }
            }
        }
        // Only a writable location box is checked. It fails when eligibleLocations has no child,
        // and it is marked invalid so the field shows the error.
        if (this.locations != null && this.locations.getElement().isWritable()) {
            if (this.locations.getElement().getNode().getChildCount() < 1) {
                this.locations.getElement().setInvalid();
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureExcaltyOneLocationIsSet));
            }
        }
        // The values come from the editor model's node, which setNode filled with defaults when
        // they were empty.
        Date requiredDate = (Date) this.editor.getModel().getNode().getChildNamed(RequisitionOrderComplete_.requiredOn)
                .getValue();
        Time requiredTime = (Time) this.editor.getModel().getNode().getChildNamed(RequisitionOrderComplete_.requiredTime)
                .getValue();

        Timestamp required = DateUtil.getTimestamp(requiredDate, requiredTime);
        Timestamp placedDate = (Timestamp) this.editor.getModel().getNode()
                .getChildNamed(RequisitionOrderComplete_.placeDate).getValue();
        // Without a place date, the deadline is compared with the current time.
        if (placedDate == null) {
            placedDate = new Timestamp(System.currentTimeMillis());
        }
        // Example: with no place date at 10:00 today, requiredOn today and requiredTime 09:30 give
        // a deadline 30 minutes in the past, so a FATAL entry is added. The same time tomorrow
        // passes.
        if (required.getTime() < placedDate.getTime()) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure required date is after placed date"));
        }

        return validationObjects;
    }

    @Override
    public void requestFocusInWindowNow() {
        // requiredDate is null after kill, so this call does nothing then.
        if (this.requiredDate != null) {
            this.requiredDate.requestFocusInWindowNow();
        }
    }

}
