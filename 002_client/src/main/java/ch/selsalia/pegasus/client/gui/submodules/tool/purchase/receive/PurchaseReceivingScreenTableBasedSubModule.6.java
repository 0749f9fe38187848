package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;

import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import java.awt.Desktop;
import java.io.File;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;

public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight> implements InnerPopUpListener2 {
  PurchaseOrderComplete currentOrder;

  public class TableRowPoReceive extends Table2RowPanel implements ButtonListener, InnerPopUpListener2, NodeListener {

    private InputComboBox2 accepted;
    private InputComboBox dayPrice;

    private CheckBox checkAll;
    private BasicArticleComplete artC;
    private Node<StoreQuantityComplete> receiveAmountNode;

    private void showSpecification() {
      SupplierLight supplier = currentOrder.getSupplier();
      SupplierConditionBaseComplete condition = this.artC.getSupplier(supplier);
      // With no specifications there is nothing to pick, so the user gets an error and nothing is
      // downloaded.
      if (condition.getSpecifications().isEmpty()) {
        InnerPopupFactory.showErrorDialog(Words.SpecificationNotFound, PurchaseReceivingScreenTableBasedSubModule.this);
        return;
      }
      // Sorting works on the condition's own list in place, so the last element is the greatest by
      // the specifications' natural ordering; that one is the one opened.
      Collections.sort(condition.getSpecifications());
      SupplierConditionSpecificationComplete spec =
          condition.getSpecifications().get(condition.getSpecifications().size() - 1);
      if (spec.getSpecFile() == null) {
        InnerPopupFactory.showErrorDialog(Words.NoSpecificationAttached, PurchaseReceivingScreenTableBasedSubModule.this);
        return;
      }
      PegasusFileComplete specFile = spec.getSpecFile();
      try {
        // Transfer errors reported through the listener are shown as dialogs; progress updates are
        // ignored.
        File file = FileTransferUtil.download(specFile, new FileTransferListener() {
          @Override
          public void statusChanged(File file, FileTransferState state) {
            // nothing happens here
          }

          @Override
          public void exceptionOccurred(Exception exception) {
            InnerPopupFactory.showErrorDialog(exception, PurchaseReceivingScreenTableBasedSubModule.this);
          }
        });

        // A null result means no file came back from the download, so nothing is opened.
        if (file == null) {
          InnerPopupFactory.showErrorDialog(Words.NoFileSelected, this);
          return;
        }
        Desktop.getDesktop().open(file);
      }
      catch (Exception e) {
        InnerPopupFactory.showErrorDialog(e, this);
      }

    }

    private InputComboBox2 getUnitInputBox(Node<SupplierConditionComplete> supplierCondition, Timestamp validity,
        Node<Long> amountNode, Node<UnitComplete> unitNode) {
      InputComboBox2 input = new InputComboBox2(amountNode, unitNode, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
      return input;
    }

    /**
     * The amount node may hold a Double, Integer or Long, and all of them are normalised to
     * Double. Any other value, including null, counts as 0.
     */
    private Double readReceiveAmount() {
      Object o = receiveAmountNode.getChildNamed(StoreQuantityComplete_.amount).getValue();
      if (o instanceof Double) {
        return (Double) o;
      }
      else if (o instanceof Integer) {
        return new Double((Integer) o);
      }
      else if (o instanceof Long) {
        return new Double((Long) o);
      }
      return 0d;
    }

    /**
     * A null return means the row is not checked, so nothing is taken from it. When checked, the
     * amount is read as a long and then widened to Double.
     */
    public QuantityComplete getAmount() {
      if (checkAll.isChecked()) {
        return new QuantityComplete(
            Double.valueOf(TransactionToolkit.getLongValue(accepted.getValueNode()).doubleValue()),
            (UnitComplete) accepted.getUnitNode().getValue());
      }
      return null;
    }

    protected void setArtC(BasicArticleComplete artile) {
      this.artC = artile;
    }

    /**
     * Only columns 0 to 3 are backed by position data. Every other column returns null.
     */
    @Override
    public Object getObject4Column(int column) {
      switch (column) {
        case 0:
          return model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue();
        case 1:
          return model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article).getValue();
        case 2:
          return model.getNode().getChildNamed(new DtoField[] {
              PurchaseOrderPositionComplete_.supplierCondition,
              SupplierConditionComplete_.articleNumber }).getValue();
        case 3:
          return model.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity).getValue();
        case 4:
          return null;
        case 5:
          return null;

        case 6:
          return null;
        case 7:
          return null;
        case 8:
          return null;
        case 9:
          return null;
        case 10:
          return null;
        case 11:
          return null;
        case 12:
          return null;
        default:
          return null;
      }
    }

    /**
     * Picks the default store position in this order. First, the target store's default position
     * if a target store is set. Next, a PURCHASE_CHECKIN condition for the selected cost center,
     * or one without a department when no cost center is given. Next, any PURCHASE_CHECKIN
     * condition without a department. Last, any PURCHASE_CHECKIN condition. Returns null when none
     * applies or the article is unknown.
     */
    private StorePositionLight getDefaultStorePosition(CostCenterComplete selectedCostCenter) {
      if (model.getNode()
          .getChildNamed(PurchaseOrderPositionComplete_.targetStore)
          .getValue() != null) {
        return ((StoreLight) model.getNode()
            .getChildNamed(PurchaseOrderPositionComplete_.targetStore)
            .getValue(StoreLight.class)).getDefaultStorePosition();
      }
      if (artC == null) {
        return null;
      }
      if (artC.getStoreConditions().size() > 0) {
        for (StoreConditionComplete c : artC.getStoreConditions()) {
          if (c.getType() == StoreConditionTypeE.PURCHASE_CHECKIN) {
            if (selectedCostCenter == null) {
              if (c.getDepartment() == null) {
                return c.getPosition();
              }
            }
            else if (selectedCostCenter.equals(c.getDepartment())) {
              return c.getPosition();
            }
          }
        }
        // This second pass only adds something when a cost center was selected but none of the
        // conditions matched it.
        for (StoreConditionComplete c : artC.getStoreConditions()) {
          if (c.getType() == StoreConditionTypeE.PURCHASE_CHECKIN && c.getDepartment() == null) {
            return c.getPosition();
          }
        }
        for (StoreConditionComplete c : artC.getStoreConditions()) {
          if (c.getType() == StoreConditionTypeE.PURCHASE_CHECKIN) {
            return c.getPosition();
          }
        }
      }
      return null;
    }

    /**
     * Two levels up from the position node is the order node, which holds the supplier and tax
     * zone settings that the expiry date depends on.
     */
    private Date getDefaultExpiryDate() {
      if (model != null && model.getNode() != null && model.getNode().getParent() != null &&
          model.getNode().getParent().getParent() != null &&
          model.getNode().getParent().getParent().getChildNamed(PurchaseOrderLight_.supplier) != null) {
        SupplierLight supplier = (SupplierLight) model.getNode().getParent().getParent()
            .getChildNamed(PurchaseOrderLight_.supplier).getValue();
        Boolean useTaxZone = (Boolean) model.getNode().getParent().getParent()
            .getChildNamed(PurchaseOrderComplete_.useTaxZone).getValue();
        TaxZoneComplete taxZone = (TaxZoneComplete) model.getNode().getParent().getParent()
            .getChildNamed(PurchaseOrderComplete_.taxZone).getValue();
        if (artC != null) {
          Date d = UnitToolkit.createExpiryDate(artC, supplier, useTaxZone, taxZone,
              new Timestamp(currentOrder.getOrderDate().getTime()));
          return d;
        }
      }
      // Equals 604,800,000 ms. That fits in an int, so the int multiplication does not overflow
      // before it is widened to long.
      long oneWeek = 1000 * 60 * 60 * 24 * 7;
      return new Date(System.currentTimeMillis() + oneWeek);
    }

    /**
     * Returns a new PriceComplete built from the supplier price's currency and price, or null when
     * the position has no supplier price.
     */
    private PriceComplete getDefaultPrice() {
      PurchaseOrderPositionComplete p = (PurchaseOrderPositionComplete) model.getNode().getValue();
      if (p.getSupplierPrice() != null) {
        return new PriceComplete(p.getSupplierPrice().getCurrency(),
            p.getSupplierPrice().getPrice());
      }
      return null;
    }

    /**
     * The first origin country is the default, or null if the article lists none.
     */
    private ArticleOriginComplete getDefaultOrigin() {
      PurchaseOrderPositionComplete p = (PurchaseOrderPositionComplete) model.getNode().getValue();
      return p.getArticle().getOriginCountries().isEmpty() ? null
          : p.getArticle().getOriginCountries().get(0);
    }

    /**
     * The accepted amount is the ordered amount minus what was already delivered, with the
     * delivered amount first converted into the ordered unit. For example, 10 ordered and 4
     * delivered gives 6. The cast to long truncates toward zero, so 5.7 becomes 5. Over-delivery
     * gives a negative result.
     */
    private StoreQuantityComplete calculateAcceptedAmount() {
      StoreQuantityComplete orderedAmount =
          (StoreQuantityComplete) model.getNode().getChildNamed(new String[] { "quantity" }).getValue();
      StoreQuantityComplete receivedAmount =
          (StoreQuantityComplete) model.getNode().getChildNamed(new String[] { "deliveredAmount" }).getValue();
      double r = UnitConversionToolkit.convertUnit(receivedAmount.getUnit(), orderedAmount.getUnit(),
          receivedAmount.getAmount(), artC, new Timestamp(currentOrder.getOrderDate().getTime()));
      double a = orderedAmount.getAmount() - r;
      // A closed position accepts nothing, and the zero is expressed in the article's main store
      // unit rather than the ordered unit. The conversion above still runs in this case.
      if (model.getNode().getChildNamed(new String[] { "state" }).getValue().equals(OrderStateE.CLOSED)
          && artC != null) {
        return new StoreQuantityComplete(0l, artC.getMainStoreUnit());
      }
      return new StoreQuantityComplete(Long.valueOf((long) a), orderedAmount.getUnit());
    }

    /**
     * Finds the row whose node value equals the given position. Proxy rows are skipped, so only
     * real position rows can match.
     */
    private Table2RowPanel getTopLevel(PurchaseOrderPositionComplete pos) {
      for (Table2RowPanel p : model.getParentModel().getTable().getRows()) {
        if (!(p.getModel().getNode() instanceof ProxyNode)) {
          if (p.getModel().getNode().getValue().equals(pos)) {
            return p;
          }
        }
      }
      return null;
    }

    /**
     * Pending edits are committed first, so the value returned reflects what the user typed.
     */
    private PriceComplete getDayPrice() {
      if (dayPrice != null) {
        @SuppressWarnings("unchecked")
        Node<PriceComplete> dayPriceNode = (Node<PriceComplete>) dayPrice.getNode();
        dayPriceNode.commitThis();
        return dayPriceNode.getValue();
      }

      // Without a day price box, this falls back to a copy of the supplier price. If there is no
      // supplier price, an empty price is returned instead of null.
      PriceComplete price = getDefaultPrice();

      if (price != null) {
        return new PriceComplete(price.getCurrency(), price.getPrice());
      }
      else {
        return new PriceComplete();
      }

    }

    public Node getOrderPositionNode() {
      return model.getNode();
    }

  }
}
