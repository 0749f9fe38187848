/*
 * Shows a purchase order's receiving groups as table rows with the creation date, the creating
 * user and, for companies not marked as solar, buttons that open customs-document and
 * delivery-sheet scan popups. setNode binds the table to the order's check-in groups, and
 * generateView builds one TableRowImpl per group. The column list from getColumns and the row
 * layout must agree on order: Date, User, then the optional delivery-sheet column, then the
 * customs column. validateParagraph asks every row to check its customs-document ids and reports
 * one fatal error if any row fails.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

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
import ch.selsalia.pegasus.client.gui.utils.buttons.DocumentScanButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReceiveGroupDetailsPanel extends TableDetailsPanel<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Read once at construction from the company settings; a null solar flag counts as false
     * because of Boolean.TRUE.equals. Rows and their layout decide from this field which buttons
     * exist.
     */
    private final boolean isSolarCompany;

    public ReceiveGroupDetailsPanel(final RowEditor<PurchaseOrderLight> editor, final RDProvider provider) {
        super(editor, provider, false);
        setTitleText(Words.Receivings);
        this.isSolarCompany = Boolean.TRUE
            .equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCompany().getSolarCompanyType());
    }

    @Override
    public void setNode(final Node<?> node) {
        // The parent is updated first, and then the table model is pointed at the order's
        // checkin-groups child, so each table row is one receiving group.
        super.setNode(node);
        this.table.getModel().setNode(node.getChildNamed(PurchaseOrderComplete_.checkinGroups));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        final List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();
        boolean foundError = false;

        // Every row is checked with no early exit, so each faulty row marks its own customs button
        // even after the first failure is found. The cast holds because generateView only creates
        // TableRowImpl rows.
        for (final Table2RowPanel row : this.table.getRows()) {
            final TableRowImpl imps = (TableRowImpl) row;
            if (!imps.validateRow()) {
                foundError = true;
            }
        }

        // However many rows fail, the result holds at most one FATAL entry; it is empty when all
        // rows pass.
        if (foundError) {
            errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomsDocsIdIsSet));
        }

        return errors;
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Date, 160));
        columns.add(new TableColumnInfo(Words.User, 120));

        // Width for a button column is the small button's preferred width plus padding on both
        // sides; for example a 24 px button with 3 px padding gives 30.
        final int tw = CustomsButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * this.table.getCellPadding();

        // Unlike the constructor, this re-reads the solar flag from the settings on each call
        // rather than using the cached field.
        if (!Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCompany()
            .getSolarCompanyType())) {

            // With mandatory scanning the delivery-sheet column sits at index 2 and Docs at index
            // 3; without it Docs is at index 2. Layout places documentScan and customs in that
            // same order.
            if (Boolean.TRUE.equals(this.settings.getPurchaseDocumentScanMandatory())) {
                columns.add(new TableColumnInfo(Words.DeliverySheet, tw));
            }
            columns.add(new TableColumnInfo(Words.Docs, tw));
        }

        // Only the User column has expand weight 1, so any extra width goes to it and the date and
        // button columns keep their set widths.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(1);
        if (!Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCompany()
            .getSolarCompanyType())) {
            columns.get(2).setxExpand(0);
            if (Boolean.TRUE.equals(this.settings.getPurchaseDocumentScanMandatory())) {
                columns.get(3).setxExpand(0);
            }
        }

        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setOverrideName(PurchaseOrderComplete_.customsDocuments);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        return new TableRowImpl(model);
    }

    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel date;
        private TextLabel user;
        private CustomsButton customs;
        private DocumentScanButton documentScan;

        public TableRowImpl(final Table2RowModel m) {
            super(m);

            this.date = new TextLabel(m.getNode().getChildNamed(PurchaseOrderReceivingGroupComplete_.creationDate),
                ConverterRegistry.getConverter(DateTimeConverter.class));
            this.user = new TextLabel(m.getNode().getChildNamed(PurchaseOrderReceivingGroupComplete_.creationUser),
                ConverterRegistry.getConverter(UserConverter.class));

            if (!ReceiveGroupDetailsPanel.this.isSolarCompany) {
                this.customs = new CustomsButton();
                this.customs.addButtonListener(this);
                // The scan button exists only when scanning is mandatory and the company is not
                // solar, so documentScan stays null otherwise, and add and Layout both check for
                // that.
                if (Boolean.TRUE.equals(ReceiveGroupDetailsPanel.this.settings.getPurchaseDocumentScanMandatory())) {
                    this.documentScan = new DocumentScanButton();
                    this.documentScan.addButtonListener(this);
                }
            }

            setLayout(new Layout());
            add(this.date);
            add(this.user);
            if (!ReceiveGroupDetailsPanel.this.isSolarCompany) {
                add(this.customs);
                if (this.documentScan != null) {
                    add(this.documentScan);
                }
            }
        }

        // Marks the customs button invalid if a customs document has an empty or zero id
        public boolean validateRow() {
            if (!ReceiveGroupDetailsPanel.this.isSolarCompany) {

                // The fail-safe iterator walks the group's customs documents, and the method
                // returns at the first document whose id is null, empty or zero. An id that
                // Integer.valueOf cannot parse throws, the catch swallows it and the loop moves
                // on, so such an id does not fail the row. Solar companies have no customs button
                // and always pass.
                final Iterator<Node<?>> it = this.model.getNode().getChildNamed(PurchaseOrderReceivingGroupComplete_.customsDocuments)
                    .getFailSafeChildIterator();
                while (it.hasNext()) {
                    final Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
                    final String docId = n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
                    if ((docId != null) && !docId.isEmpty()) {
                        try {
                            final Integer integer = Integer.valueOf(docId);
                            if (integer != 0) {
                                continue;
                            } else {
                                this.customs.setInvalid();
                                return false;
                            }
                        } catch (final Exception e) {
                        }
                    } else {
                        this.customs.setInvalid();
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // The row is enabled only when the caller enables it and the provider allows writing
            // customs documents; a read-only user gets a disabled row even when enabled is
            // requested.
            boolean editable = ReceiveGroupDetailsPanel.this.provider.isWritable(PurchaseOrderComplete_.customsDocuments);
            editable = editable && isEnabled;
            super.setEnabled(editable);
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Buttons are told apart by identity. The customs popup always opens with its editable
            // flag set to true, while the scan popup below takes its writable flag from the
            // CHANGE_SCAN_DOCUMENT right.
            if (source == this.customs) {
                InnerPopupFactory.showCustomsDocumentsEditPopup(source,
                    getModel().getNode().getChildNamed(PurchaseOrderPositionComplete_.customsDocuments),
                    ReceiveGroupDetailsPanel.this.provider,
                    true,
                    x,
                    y,
                    PurchaseOrderPositionComplete_.customsDocuments.getFieldName(),
                    Words.AssociatedDocuments);
            }
            if (source == this.documentScan) {
                final boolean writable = ReceiveGroupDetailsPanel.this.provider.isWritable(PurchaseOrderAccess.CHANGE_SCAN_DOCUMENT);
                InnerPopupFactory.showScanDocumentPopup(source,
                    getModel().getNode().getChildNamed(PurchaseOrderReceivingGroupComplete_.documentScan),
                    ReceiveGroupDetailsPanel.this.provider,
                    writable,
                    "Deliver Sheet");
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // A new empty list on each call means the row offers no components as focus targets.
            return new ArrayList<Component>();
        }

        /**
         * Returns null for every column, so this row gives no per-column value object.
         */
        @Override
        public Object getObject4Column(final int column) {
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // currentX adds up the widths of the columns already placed, so each component
                // starts at its column's left edge plus the cell padding.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                // Each component is centred vertically: y is (row height minus preferred height) /
                // 2, so a 20 px label in a 30 px row sits at y 5.
                TableRowImpl.this.date.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2));
                // The text labels fill their column minus padding on both sides, while the buttons
                // further down keep their preferred size whatever the column width.
                TableRowImpl.this.date.setSize(w - 2 * getCellPadding(),
                    (int) TableRowImpl.this.date.getPreferredSize().getHeight());

                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.user.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - TableRowImpl.this.user.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.user.setSize(w - 2 * getCellPadding(),
                    (int) TableRowImpl.this.user.getPreferredSize().getHeight());

                if (!ReceiveGroupDetailsPanel.this.isSolarCompany) {
                    currentX += w;

                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);

                    // When the scan button exists it takes column 2, and customs moves on to
                    // column 3; otherwise customs uses column 2. This matches the header order
                    // built in getColumns.
                    if (TableRowImpl.this.documentScan != null) {
                        TableRowImpl.this.documentScan.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.documentScan.getPreferredSize().getHeight()) / 2));
                        TableRowImpl.this.documentScan.setSize(TableRowImpl.this.documentScan.getPreferredSize());

                        currentX += w;
                        w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                    }
                    TableRowImpl.this.customs.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.customs.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.customs.setSize(TableRowImpl.this.customs.getPreferredSize());
                }
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Width 0 leaves horizontal sizing to the table's column widths; only the height,
                // the default row height, is requested.
                return new Dimension(0, getDefaultRowHeight());
            }

        }
    }

}
