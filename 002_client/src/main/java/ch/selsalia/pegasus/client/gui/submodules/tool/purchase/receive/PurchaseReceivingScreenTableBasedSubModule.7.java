package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight>
        implements InnerPopUpListener2 {

    private final boolean isSolarCompany;

    private FakeSmartScreenTableRow currentRowModel;

    private SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
            .getAffixClass(SystemSettingsComplete.class)
            .getValue();

    public class TableRowPoReceive extends Table2RowPanel implements ButtonListener, InnerPopUpListener2, NodeListener {

        private InputComboBox2 accepted;

        private StockTransactionRemarkButton acceptedRemark;

        private TextField chargeNumber;

        private DateChooser dateChooser;

        private TextLabel receivingStore;

        private CheckBox attachToExistingCharge;

        private NumberTextField articleLabelCount;

        private InputComboBox2 rejected;

        private StockTransactionRemarkButton rejectedRemark;

        private CheckBox checkAll;

        private final boolean isFirst;

        private BasicArticleComplete artC;

        private ComboBox notDelivered;

        public List<PurchaseOrderRecipientTransactionComplete> getTransaction() {
            // Builds the transactions for this row only when its check box is ticked. It returns
            // null when the box is unticked or when the row is marked as not delivered. Otherwise
            // it returns a list holding at most one acceptation and at most one rejection, and the
            // list can be empty.
            if (checkAll.isChecked()) {
                // A row marked as not delivered yields no transactions, even if amounts were typed
                // in.
                if (notDelivered != null && notDelivered.getSelectedItem().equals(Words.NotDelivered)) {
                    return null;
                }

                List<PurchaseOrderRecipientTransactionComplete> transactions = new ArrayList<>();
                boolean hasAmount = false;
                double amoutFromUser = 0;

                // The value node may hold a Double, Integer or Long. Any other type leaves the
                // amount at 0, so no acceptation is created.
                if (accepted.getValueNode().getValue() != null) {
                    if (accepted.getValueNode().getValue() instanceof Double) {
                        amoutFromUser = (double) accepted.getValueNode().getValue();
                    } else if (accepted.getValueNode().getValue() instanceof Integer) {
                        amoutFromUser = ((Integer) accepted.getValueNode().getValue()).doubleValue();
                    } else if (accepted.getValueNode().getValue() instanceof Long) {
                        amoutFromUser = ((Long) accepted.getValueNode().getValue()).doubleValue();
                    }
                    // Only a positive amount creates an acceptation. Zero and negative entries are
                    // ignored.
                    if (amoutFromUser > 0) {
                        hasAmount = true;
                    }
                }
                UnitComplete unitFromUser = null;
                if (accepted.getUnitNode().getValue() != null) {
                    unitFromUser = (UnitComplete) accepted.getUnitNode().getValue();
                }
                PurchaseOrderPositionComplete orderPosition = (PurchaseOrderPositionComplete) model.getNode().getValue();
                // Both the acceptation and rejection dates are the order date, not the current
                // time. The same date also picks the packing quantity.
                Timestamp validityDate = new Timestamp(orderPosition.getOrder().getOrderDate().getTime());
                if (hasAmount) {
                    List<CustomsDocumentComplete> orderDocs = null;
                    // Customs documents entered on the order as a whole are committed first so
                    // that the latest edits are read. They go onto every acceptation in the order.
                    if (currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS) != null) {
                        currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS)
                                .commitThis();
                        orderDocs = (List<CustomsDocumentComplete>) currentRowModel.getNode()
                                .getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS).getValue();
                    } else {
                        orderDocs = new ArrayList<>();
                    }

                    PurchaseOrderAcceptationComplete aoac = new PurchaseOrderAcceptationComplete();
                    // The check box and charge field may not exist on this row. When the check box
                    // is missing, the charge is not attached to an existing charge.
                    if (attachToExistingCharge != null) {
                        aoac.setAttachToExistingCharge(attachToExistingCharge.isChecked());
                    } else {
                        aoac.setAttachToExistingCharge(false);
                    }
                    if (chargeNumber != null) {
                        aoac.setChargeNumber(chargeNumber.getText());
                    }
                    aoac.setCharge(new ArticleChargeComplete());
                    aoac.getCustomsDocs().addAll(orderDocs);
                    List<PackagingQuantityComplete> conversion = null;
                    // Uses the supplier condition's packing quantities only when
                    // usePackingQuantity is exactly TRUE. Both null and FALSE fall back to the
                    // article's packing quantity valid at the order date.
                    if (Boolean.TRUE.equals(orderPosition.getSupplierCondition().getUsePackingQuantity())) {
                        conversion = orderPosition.getSupplierCondition().getPackingQuantities();
                    } else {
                        conversion = UnitConversionToolkit
                                .getPackingQuantity(artC,
                                        validityDate)
                                .getPackingQuantities();
                    }
                    // The charge gets a copy of the conversion list. The same list is still passed
                    // to the unit conversion below.
                    aoac.getCharge().setPackingQuantities(CopyTemplateToolkit.copyPackagingQuantity(conversion));
                    Node<ArticleOriginComplete> articleOriginCompleteNode = model.getNode()
                            .getChildNamed(DtoFieldConstants.articleOrigin);
                    ArticleOriginComplete originComplete = null;
                    if (articleOriginCompleteNode != null) {
                        originComplete = articleOriginCompleteNode.getValue();
                    }
                    // If the row has no origin chosen, the first origin country of the article is
                    // used. The origin stays null when the article lists none.
                    if (originComplete == null) {
                        originComplete = orderPosition.getArticle().getOriginCountries().isEmpty() ? null
                                : orderPosition.getArticle().getOriginCountries()
                                        .get(0);
                    }

                    aoac.getCharge().setOrigin(originComplete);

                    int labelCount = 0;
                    // Solar companies never take a label count, so it stays 0 there.
                    if (!isSolarCompany && articleLabelCount.getNode().getValue() != null) {
                        labelCount = (int) articleLabelCount.getNode().getValue();
                    }
                    aoac.setLabelCount(labelCount);

                    // Only the first row of an order position carries its own day price and
                    // position customs documents. Later rows of the same position take both from
                    // that first row, so a split delivery shares one price.
                    if (isFirst) {

                        Node docNode = model.getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS);
                        if (docNode != null) {
                            docNode.commitThis();
                        }
                        List<CustomsDocumentComplete> docs = docNode != null
                                ? (List<CustomsDocumentComplete>) docNode.getValue()
                                : new ArrayList<>();
                        aoac.getCustomsDocs().addAll(docs);

                        aoac.getCharge().setPrice(getDayPrice());

                    } else {

                        // If no top-level row is found, this acceptation gets no price and no
                        // position customs documents beyond the order ones.
                        TableRowPoReceive topLevel = (TableRowPoReceive) getTopLevel(orderPosition);
                        if (topLevel != null) {
                            aoac.getCharge().setPrice(topLevel.getDayPrice());
                            topLevel.getModel().getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS)
                                    .commitThis();
                            List<CustomsDocumentComplete> docs = (List<CustomsDocumentComplete>) topLevel.getModel()
                                    .getNode()
                                    .getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS).getValue();
                            aoac.getCustomsDocs().addAll(docs);
                        }
                    }
                    StorePositionLight ps = (StorePositionLight) receivingStore.getNode().getValue();
                    // Each acceptation gets a fresh client-side id so that it can be told apart
                    // before it is saved.
                    aoac.setClientOId(ADTO.getNextId());
                    aoac.setDate(validityDate);
                    aoac.getCharge().setPriceUnit(orderPosition.getPriceUnit());
                    // Falls back to the ordered quantity's unit when the position has no price
                    // unit.
                    if (aoac.getCharge().getPriceUnit() == null) {
                        aoac.getCharge().setPriceUnit(orderPosition.getQuantity().getUnit());
                    }

                    QuantityComplete quantityFromUser = new QuantityComplete(amoutFromUser, unitFromUser);
                    UnitComplete targetUnit = artC.getBaseUnit();
                    while (targetUnit.getSubUnit() != null) {
                        targetUnit = targetUnit.getSubUnit();
                    }

                    // Converts the user's amount from the unit they picked into the smallest unit
                    // of the article. The chain starts at the base unit and follows getSubUnit to
                    // its end, using the order conversion list when the supplier condition asks
                    // for it.
                    double amountInBaseUnit = UnitConversionToolkit.convertUnit(quantityFromUser.getUnit(),
                            targetUnit, quantityFromUser.getQuantity().doubleValue(), artC, conversion);

                    // A result within 1e-7 of a whole number counts as that whole number, so float
                    // noise from the conversion is dropped. For example, 2.9999999999 becomes 3
                    // and 4.00000000001 becomes 4. The ceiling is tested first, so a value near
                    // the next integer rounds up.
                    double ceiledConvert = Math.ceil(amountInBaseUnit);
                    double flooredConvert = Math.floor(amountInBaseUnit);
                    if (Math.abs(ceiledConvert - amountInBaseUnit) <= 0.0000001) {
                        amountInBaseUnit = Math.ceil(amountInBaseUnit);
                        aoac.setAmount(new StoreQuantityComplete(((long) amountInBaseUnit), targetUnit));
                    } else if (Math.abs(flooredConvert - amountInBaseUnit) <= 0.0000001) {
                        amountInBaseUnit = Math.floor(amountInBaseUnit);
                        aoac.setAmount(new StoreQuantityComplete(((long) amountInBaseUnit), targetUnit));
                    } else {
                        StoreQuantityComplete convertedStoreQuantity = (StoreQuantityComplete) UnitCalculator.convert(artC,
                                conversion, new QuantityComplete(amountInBaseUnit, targetUnit));
                        aoac.setAmount(convertedStoreQuantity);
                    }

                    // The expiry date is taken from the date chooser only outside Solar
                    // Management.
                    if (!isSolarCompany) { // do not set expiry date in Solar Management
                        Date expiry = (Date) dateChooser.getNode().getValue();
                        aoac.getCharge().setExpiryDate(expiry);
                    }
                    aoac.setDestinationPosition(ps);
                    aoac.setOrderPosition(orderPosition);
                    aoac.setUser(((UserServiceManager) ServiceManagerRegistry.getService(UserServiceManager.class))
                            .getCurrentUser());
                    // A receiving remark is attached only when the remark button holds a value.
                    if (acceptedRemark.getNode() != null && acceptedRemark.getNode().getValue() != null) {
                        aoac.setRemark((OrderPositionReceivingRemarkComplete) acceptedRemark.getNode().getValue());
                    }

                    transactions.add(aoac);
                }

                // The flag is reset so the rejection below is judged only on the rejected field,
                // never on the accepted amount.
                hasAmount = false;
                if (rejected.getValueNode().getValue() != null) {
                    Long rejectedLong = TransactionToolkit.getLongValue(rejected.getValueNode());
                    // The rejected value is read as a long for this test. Rejecting 0, or any
                    // value that reads as 0, adds no rejection.
                    if (rejectedLong > 0) {
                        hasAmount = true;
                    }
                }

                if (hasAmount) {
                    // The amount is read again as a double. An accepted amount left over from
                    // above must not be reused for the rejection.
                    amoutFromUser = 0;
                    if (rejected.getValueNode().getValue() != null) {
                        if (rejected.getValueNode().getValue() instanceof Double) {
                            amoutFromUser = (double) rejected.getValueNode().getValue();
                        } else if (rejected.getValueNode().getValue() instanceof Integer) {
                            amoutFromUser = ((Integer) rejected.getValueNode().getValue()).doubleValue();
                        } else if (rejected.getValueNode().getValue() instanceof Long) {
                            amoutFromUser = ((Long) rejected.getValueNode().getValue()).doubleValue();
                        }
                        if (amoutFromUser > 0) {
                            hasAmount = true;
                        }
                    }
                    unitFromUser = null;
                    if (rejected.getUnitNode().getValue() != null) {
                        unitFromUser = (UnitComplete) rejected.getUnitNode().getValue();
                    }

                    PurchaseOrderRejectionComplete porc = new PurchaseOrderRejectionComplete();
                    List<PackagingQuantityComplete> conversion = null;
                    if (Boolean.TRUE.equals(orderPosition.getSupplierCondition().getUsePackingQuantity())) {
                        conversion = orderPosition.getSupplierCondition().getPackingQuantities();
                    } else {
                        conversion = UnitConversionToolkit
                                .getPackingQuantity(artC, validityDate)
                                .getPackingQuantities();
                    }
                    QuantityComplete quantityFromUser = new QuantityComplete(amoutFromUser, unitFromUser);
                    UnitComplete targetUnit = artC.getBaseUnit();
                    while (targetUnit.getSubUnit() != null) {
                        targetUnit = targetUnit.getSubUnit();
                    }

                    double amountInBaseUnit = UnitConversionToolkit.convertUnit(quantityFromUser.getUnit(),
                            targetUnit, quantityFromUser.getQuantity().doubleValue(), artC, conversion);
                    // Same 1e-7 whole-number snap as for the accepted amount. The fractional
                    // fallback differs here: it converts through UnitConversionToolkit using the
                    // order date, not through UnitCalculator with the conversion list.
                    double ceiledConvert = Math.ceil(amountInBaseUnit);
                    double flooredConvert = Math.floor(amountInBaseUnit);
                    if (Math.abs(ceiledConvert - amountInBaseUnit) <= 0.0000001) {
                        amountInBaseUnit = Math.ceil(amountInBaseUnit);
                        porc.setAmount(new StoreQuantityComplete(((long) amountInBaseUnit), targetUnit));
                    } else if (Math.abs(flooredConvert - amountInBaseUnit) <= 0.0000001) {
                        amountInBaseUnit = Math.floor(amountInBaseUnit);
                        porc.setAmount(new StoreQuantityComplete(((long) amountInBaseUnit), targetUnit));
                    } else {
                        StoreQuantityComplete convertedStoreQuantity = UnitConversionToolkit.convertToStoreQuantity(
                                new QuantityComplete(amountInBaseUnit, targetUnit), artC, validityDate);
                        porc.setAmount(new StoreQuantityComplete(convertedStoreQuantity));
                    }

                    porc.setDate(validityDate);
                    porc.setOrderPosition(orderPosition);
                    porc.setUser(((UserServiceManager) ServiceManagerRegistry.getService(UserServiceManager.class))
                            .getCurrentUser());
                    // The rejection remark is set even when it is null. This relies on the remark
                    // button having a node.
                    porc.setRemark((OrderPositionRejectionRemarkComplete) rejectedRemark.getNode().getValue());
                    transactions.add(porc);
                }

                // HACCP log entries go only onto acceptations, and only for allergen-relevant
                // articles outside Solar. The LSG quality setting decides which log entry source
                // is used. A log is attached only when its spot check is marked done.
                if (!isSolarCompany && ArticleToolkit.isArticleAllergenRelevant(artC)) {
                    for (PurchaseOrderRecipientTransactionComplete transaction : transactions) {
                        if (transaction instanceof PurchaseOrderAcceptationComplete) {
                            PurchaseOrderAcceptationComplete at = (PurchaseOrderAcceptationComplete) transaction;
                            if (Boolean.TRUE.equals(settings.getUseLsgQuality())) {
                                if (Boolean.TRUE.equals(getHACCPLogEntry().spotCheckDone.getValue())) {
                                    at.setHaccpLog(getHACCPLogEntry().getDTO());
                                }
                            } else {
                                if (Boolean.TRUE.equals(getHACCPLogEntry2().spotCheckDone.getValue())) {
                                    at.setHaccpLog(getHACCPLogEntry2().getDTO());
                                }
                            }
                        }
                    }

                }
                return transactions;
            }
            return null;
        }
    }
}
