/*
 * Shows each purchase order of a manual order run as one row of a bread-crumb group table. Each
 * row holds a supplier label, a tax-zone label when system settings allow it, and an edit button
 * that opens an OrderConfigPopup on the order's node. The outer class builds the columns and hands
 * out TableRowImpl rows. Its two public validation methods walk every row and collect
 * ScreenValidationObjects from the row's own checks. The previewMode and orderFixed flags and the
 * shared fieldAccessor, created with previewMode, control which node fields are read and what the
 * user may edit.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.OrderToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrderBreadCrumbGroupTable extends BreadCrumbGroupTable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * When true, rows read preview fields through fieldAccessor, and validateRow only checks the
     * supplier-confirmed flag instead of the full set of order fields.
     */
    private boolean previewMode;
    
    /**
     * Resolves the node child names for supplier, dates, terms, locations and positions; every row
     * and popup uses this one instance, so a row always reads the same field set as its popup.
     */
    private PurchasePreviewToPurchaseFieldAccessor fieldAccessor;
    
    /**
     * When true, the supplier and tax-zone labels stay disabled whatever setEnabled receives, and
     * the popup gets false for its editable argument.
     */
    private boolean orderFixed;
    
    public OrderBreadCrumbGroupTable(final IDataHandler dataHandler, final BreadCrumbPanel master, final String buttonText,
            final boolean previewMode, final boolean orderFixed) {
        super(dataHandler, master, buttonText, null);
        // The accessor is built from the constructor argument, so its field set matches the
        // previewMode flag stored on the next line.
        this.fieldAccessor = new PurchasePreviewToPurchaseFieldAccessor(previewMode);
        this.previewMode = previewMode;
        this.orderFixed = orderFixed;
    }
    
    @Override
    public Table2RowPanel getGroupTableRow(final Table2RowModel model, final boolean isHeader) {
        // Header rows get a plain header panel; every other row is a TableRowImpl, which the
        // validation methods at the end of the class rely on when they cast rows.
        if (isHeader) {
            return new Table2HeaderPanel(model, 7);
        }
        TableRowImpl p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }
    
    @Override
    public boolean hasAddButton() {
        return false;
    }
    
    @Override
    public boolean hasTitle() {
        return false;
    }
    
    @Override
    public void addButtonPressed() {
        // not used
    }
    
    @Override
    public void childRemoved() {
        // not used
    }
    
    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        
        // Column order must match TableRowImpl.Layout, which reads column widths by index: 0
        // supplier, then 1 tax zone if allowed, then the edit column last.
        columns.add(new TableColumnInfo(Words.Supplier, null, null, null, "", 40, 40, 40));
        if (isTaxZoneAllowed())
            columns.add(new TableColumnInfo(Words.TaxZone, null, null, null, "", 60, 60, 60));
        // The edit column is exactly one small edit button plus padding on both sides, so its
        // minimum, preferred and maximum widths are all the same value.
        int tw = (getTable().getCellPadding() * 2 + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the supplier column grows with the table. With tax zones the columns are 0, 1, 2,
        // so indices 1 and 2 are fixed; without them the edit column is index 1.
        columns.get(0).setxExpand(1.0);
        if (isTaxZoneAllowed()) {
            columns.get(1).setxExpand(0);
            columns.get(2).setxExpand(0);
        } else {
            columns.get(1).setxExpand(0);
        }
        
        return columns;
    }
    
    /**
     * The setting is read again on every call, and a null value counts as not allowed because only
     * Boolean.TRUE matches.
     */
    private boolean isTaxZoneAllowed() {
        return Boolean.TRUE.equals(
                NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().
                        getAllowTaxZoneRelatedSupplierCondition());
    }
    
    @Override
    public Comparator<?> getGroupComparator() {
        return null;
    }
    
    @Override
    public Converter<Object, String> getTitleConverter() {
        return ConverterRegistry.getConverter(OrdersColumnTitleConverter.class);
    }
    
    @Override
    public int getSortingIndex() {
        return 0;
    }
    
    /**
     * One table row per order node. It owns its three child components, lays them out by the
     * parent model's column widths and runs the per-order checks.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, InnerPopUpListener2 {
        
        private static final long serialVersionUID = 1L;
        
        private TextLabel supplierSearch;
        
        private TextLabel taxZone;
        
        private EditButton edit;
        
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            setSelectable(true);
            this.supplierSearch = new TextLabel(m.getNode().getChildNamed(fieldAccessor.getSupplierField()),
                    ConverterRegistry.getConverter(SupplierConverter.class));
            // The tax-zone label exists only when the setting is on at construction time; later
            // code tests taxZone for null instead of asking the setting again.
            if (isTaxZoneAllowed())
                this.taxZone = new TextLabel(m.getNode().getChildNamed(fieldAccessor.getTaxZoneField()),
                        ConverterRegistry.getConverter(TaxZoneConverter.class));
            this.edit = new EditButton();
            setLayout(new Layout());
            
            this.edit.addButtonListener(this);
            add(this.supplierSearch);
            if (this.taxZone != null)
                add(this.taxZone);
            add(this.edit);
        }
        
        @Override
        public void kill() {
            // Guard so a second kill does not call kill on the child fields, which are nulled
            // below after the first kill.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.supplierSearch.kill();
            if (this.taxZone != null)
                this.taxZone.kill();
            this.edit.kill();
            this.supplierSearch = null;
            this.taxZone = null;
            this.edit = null;
        }
        
        @Override
        public List<Component> getFocusComponents() {
            // Only the edit button takes focus; the labels are display-only.
            return this.edit.getFocusComponents();
        }
        
        @Override
        public Object getObject4Column(final int column) {
            // Only column 0 gives a value, the supplier's number read through the supplier child;
            // getSortingIndex in the outer class also returns 0.
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed(
                            fieldAccessor.getSupplierField(),
                            SupplierLight_.number).getValue();
                default:
                    return null;
            }
        }
        
        @Override
        public void setEnabled(final boolean isEnabled) {
            // A fixed order keeps the supplier and tax-zone labels disabled, but the edit button
            // still follows isEnabled so the popup can be opened to view the order.
            this.supplierSearch.setEnabled(isEnabled && !orderFixed);
            if (this.taxZone != null)
                this.taxZone.setEnabled(isEnabled && !orderFixed);
            this.edit.setEnabled(isEnabled);
        }
        
        private class Layout extends DefaultLayout {
            
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Width 0 leaves horizontal sizing to the column layout; only the row height
                // matters here.
                return new Dimension(0, getDefaultRowHeight());
            }
            
            @Override
            public void layoutContainer(final Container parent) {
                // Each component is centred vertically. For example, a parent 30 high and a label
                // preferring 20 gives y = (30 - 20) / 2.0 = 5, and the label is as wide as its
                // column minus padding on both sides.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                supplierSearch.setLocation(
                        getCellPadding(),
                        (int) ((parent.getHeight() - supplierSearch.getPreferredSize().getHeight()) / 2.0));
                supplierSearch.setSize(w - 2 * getCellPadding(), (int) supplierSearch.getPreferredSize().getHeight());
                currentX += w;
                // Column 1 is read before the tax-zone check. Without a tax zone it is the edit
                // column's width, which is not used because the edit button keeps its preferred
                // size.
                w = model.getParentModel().getColumnWidth(1);
                if (taxZone != null) {
                    taxZone.setLocation(
                            currentX + getCellPadding(),
                            (int) ((parent.getHeight() - taxZone.getPreferredSize().getHeight()) / 2.0));
                    taxZone.setSize(w - 2 * getCellPadding(), (int) taxZone.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(2);
                }
                // Tells the row panel where the control area starts: after the supplier column,
                // plus the tax-zone column when one is shown.
                setControlsX(currentX);
                edit.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - edit.getPreferredSize().getHeight()) / 2.0));
                edit.setSize(edit.getPreferredSize());
            }
        }
        
        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == edit) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, Words.OrderDetails);
                popUp.setView(new OrderConfigPopup(model.getNode(), fieldAccessor, !orderFixed, previewMode));
                // In preview mode, opening the popup marks the supplier as confirmed, and that
                // flag is all validateRow checks for preview rows.
                if (previewMode) {
                    model.getNode().getChildNamed(fieldAccessor.getSupplierConfirmed()).setValue(true, 0L);
                }
                // The row registers itself as listener, so popUpClosed below runs when this popup
                // closes.
                popUp.showPopUp(x, y, -1, -1, this, source);
            }
        }
        
        @Override
        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
            // Clears the invalid marking that validateRow puts on the supplier label; a later
            // validateRow call sets it again if the order is still incomplete.
            this.supplierSearch.setValid();
        }
        
        /**
         * Builds the FATAL messages for one order. supplierConfig starts true, and any failed
         * check clears it, which adds one shared "Review Supplier" message at the end.
         */
        public List<ScreenValidationObject> validateRow() {
            List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
            boolean supplierConfig = true;
            // Preview rows skip the field and mixed-article checks entirely; only the confirmation
            // flag set in buttonPressed counts.
            if (previewMode) {
                supplierConfig = Boolean.TRUE.equals(
                        model.getNode().getChildNamed(fieldAccessor.getSupplierConfirmed()).getValue());
            } else {
                
                SystemSettingsComplete settings = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                // A null setting counts as mixed orders not allowed, so the customer-owned check
                // runs.
                boolean mixedOrdersAllowed = Boolean.TRUE.equals(settings.getAllowMixedOrdersWithCustomerOwnedArticles());
                
                if (!mixedOrdersAllowed) {
                    // A null customerOwnedOnly matches neither branch below, so no mixed-article
                    // message is produced for that order.
                    Boolean customerOwnedOnly = (Boolean) model.getNode().getChildNamed(PurchaseOrderLight_.customerOwnedOnly).getValue();
                    
                    boolean foundOwnedArticle = false;
                    boolean foundNotOwnedArticle = false;
                    
                    // Articles go into sets, so an article in several positions is listed once in
                    // the message when the article objects compare equal.
                    Set<BasicArticleLight> ownedArticles = new HashSet<BasicArticleLight>();
                    Set<BasicArticleLight> notOwnedArticles = new HashSet<BasicArticleLight>();
                    
                    Iterator<Node<PurchaseOrderPositionComplete>> it = model.getNode()
                            .getChildNamed(PurchaseOrderComplete_.orderPositions).getFailSafeChildIterator();
                    while (it.hasNext()) {
                        Node<PurchaseOrderPositionComplete> position = it.next();
                        BasicArticleLight article = position.getChildNamed(PurchaseOrderPositionComplete_.article).getValue();
                        // A null owner flag is treated as not customer owned.
                        if (Boolean.TRUE.equals(article.getCustomerIsOwner())) {
                            foundOwnedArticle = true;
                            ownedArticles.add(article);
                        } else {
                            foundNotOwnedArticle = true;
                            notOwnedArticles.add(article);
                        }
                    }
                    
                    // An order flagged customer-owned-only must not hold other articles.
                    // foundNotOwnedArticle implies the set is non-empty, so the string below has
                    // at least one trailing comma to strip.
                    if (Boolean.TRUE.equals(customerOwnedOnly) && foundNotOwnedArticle) {
                        String articlesToRemove = "";
                        for (BasicArticleLight article : notOwnedArticles) {
                            articlesToRemove += article.getNumber() + ",";
                        }
                        // Drops the trailing comma. For example, articles A1 and B2 give "A1,B2,"
                        // and then "A1,B2"; the order follows the HashSet and is not fixed.
                        articlesToRemove = articlesToRemove.substring(0, articlesToRemove.length() - 1);
                        SupplierLight supplier = (SupplierLight) model.getNode().getChildNamed(fieldAccessor.getSupplierField()).getValue();
                        validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                                "Order to " + supplier.getName()
                                        + " can only contains 'customer owned' articles, please remove article "
                                        + articlesToRemove));
                    } else if (Boolean.FALSE.equals(customerOwnedOnly) && foundOwnedArticle) {
                        // Mirror case: an order flagged as not customer-owned lists its owned
                        // articles for removal, joined the same way.
                        String articlesToRemove = "";
                        for (BasicArticleLight article : ownedArticles) {
                            articlesToRemove += article.getNumber() + ",";
                        }
                        articlesToRemove = articlesToRemove.substring(0, articlesToRemove.length() - 1);
                        SupplierLight supplier = (SupplierLight) model.getNode().getChildNamed(fieldAccessor.getSupplierField()).getValue();
                        validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                                "Order to " + supplier.getName()
                                        + " can only contains 'not customer owned' articles, please remove article "
                                        + articlesToRemove));
                    }
                }
                // Each required field below only clears supplierConfig, so missing fields produce
                // the single review message instead of one message each.
                if ((model.getNode().getChildNamed(fieldAccessor.getDeliveryDateField()).getValue()) == null) {
                    supplierConfig = false;
                }
                if ((model.getNode().getChildNamed(fieldAccessor.getOrderDateField()).getValue()) == null) {
                    supplierConfig = false;
                }
                if ((model.getNode().getChildNamed(fieldAccessor.getOrderDeliveryWindowField()).getValue()) == null) {
                    supplierConfig = false;
                }
                if ((model.getNode().getChildNamed(fieldAccessor.getDeliveryTermField()).getValue()) == null) {
                    supplierConfig = false;
                }
                if ((model.getNode().getChildNamed(fieldAccessor.getDeliveryAddressField()).getValue()) == null) {
                    supplierConfig = false;
                }
                // Exactly one eligible location is required; zero or several both fail.
                if ((model.getNode().getChildNamed(fieldAccessor.getEligibleLocationField()).getChildCount()) != 1) {
                    supplierConfig = false;
                }
            }
            
            // The supplier label is marked invalid until the popup closes. The message needs the
            // supplier's name, so it reads the supplier value directly.
            if (!supplierConfig) {
                supplierSearch.setInvalid();
                SupplierLight supplier = (SupplierLight) model.getNode()
                        .getChildNamed(fieldAccessor.getSupplierField()).getValue();
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                        "Review Supplier " + supplier.getName() + ". Press 'Edit Button' to config."));
            }
            return validationObjects;
        }
        
        /**
         * Checks one order's delivery date, supplier and location count, then every position in
         * it. Unlike validateRow, it reports each missing item as its own FATAL message and still
         * checks the positions.
         */
        public List<ScreenValidationObject> validateOrderIntervalAndDeliveryTime() {
            List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
            Date deliveryDate = (Date) getModel().getNode().getChildNamed
                    (fieldAccessor.getDeliveryDateField()).getValue();
            SupplierLight supplier = (SupplierLight) getModel().getNode().getChildNamed(fieldAccessor.getSupplierField())
                    .getValue();
            
            if (deliveryDate == null) {
                rets.add(new ScreenValidationObject(ValidationStateE.FATAL, "Delivery Date is not set"));
            }
            if (supplier == null) {
                rets.add(new ScreenValidationObject(ValidationStateE.FATAL, "Supplier is not set"));
            }
            // The location count is split into two messages, none set versus more than one, unlike
            // validateRow's single combined check.
            int locs = model.getNode().getChildNamed(fieldAccessor.getEligibleLocationField()).getChildCount();
            if (locs == 0) {
                rets.add(new ScreenValidationObject(ValidationStateE.FATAL, "Location is not set"));
            } else if (locs > 1) {
                rets.add(new ScreenValidationObject(ValidationStateE.FATAL, "Ensure only one Location is set"));
            }
            Iterator<Node<?>> it = model.getNode().getChildNamed(fieldAccessor.getPositionField())
                    .getChilds();
            while (it.hasNext()) {
                Node<?> childPosition = it.next();
                // Positions are always checked without a tax zone here (useTaxZone false, taxZone
                // null), so supplier conditions and minimum delivery dates are looked up without
                // tax-zone filtering.
                rets.addAll(processOrderPosition(childPosition, deliveryDate, supplier, false, null));
            }
            return rets;
        }
        
        /**
         * Returns warnings and errors for one order position. A zero quantity gives only the
         * removal warning. Otherwise it checks the minimum delivery date, whether the supplier
         * condition allows ordering, and whether the quantity fits the condition's minimum order
         * amount.
         */
        private List<ScreenValidationObject> processOrderPosition(final Node position, Date deliveryDate,
                SupplierLight supplier, Boolean useTaxZone, TaxZoneComplete taxZone) {
            List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
            Long quantityValue = TransactionToolkit.getLongValue(position.getChildNamed("quantity-amount"));
            // A zero quantity only warns, because such positions are removed from the order, so no
            // delivery or interval checks run for them.
            if (quantityValue == 0) {
                rets.add(new ScreenValidationObject(ValidationStateE.WARNING, "Quantity of Article "
                        + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                                (BasicArticleLight) position.getChildNamed("article").getValue(
                                        BasicArticleComplete.class), null)
                        + " is 0, article will be removed from Order"));
            } else {
                // One timestamp for "now" is used for both the minimum delivery date and the
                // supplier condition lookup, so both see the same validity time.
                Timestamp validity = new Timestamp(System.currentTimeMillis());
                Date minDate = OrderToolkit.getMinDeliveryDate(
                        (BasicArticleComplete) position.getChildNamed("article")
                                .getValue(BasicArticleComplete.class), supplier, useTaxZone, taxZone, validity);
                
                // A missing delivery date, already reported by the caller, is replaced by today
                // only for this comparison; the node is not changed.
                if (deliveryDate == null) {
                    deliveryDate = new Date(System.currentTimeMillis());
                }
                // The chosen date is shifted with shiftDeliveryDate2MidNight before comparing. A
                // warning is raised only when the shifted date is strictly earlier than the
                // minimum, so equal dates pass.
                Date shiftedDate = OrderToolkit.shiftDeliveryDate2MidNight(deliveryDate);
                if ((shiftedDate).getTime() < minDate.getTime()) {
                    rets.add(new ScreenValidationObject(ValidationStateE.WARNING, "Delivery time for Article "
                            + ConverterRegistry.getConverter(BasicArticleConverter.class).convert(
                                    (BasicArticleLight) position.getChildNamed("article").getValue(
                                            BasicArticleComplete.class), null) + " is bigger than selected delivery date."));
                    
                }
                
                BasicArticleComplete art = (BasicArticleComplete) position.getChildNamed("article").getValue(
                        BasicArticleComplete.class);
                // Without a supplier there is no condition to check; the caller already reports
                // the missing supplier.
                if (supplier == null) {
                    return rets;
                }
                SupplierConditionComplete sc = ArticleToolkit.getSupplierCondition(art, supplier, useTaxZone, taxZone, validity);
                // A missing condition and a condition that forbids ordering give the same FATAL
                // message. Only the missing case stops here, because the interval check below
                // needs the condition's values.
                if (sc == null || !sc.getCanBeOrdered()) {
                    rets.add(new ScreenValidationObject(ValidationStateE.FATAL,
                            "Article " + art.getNumber() + " - " + art.getName()
                                    + " can't be ordered from Supplier " + supplier.getName()));
                }
                
                if (sc == null) {
                    return rets;
                }
                double minOAmount = sc.getMinOrderAmount();
                Boolean minOrderAmountIsMandatory = sc.getMinOrderAmountIsMandatory();
                // A minimum order amount of zero or less skips the interval check, which also
                // keeps the remainder below from being taken modulo zero.
                if (minOAmount <= 0) {
                    // do nothing invalid data
                } else {
                    BasicArticleComplete artC = (BasicArticleComplete) position.getChildNamed("article").getValue(
                            BasicArticleComplete.class);
                    if (artC == null) {
                        rets.add(new ScreenValidationObject(ValidationStateE.FATAL, "Article in Order is not set"));
                    } else {
                        // A missing main store unit is reported, but the interval check still runs
                        // on the next lines.
                        if (artC.getMainStoreUnit() == null) {
                            Converter converter = ConverterRegistry.getConverter(BasicArticleConverter.class);
                            rets.add(new ScreenValidationObject(ValidationStateE.FATAL, "Article " + converter.convert(artC, null)
                                    + " has no main unit defined"));
                        }
                        double quantity = quantityValue;
                        UnitComplete quantityUnit = (UnitComplete) position.getChildNamed("quantity-unit").getValue();
                        
                        // The interval is measured in the condition's minimum-order unit, or in
                        // its order unit when none is set, so the position quantity is first
                        // converted from its own unit into that unit.
                        UnitComplete unit = sc.getMinOrderAmountUnit() != null
                                ? sc.getMinOrderAmountUnit() : sc.getOrderUnit();
                        double convertedQuantity = UnitConversionToolkit.convertUnit(quantityUnit, unit, quantity, artC,
                                new Timestamp(System.currentTimeMillis()));
                        // The remainder is taken on the converted quantity including any fraction,
                        // so a converted 2.5 stays 2.5; with minOAmount 6, a quantity of 12 passes
                        // and 10 leaves 4, which raises the message.
                        if (convertedQuantity % minOAmount != 0) {
                            // Only a mandatory minimum order amount makes the mismatch FATAL;
                            // false or null gives a WARNING.
                            ValidationStateE type = (Boolean.TRUE.equals(minOrderAmountIsMandatory)
                                    ? ValidationStateE.FATAL
                                    : ValidationStateE.WARNING);
                            rets.add(new ScreenValidationObject(type,
                                    "Quantity of Article "
                                            + ConverterRegistry.getConverter(BasicArticleConverter.class)
                                                    .convert(
                                                            (BasicArticleLight) position.getChildNamed("article")
                                                                    .getValue(BasicArticleComplete.class), null)
                                            + " is not in the Order Interval given by Supplier"));
                        }
                    }
                    
                }
            }
            return rets;
        }
    }
    
    /**
     * Collects validateRow messages from every row in table order. The cast works because
     * getGroupTableRow creates a TableRowImpl for every non-header row.
     */
    public List<ScreenValidationObject> validateComponents() {
        List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
        for (Table2RowPanel p : getTable().getRows()) {
            TableRowImpl m = (TableRowImpl) p;
            List<ScreenValidationObject> validationObjects = m.validateRow();
            rets.addAll(validationObjects);
        }
        return rets;
    }

    /**
     * Collects each row's delivery, location and order-interval messages in table order, using the
     * same TableRowImpl cast as validateComponents.
     */
    public List<ScreenValidationObject> validateOrderIntervalAndDeliveryTime() {
        List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
        for (Table2RowPanel p : getTable().getRows()) {
            TableRowImpl m = (TableRowImpl) p;
            rets.addAll(m.validateOrderIntervalAndDeliveryTime());
        }
        return rets;
    }
    
}
