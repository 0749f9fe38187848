/*
 * Edits a list of purchase approval overrides: each row holds a validity period, an approval entry
 * picked from a separate list of available entries, a user, and a delete button. The add button
 * creates an override valid for today only and preselects the first available entry if there is
 * one. `setAvailableEntriesNode` should be called before rows are built or the add button is used,
 * since both read the field at that moment. `validateTable` walks the bound node's children and
 * reports every incomplete or inconsistent override as a fatal validation message.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.PurchaseApprovalEntryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalOverrideComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalOverrideComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseApprovalOverrideTable extends Table2 implements Nodable {

    private static final long serialVersionUID = 1L;

    /**
     * The node whose children are the selectable approval entries. It supplies the options of each
     * row's entry combo box and the default entry of new overrides, and it may be null.
     */
    private Node<?> availableEntriesNode;

    public PurchaseApprovalOverrideTable() {
        super(true, Words.Add, false, false, "Purchase Approval Overrides");

        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                PurchaseApprovalOverrideTable.this.revalidate();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void addButtonPressed(int x, int y, Button source) {
                PurchaseApprovalOverrideComplete override = new PurchaseApprovalOverrideComplete();
                override.setClientOId(ADTO.getNextId());
                // Start and end are set to the same current day, which `validateTable` accepts
                // because it rejects only a start strictly after the end.
                Date today = new Date(System.currentTimeMillis());
                override.setValidity(new PeriodComplete(today, today));
                // With no entries node, or an empty one, the new override keeps a null entry,
                // which `validateTable` reports until the user picks one.
                if (availableEntriesNode != null) {
                    Iterator<Node<?>> iterator = availableEntriesNode.getChilds();
                    if (iterator != null && iterator.hasNext()) {
                        override.setEntry((PurchaseApprovalEntryComplete) iterator.next().getValue());
                    }
                }
                // Attaches the new override as a child of the model node, which must already be
                // set through `setNode`.
                getModel().getNode()
                        .addChild(INodeCreator.getDefaultImpl().getNode4DTO(override, true, false), 0L);
            }
        });

        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.StartDate, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.EndDate, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.ApprovalPriceSteps, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
        // Add a fixed column for the delete button
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // The four data columns split extra width 0.2/0.2/0.3/0.3; the delete column gets 0 and
        // stays at `tw`.
        columns.get(0).setxExpand(0.2d);
        columns.get(1).setxExpand(0.2d);
        columns.get(2).setxExpand(0.3d);
        columns.get(3).setxExpand(0.3d);
        columns.get(4).setxExpand(0.0d);

        setModel(new Table2Model(columns, this::createRow));
    }

    @Override
    public void setNode(Node<?> node) {
        getModel().setNode(node);
    }

    @Override
    public Node<?> getNode() {
        return getModel().getNode();
    }

    /**
     * Only stores the reference. Rows created earlier keep the node they were given, while later
     * rows and later add presses use this one.
     */
    public void setAvailableEntriesNode(Node<?> node) {
        availableEntriesNode = node;
    }

    /**
     * Returns an empty list when no node is bound. Otherwise it checks each child in iteration
     * order with a 1-based index used in the messages. For example, a second override whose start
     * is after its end and that has no user produces "Override 2 has an invalid validity period"
     * and "Override 2 must reference a user".
     */
    public List<ScreenValidationObject> validateTable() {
        List<ScreenValidationObject> validations = new ArrayList<>();
        if (getModel().getNode() == null) {
            return validations;
        }
        int index = 1;
        Iterator<Node<?>> iterator = getModel().getNode().getChilds();
        while (iterator != null && iterator.hasNext()) {
            Node<?> child = iterator.next();
            PurchaseApprovalOverrideComplete override = (PurchaseApprovalOverrideComplete) child.getValue();
            // A null value gets a single message and skips the other checks, which would read
            // fields of a null object; the index is increased before `continue` so later rows keep
            // their numbers.
            if (override == null) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Override " + index + " is incomplete"));
                index++;
                continue;
            } else if (override.getValidity() == null
                    || override.getValidity().getStartDate() == null
                    || override.getValidity().getEndDate() == null) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Override " + index + " must have a start and end date"));
            } else if (override.getValidity().getStartDate().after(override.getValidity().getEndDate())) {
                validations
                        .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Override " + index + " has an invalid validity period"));
            }
            // The entry and user checks run independently of the date checks, so one override can
            // produce up to three messages.
            if (override.getEntry() == null) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Override " + index + " must reference an approval step"));
            }
            if (override.getUser() == null) {
                validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Override " + index + " must reference a user"));
            }
            index++;
        }
        return validations;
    }

    @SuppressWarnings("unchecked")
    private Table2RowPanel createRow(Table2RowModel model) {
        DateChooser startDate = new DateChooser(model.getNode().getChildNamed(
                new DtoField[]{PurchaseApprovalOverrideComplete_.validity,
                PeriodComplete_.startDate}));
        DateChooser endDate = new DateChooser(model.getNode().getChildNamed(
                new DtoField[]{PurchaseApprovalOverrideComplete_.validity,
                PeriodComplete_.endDate}));
        // The combo box writes the chosen value into the override's `entry` child and takes its
        // options from `availableEntriesNode` as it stands when this row is created.
        // `PurchaseApprovalEntryConverter` renders each option.
        ComboBox entry = new ComboBox(model.getNode().getChildNamed(PurchaseApprovalOverrideComplete_.entry),
                availableEntriesNode, ConverterRegistry.getConverter(PurchaseApprovalEntryConverter.class), true);

        DeleteButton delete = new DeleteButton((source, x, y) -> {
            model.getNode().getParent().removeChild(model.getNode(), 0L);
        });

        DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        row.addLayoutComponent(startDate, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(endDate, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(entry, DefaultTable2RowPanelLayout.LayoutType.FILL);
        // The user search field is bound to the override's `user` child, so choosing a user sets
        // `override.getUser()`, which `validateTable` checks.
        row.addLayoutComponent(SearchTextField2Factory.getUserSearchField(true,
                model.getNode().getChildNamed(PurchaseApprovalOverrideComplete_.user)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        // The delete button is added last with `FIX`, matching the fixed-width fifth column.
        row.addLayoutComponent(delete, DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;
    }
}
