package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.AllergenButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HACCPButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HalalButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TransportCostsButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.utils.GTINCategory;
import ch.selsalia.utils.builder.BarcodeBuilder;
import java.sql.Date;
import java.util.Iterator;
import java.util.List;

public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight> implements InnerPopUpListener2 {

    private final boolean isSolarCompany;

    private Table2 table;

    private FakeSmartScreenTableRow currentRowModel;

    private SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

    private SystemViewSettingsComplete viewSettings = (SystemViewSettingsComplete) NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();

    private RDProvider provider = new RDProvider(HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE, currentUser), false);

    public class TableRowPoReceive extends Table2RowPanel implements ButtonListener, InnerPopUpListener2, NodeListener {

        private InputComboBox2 accepted;

        private CustomsButton editDocuments;

        private AllergenButton allergenButton;

        private HalalButton halalButton;

        private HACCPButton haccpButton;

        private TextField chargeNumber;

        private TransportCostsButton editTransportCosts;

        private Node<List<CustomsDocumentComplete>> documents;

        private Node<List<CustomsDocumentComplete>> transportCosts;

        private DateChooser dateChooser;

        private TextLabel receivingStore;

        private EditButton changeStore;

        private InputComboBox2 rejected;

        private StockTransactionRemarkButton rejectedRemark;

        private CheckBox checkAll;

        private Button addRemoveButton;

        private EditButton editOrigin;

        private BasicArticleComplete artC;

        private StorePositionLight backupPos;

        private HACCPCheckPopUpInsert.ParameterObject haccpLog;

        private OPRPCheckPopUpInsert.ParameterObject haccpLog2;

        private ComboBox notDelivered;

        private boolean isNoPro = false;

        /**
         * Returns true only when something was entered (an accepted or rejected quantity other
         * than zero) and no check failed; a row marked not delivered passes at once. Fields that
         * fail are marked invalid as a side effect.
         */
        private boolean validateLine() {
            boolean isInvalid = false;
            boolean isSomethingSet = false;
            // Not delivered short-circuits every other check, so such a row needs no store, date,
            // HACCP log or documents.
            if ((this.notDelivered != null) && this.notDelivered.getSelectedItem().equals(Words.NotDelivered)) {
                return true;
            }
            if (this.accepted.getValueNode().getValue() != null) {
                Long d = TransactionToolkit.getLongValue(this.accepted.getValueNode());
                boolean isNull = false;
                // Zero counts as "nothing accepted": the field is still marked, but the row is not
                // failed and the store check is skipped. Only a negative quantity fails the row.
                if (d <= 0) {
                    if (d == 0) {
                        isNull = true;
                        this.accepted.setInvalid();
                    } else {
                        this.accepted.setInvalid();
                        isInvalid = true;
                    }
                }
                // A non-zero accepted quantity needs a receiving store, and that store must not be
                // blocked by a running inventory.
                if (!isNull) {
                    if ((this.receivingStore.getNode() == null) || (this.receivingStore.getNode().getValue() == null)) {
                        this.receivingStore.setInvalid();
                        isInvalid = true;
                        this.receivingStore.setErrorString("No Store defined");
                    } else {
                        if (((StorePositionLight) this.receivingStore.getNode().getValue()).getStore().getBlockedByInventory()) {
                            this.receivingStore.setErrorString("Inventory in Progress on selected Store");
                            this.receivingStore.setInvalid();
                            isInvalid = true;
                        } else {
                            this.receivingStore.setValid();
                        }
                    }
                    isSomethingSet = true;
                }
                // The HACCP spot check is required only when the HACCP log is enabled and
                // mandatory and the article is HACCP relevant. The LSG quality setting picks which
                // log object is read, haccpLog or haccpLog2. Both are dereferenced without a null
                // check here.
                if (!isSolarCompany && Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder()) && Boolean.TRUE.equals(settings.getHaccpLogIsMandatory())) {
                    if (ArticleToolkit.isHAACPRelevant(this.artC)) {
                        if (Boolean.TRUE.equals(settings.getUseLsgQuality())) {
                            if (!Boolean.TRUE.equals(haccpLog.spotCheckDone.getValue())) {
                                if (haccpButton != null) {
                                    haccpButton.setInvalid();
                                }
                                isInvalid = true;

                            }
                        } else if (!Boolean.TRUE.equals(haccpLog2.spotCheckDone.getValue())) {
                            if (haccpButton != null) {
                                haccpButton.setInvalid();
                            }
                            isInvalid = true;
                        }
                    }
                }
                // For isNoPro rows the charge number must be an EAN-13 whose GTIN category is
                // CHARGE. A blank text, any other category, or any exception while parsing fails
                // the row.
                if (this.isNoPro) {
                    if (StringUtil.isBlank(this.chargeNumber.getText())) {
                        chargeNumber.setInvalid();
                        isInvalid = true;
                    } else {
                        try {
                            GTINCategory category = BarcodeBuilder.getBuilder().getBarcodeBuilderEAN13()
                                    .readBarcodeCategoryOfEAN13(this.chargeNumber.getText());
                            if (category != GTINCategory.CHARGE) {
                                chargeNumber.setInvalid();
                                isInvalid = true;
                            }
                        } catch (Exception e) {
                            chargeNumber.setInvalid();
                            isInvalid = true;
                        }
                    }
                }
            }
            // Rejected quantity mirrors the accepted one: zero means nothing rejected, a positive
            // value needs a remark, and a negative value fails.
            if (this.rejected.getValueNode().getValue() != null) {
                boolean isNull = false;
                Long d = TransactionToolkit.getLongValue(this.rejected.getValueNode());
                if (d > 0) {
                    this.rejected.setValid();
                } else if (d == 0) {
                    isNull = true;
                } else {
                    this.rejected.setInvalid();
                    isInvalid = true;
                }
                if (!isNull) {
                    if ((this.rejectedRemark.getNode() == null) || (this.rejectedRemark.getNode().getValue() == null)) {
                        this.rejectedRemark.setInvalid();
                        isInvalid = true;
                    } else {
                        this.rejectedRemark.setValid();
                    }
                    isSomethingSet = true;
                    isSomethingSet = true;
                }
            }
            // The date check runs even when both quantities are zero. The date must lie strictly
            // after the current moment, so a date equal to or before now is invalid.
            if (!isSolarCompany) {
                if (this.dateChooser.getNode().getValue() == null) {
                    this.dateChooser.setInvalid();
                    isInvalid = true;
                } else {
                    Date d = (Date) this.dateChooser.getNode().getValue();
                    // java.sql.Date is compared with its full millisecond value, not just the day.
                    if (!d.after(new Date(System.currentTimeMillis()))) {
                        this.dateChooser.setInvalid();
                        isInvalid = true;
                    }
                }
            }
            // Every new customs document needs a non-empty id. An id that parses as the integer 0
            // fails, e.g. "0" or "000". A non-numeric id such as "A12" is accepted.
            if (!isSolarCompany && (model.getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS) != null)) {
                Iterator<Node<?>> it = model.getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
                    Node<String> idNode = n.getChildNamed(CustomsDocumentComplete_.customsDocumentId);
                    if ((idNode.getValue() != null) && !idNode.getValue().equals("")) {
                        String value = idNode.getValue();
                        try {
                            int no = Integer.valueOf(value);
                            if (no == 0) {
                                this.editDocuments.setInvalid();
                                isInvalid = true;
                            }
                        } catch (Exception e) {
                            // a non-numeric id is accepted
                        }
                    } else {
                        this.editDocuments.setInvalid();
                        isInvalid = true;
                    }
                }
            }
            // With the bonded restriction on, the row's own documents and the order-wide documents
            // decide the result together. A customs-relevant document in either list counts.
            if (!isSolarCompany && Boolean.TRUE.equals(settings.getAllowPurchaseBondedRestriction())) {
                Boolean bonded = this.artC.getBonded();
                boolean hasDocsForAllCustomsRelevant = false;

                // The order-wide documents are read from currentRowModel, the screen's shared
                // field, not from this row's own model.
                Node docsForAllPositions = currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS);
                if (docsForAllPositions != null) {
                    Iterator it2 = docsForAllPositions.getFailSafeChildIterator();
                    while (it2.hasNext()) {
                        Node<CustomsDocumentComplete> next = (Node) it2.next();
                        CustomsDocumentTypeComplete type = next.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
                        if (Boolean.TRUE.equals(type.getCustomsRelevant())) {
                            hasDocsForAllCustomsRelevant = true;
                        }
                    }
                }

                // Bonded article: at least one customs-relevant document, on the row or on the
                // order, is required.
                if (Boolean.TRUE.equals(bonded)) {
                    if (this.editDocuments != null) {
                        boolean hasCustomsRelevantDocs = false;
                        Iterator<Node<?>> it = this.documents.getFailSafeChildIterator();
                        while (it.hasNext()) {
                            Node<CustomsDocumentComplete> node = (Node<CustomsDocumentComplete>) it.next();
                            CustomsDocumentTypeComplete type = node.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
                            if (Boolean.TRUE.equals(type.getCustomsRelevant())) {
                                hasCustomsRelevantDocs = true;
                            }
                        }
                        if (!hasCustomsRelevantDocs && !hasDocsForAllCustomsRelevant) {
                            isInvalid = true;
                            this.editDocuments.setInvalid();
                        } else {
                            this.editDocuments.setValid();
                        }
                    }
                } else {
                    if (this.editDocuments != null) {
                        boolean hasCustomsRelevantDocs = false;
                        Iterator<Node<?>> it = this.documents.getFailSafeChildIterator();
                        while (it.hasNext()) {
                            Node<CustomsDocumentComplete> node = (Node<CustomsDocumentComplete>) it.next();
                            CustomsDocumentTypeComplete type = node.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
                            if (Boolean.TRUE.equals(type.getCustomsRelevant())) {
                                hasCustomsRelevantDocs = true;
                            }
                        }
                        if (!hasDocsForAllCustomsRelevant && !hasCustomsRelevantDocs) {
                            this.editDocuments.setValid();
                        } else {
                            isInvalid = true;
                            this.editDocuments.setInvalid();
                        }
                    }
                }
            }
            // The date and document checks may have marked fields above, but a row with nothing
            // entered still returns false even when no check failed.
            if (!isSomethingSet) {
                return false;
            }
            return !isInvalid;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // isChecked() is read before the box flips its own state. Unchecked here means the
            // user is checking it, so all fields are set at once. Otherwise the user is
            // unchecking, which is allowed only when the line validates; if not, the check state
            // is flipped back.
            if (source == this.checkAll) {
                if (!this.checkAll.isChecked()) {
                    checkAll(true);
                    revalidateFocusCycle();
                } else {
                    if (!validateLine()) {
                        this.checkAll.setChecked(!this.checkAll.isChecked());
                    } else {
                        checkAll(false);
                        revalidateFocusCycle();
                    }
                }
            } else if (source == this.changeStore) {
                // The current store position is kept before the popup opens so that it can be
                // restored later.
                this.backupPos = (StorePositionLight) this.receivingStore.getNode().getValue();
                // Store-entry restrictions apply only when the setting is on and the user lacks
                // the right to check in to any store.
                boolean restrictions = Boolean.TRUE.equals(PurchaseReceivingScreenTableBasedSubModule.this.settings.getUseStoreEntryTypeRestrictionForManualTransactions()) && !provider.isWritable(PurchaseOrderAccess.CHECKIN_TO_ANY_STORE) ;
                InnerPopupFactory.showStoreChangePopup(x, y, null, this.receivingStore.getNode(), this.changeStore, this,
                        TransactionType.PURCHASE_RECEIVE, restrictions);
            } else if (source == this.addRemoveButton) {
                // The same button is either an AddButton or a DeleteButton. Add puts a proxy copy
                // of this position at index 0 of the parent; delete removes this row's node.
                if ((source instanceof AddButton)) {
                    ProxyNode n = new DTOProxyNode(model.getNode());
                    model.getNode().getParent().addChild(n, 0);
                } else if ((source instanceof DeleteButton)) {
                    model.getNode().getParent().removeChild(model.getNode(), 0);
                }
                // The table and focus cycle are rebuilt because the row set has changed.
                table.revalidate();
                revalidateFocusCycle();
            } else if (source == this.editDocuments) {
                InnerPopupFactory.showCustomsDocumentsEditPopup(source, this.documents, null, true, x, y);
            } else if (source == this.editTransportCosts) {
                InnerPopupFactory.showTransportCostsEditPopup(source, this.transportCosts, null, true, x, y);
            } else if (source == this.editOrigin) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(null, false, false, Words.Origin);
                // The article origin node is created on demand, so the remark combo always has a
                // node to bind to.
                Node childNamed = this.model.getNode().getChildNamed(DtoFieldConstants.articleOrigin);
                if (childNamed == null) {
                    childNamed = new DTOProxyNode();
                    childNamed.setName(DtoFieldConstants.articleOrigin);
                    this.model.getNode().addChild(childNamed, 0);
                }
                popUp.setView(new RemarkCombo(childNamed));
                // The popup is placed relative to the edit button by adding its position to the
                // click offset.
                popUp.showPopUp(this.editOrigin.getX() + x, this.editOrigin.getY() + y, 200, -1, this, this, PopupType.NORMAL);
            } else if (source == this.allergenButton) {
                if (this.artC != null) {
                    InnerPopupFactory.showAllergenInfo(source, (PurchaseOrderPositionLight) this.model.getNode().getValue(),
                            this.artC, null, x, y, false);
                }
            } else if (source == this.haccpButton) {
                if (this.artC != null) {
                    // The callback returns the HACCP button to its UP state once the log popup
                    // finishes.
                    InnerPopupFactory.showHACCPLog(false, null, source, this.artC, getOrderPositionNode(), null, x, y, this.haccpLog,
                            this.haccpLog2, true, (source1, xargs) -> this.haccpButton.setState(Button.ButtonState.UP));
                }
            } else if (source == this.halalButton) {
                if (this.artC != null) {
                    // The view setting picks the halal popup: certificate information when it is
                    // on, spot-check information otherwise.
                    if (Boolean.TRUE.equals(PurchaseReceivingScreenTableBasedSubModule.this.viewSettings.getShowHalalCertification())) {
                        InnerPopupFactory.showHalalInfoCertificate(source, (PurchaseOrderPositionLight) this.model.getNode().getValue(),
                                this.artC, null, x, y, true);
                    } else {
                        InnerPopupFactory.showHalalInfoSpotCheck(source, (PurchaseOrderPositionLight) this.model.getNode().getValue(),
                                this.artC, null, x, y, false);
                    }
                }
            }
        }

        public HACCPCheckPopUpInsert.ParameterObject getHACCPLogEntry() {
            return this.haccpLog;
        }

        public OPRPCheckPopUpInsert.ParameterObject getHACCPLogEntry2() {
            return this.haccpLog2;
        }

    }

}
