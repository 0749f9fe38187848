/*
 * Shows the delivery groups of a requisition order as table rows, each with a creation date, a
 * creating user and a button that opens the group's customs documents popup. setNode binds the
 * table model to the order's deliveryGroups child, and each row view reads its own fields from its
 * row node. validateParagraph asks every row to check the ids of its customs documents and turns
 * any failure into one fatal message. Adding creates a customs document node with a fresh client
 * id and inserts it into the node the table model holds.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderDeliveryGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeliveryGroupDetailsPanel extends TableDetailsPanel<RequisitionOrderLight> {

    private static final long serialVersionUID = 1L;

    public DeliveryGroupDetailsPanel(RowEditor<RequisitionOrderLight> editor, RDProvider provider) {
        super(editor, provider, false);
        setTitleText(Words.Deliveries);
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The superclass runs first, then the table model is pointed at the deliveryGroups child
        // rather than the order node itself, so the rows are built from delivery groups.
        table.getModel().setNode(node.getChildNamed(RequisitionOrderComplete_.deliveryGroups));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        boolean foundError = false;

        // Every row is validated with no early exit, so each failing row gets its customs button
        // marked even after the first error is found; the cast relies on generateView building
        // every row as TableRowImpl.
        for (Table2RowPanel row : table.getRows()) {
            TableRowImpl imps = (TableRowImpl) row;
            if (!imps.validateRow()) {
                foundError = true;
            }
        }
        if (foundError) {
            // Only one FATAL message is added, however many rows fail.
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomsDocsIdIsSet));
        }
        return validationObjects;
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Date, 160));
        columns.add(new TableColumnInfo(Words.User, 120));
        // The docs column is exactly as wide as a small customs button plus the cell padding on
        // both sides, e.g. a 30 px button with 4 px padding gives 38.
        int tw = CustomsButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (2 * table.getCellPadding());
        columns.add(new TableColumnInfo(Words.Docs, tw));

        // Only the user column gets an expand weight of 1; date and docs get 0.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(1);
        columns.get(2).setxExpand(0);

        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setOverrideName(RequisitionOrderDeliveryGroupComplete_.customsDocuments);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        CustomsDocumentComplete document = new CustomsDocumentComplete();
        // A new client-side id from ADTO.getNextId is set before the document is wrapped in a node
        // and added.
        document.setClientOId(ADTO.getNextId());
        table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(document, true, true), 0L);

    }

    @Override
    public void childRemoved() {

    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // isHeader is ignored, so a header row is built the same way as a data row.
        return new TableRowImpl(model);
    }

    /**
     * Row view for one delivery group; it listens to its own customs button.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel date;
        private TextLabel user;
        private CustomsButton customs;

        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            // The date label is bound to the group's creationDate child and formatted by the
            // registered DateTimeConverter; the user label below works the same way with
            // UserConverter.
            this.date = new TextLabel(rowModel.getNode().getChildNamed(
                    RequisitionOrderDeliveryGroupComplete_.creationDate), ConverterRegistry
                    .getConverter(DateTimeConverter.class));

            this.user = new TextLabel(rowModel.getNode().getChildNamed(
                    RequisitionOrderDeliveryGroupComplete_.creationUser), ConverterRegistry
                    .getConverter(UserConverter.class));
            this.customs = new CustomsButton();
            // Registering the row itself routes clicks to buttonPressed, which opens the popup.
            customs.addButtonListener(this);

            setLayout(new Layout());
            add(this.date);
            add(this.user);
            add(this.customs);

        }

        /**
         * A row is invalid if one of its customs documents has no id or an id of 0.
         */
        public boolean validateRow() {
            // Stops at the first bad document and marks the customs button invalid; an id that is
            // not a number passes.
            Iterator<Node<?>> it = model.getNode()
                    .getChildNamed(RequisitionOrderDeliveryGroupComplete_.customsDocuments).getFailSafeChildIterator();
            while (it.hasNext()) {
                // The cast assumes every child of customsDocuments is a customs document node.
                @SuppressWarnings("unchecked")
                Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
                String docId = n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
                if (docId == null || docId.isEmpty()) {
                    customs.setInvalid();
                    return false;
                } else {
                    try {
                        // "0" or "00" parse to 0 and fail; "7" passes; "12x" throws, the exception
                        // is swallowed and the document counts as valid.
                        Integer integer = Integer.valueOf(docId);
                        if (integer == 0) {
                            customs.setInvalid();
                            return false;
                        }
                    } catch (Exception e) {
                        // no number
                    }
                }
            }
            return true;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // The row is enabled only when the provider allows writing customsDocuments and the
            // caller enables it; setEnabled(true) without that write right still disables it.
            boolean editable = DeliveryGroupDetailsPanel.this.provider.isWritable(RequisitionOrderDeliveryGroupComplete_.customsDocuments);
            editable &= isEnabled;
            super.setEnabled(editable);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == customs) {
                // The popup edits this row's customsDocuments node, is placed at the click
                // coordinates, and uses the field name and the AssociatedDocuments title.
                InnerPopupFactory.showCustomsDocumentsEditPopup(
                        source,
                        getModel().getNode().getChildNamed(
                                RequisitionOrderDeliveryGroupComplete_.customsDocuments), DeliveryGroupDetailsPanel.this.provider, true, x, y,
                        RequisitionOrderDeliveryGroupComplete_.customsDocuments.getFieldName(),
                        Words.AssociatedDocuments);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // The row offers no components for focus handling.
            return new ArrayList<Component>();
        }

        @Override
        public Object getObject4Column(int column) {
            // No value is exposed per column; null is returned for every index.
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Children are placed left to right using the parent model's column widths, each
                // inset by the cell padding and centered vertically. With widths 160 and 120,
                // padding 4, a 30 px row and a 16 px label: date at x 4, y 7; user at x 164;
                // customs at x 284.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                date.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2d));
                // Date and user are shrunk by the padding on both sides to fit their columns,
                // while the customs button keeps its preferred size.
                date.setSize(w - (2 * getCellPadding()), (int) date.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                user.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - user.getPreferredSize().getHeight()) / 2d));
                user.setSize(w - (2 * getCellPadding()), (int) user.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                customs.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - customs.getPreferredSize().getHeight()) / 2d));
                customs.setSize(customs.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height is given, as the default row height; the width is reported as 0.
                return new Dimension(0, getDefaultRowHeight());
            }
        }
    }
}
