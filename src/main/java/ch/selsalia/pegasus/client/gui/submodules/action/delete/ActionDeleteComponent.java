/*
 * Shows a delete confirmation inside a popup and, on confirm, deletes the value held by a node on
 * a background loader, then removes the node from its parent. For a ProductComplete value the
 * constructor also adds a checkbox and a date chooser. When the box is checked, the delete first
 * ends the product's period and its latest variants on the chosen date and saves the product.
 * startPrinting picks the service call by the runtime type of the node's value. The inner Layout
 * puts the confirmation label on top and the date controls below it.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.delete;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.GenericServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.APermanentDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.IPermanentDeletableDTOWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActionDeleteComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Confirmation text label; the layout gives it the full width and all height not reserved for
     * the date controls.
     */
    private MultiLineTextLabel field;

    /**
     * Node whose value is deleted; after a successful delete it is taken out of its parent.
     */
    private Node node;

    /**
     * Created only for ProductComplete values and null otherwise, so every later use first checks
     * useEndDate for null.
     */
    private TitledItem<DateChooser> endDate;

    /**
     * When checked, the product's end date is changed before the delete; created and null together
     * with endDate.
     */
    private CheckBox useEndDate;

    /**
     * Instantiates a new action delete component.
     *
     * @param node   the node
     * @param mode   the mode
     */
    public ActionDeleteComponent(final Node node, final RowModel mode) {
        super(false, false);
        this.node = node;
        getViewContainer().setLayout(new Layout());

        field = new MultiLineTextLabel(Words.DeleteSelectedItem);
        if (node.getValue() instanceof ProductComplete) {
            useEndDate = new CheckBox();
            // Keeps the date chooser enabled only while the box is checked.
            useEndDate.addButtonListener((source, x, y) -> {
                endDate.setEnabled(useEndDate.isChecked());
            });
            // Starts at the current time, wrapped in a node from the default node creator;
            // loadData reads the chosen date back from that node's value.
            endDate = new TitledItem(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false)), Words.ChangeEndDateTo, TitledItem.TitledItemOrientation.NORTH);
            // Disabled to match the unchecked box.
            endDate.setEnabled(false);
            getViewContainer().add(useEndDate);
            getViewContainer().add(endDate);
        }
        getViewContainer().add(field);
    }

    @Override
    protected String getProgressText() {
        return Words.DeleteItem;
    }

    @Override
    protected String getFinishedText() {
        return Words.ItemDeleted;
    }

    @Override
    protected void startPrinting() {
        // Runs the base class start step before the delete work is queued.
        startPrinting2();
        // All server calls run inside loadData of this executable, which ThreadSafeLoader runs
        // with this component as its invoker.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node loadData() throws Exception {
                // Branches are tested from top to bottom and the first matching type wins; any
                // value not matched falls through to the soft delete branch.
                if (node != null) {
                    if (node.getValue() instanceof InvoiceReference) {
                        InvoiceServiceManager service = ServiceManagerRegistry.getService(InvoiceServiceManager.class);
                        service.delete(((InvoiceReference) node.getValue()));
                    } else if (node.getValue() instanceof APermanentDeletableDTO) {
                        GenericServiceManager service = ServiceManagerRegistry.getService(GenericServiceManager.class);
                        // Permanent deletion sends the DTO wrapped in an
                        // IPermanentDeletableDTOWrapper.
                        service.deletePermanently(new IPermanentDeletableDTOWrapper((APermanentDeletableDTO) node.getValue()));
                    } else if (node.getValue() instanceof RetailInMotionDataImportReference) {
                        RetailInMotionServiceManager service = ServiceManagerRegistry.getService(RetailInMotionServiceManager.class);
                        service.deleteRetailInMotionData(((RetailInMotionDataImportReference) node.getValue()));
                    } else if (node.getValue() instanceof ChangeNotificationReference) {
                        ChangeNotificationServiceManager service = ServiceManagerRegistry.getService(ChangeNotificationServiceManager.class);
                        service.deleteChangeNotification(((ChangeNotificationReference) node.getValue()));
                    } else if (node.getValue() instanceof ArticleSwapDataImportLight) {
                        ArticleSwapServiceManager service = ServiceManagerRegistry.getService(ArticleSwapServiceManager.class);
                        service.deleteArticleSwapData((ArticleSwapDataImportReference) node.getValue());
                    } else if (node.getValue() instanceof ArticleStockSwapDataImportLight) {
                        ArticleStockSwapServiceManager service = ServiceManagerRegistry.getService(ArticleStockSwapServiceManager.class);
                        service.deleteArticleStockSwapData((ArticleStockSwapDataImportLight) node.getValue());
                    } else if (node.getValue() instanceof WeeklyPlanLight) {
                        WeeklyPlanServiceManager service = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
                        service.deleteWeeklyPlan((WeeklyPlanLight) node.getValue());
                    } else if (node.getValue() instanceof CCP0102ConfigComplete) {
                        QualityServiceManager service = ServiceManagerRegistry.getService(QualityServiceManager.class);
                        service.deleteCCP0102Config((CCP0102ConfigComplete) node.getValue());
                    } else {
                        // Soft delete branch; a value already flagged as deleted is not sent
                        // again, but its node is still removed from the parent below.
                        IUniversal value = (ADeletableDTO) node.getValue();
                        if (!((ADeletableDTO) value).getIsDeleted()) {
                            // A basic article is first saved as not in use and unable to create
                            // transactions, and the returned server copy replaces value so the
                            // delete acts on it.
                            if (value instanceof BasicArticleLight) {
                                ((BasicArticleLight) value).setIsInUse(false);
                                ((BasicArticleLight) value).setCanCreateTransactions(false);
                                SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                                value = service.updateBasicArticleLight(((BasicArticleLight) value)).getValue();
                            }
                            // The end date change runs only for product popups whose checkbox is
                            // checked.
                            if (useEndDate != null && useEndDate.isChecked()) {
                                java.sql.Date date = (Date) endDate.getElement().getNode().getValue();
                                if (value instanceof ProductComplete) {
                                    ProductComplete product = (ProductComplete) value;
                                    SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                                    // Loads the full variant objects for the product's variant
                                    // references.
                                    List<ProductVariantLight> variants = service.getProductVariantsByReferences(new ListWrapper(product.getVariants())).getList();
                                    List<ProductVariantLight> productiveVariants = new ArrayList<>();
                                    List<ProductVariantLight> tenderVariants = new ArrayList<>();
                                    Collections.sort(variants);
                                    // A variant starting after the new end date stops the whole
                                    // delete with an exception before anything is saved.
                                    for (ProductVariantLight variant : variants) {
                                        if (variant.getValidityPeriod().getStartDate().after(date)) {
                                            throw new ClientActionOnServerException("Unable to set new end date. Variant with start date after new end date found");
                                        }
                                        // Boolean.TRUE.equals counts a null tender flag as a
                                        // productive variant.
                                        if (Boolean.TRUE.equals(variant.getTenderVariant())) {
                                            tenderVariants.add(variant);
                                        } else {
                                            productiveVariants.add(variant);
                                        }
                                    }
                                    // Keeps the product's start date and sets its end to the
                                    // chosen date.
                                    product.setPeriod(new PeriodComplete(product.getPeriod().getStartDate(), date));
                                    // After sorting each group in natural order, only its last
                                    // variant gets the new end; with productive variants A, B and
                                    // tender variant T, B and T end on the date and A keeps its
                                    // period.
                                    Collections.sort(productiveVariants);
                                    Collections.sort(tenderVariants);
                                    ProductVariantLight lastVariant = productiveVariants.get(productiveVariants.size() - 1);
                                    lastVariant.setValidityPeriod(new PeriodComplete(lastVariant.getValidityPeriod().getStartDate(), date));
                                    if (!tenderVariants.isEmpty()) {
                                        lastVariant = tenderVariants.get(tenderVariants.size() - 1);
                                        lastVariant.setValidityPeriod(new PeriodComplete(lastVariant.getValidityPeriod().getStartDate(), date));
                                    }
                                    // Replaces the product's variant list with the loaded
                                    // variants, productive ones first and tender ones after.
                                    product.getVariants().clear();
                                    product.getVariants().addAll(productiveVariants);
                                    product.getVariants().addAll(tenderVariants);
                                    // The product returned by the update replaces value, so the
                                    // soft delete below sends the updated product.
                                    ProductComplete productComplete = service.updateProduct(product).getValue();
                                    value = productComplete;
                                }
                            }
                            GenericServiceManager service = ServiceManagerRegistry.getService(GenericServiceManager.class);
                            service.delete(((ADeletableDTO) value));
                        }
                    }
                    // Reached only if no service call threw, so a failed delete leaves the node in
                    // its parent.
                    if (node.getParent() != null) {
                        node.getParent().removeChild(node, 0);
                    }
                }
                // Nothing is loaded back; the executable runs only for its side effects.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Ties the background run back to this popup insert.
                return ActionDeleteComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Hides this insert's own label and, for products, the date controls along with the inherited
     * components.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        field.setVisible(false);
        if (useEndDate != null) {
            useEndDate.setVisible(false);
            endDate.setVisible(false);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // This insert hands no values back to the popup.
        return null;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * Preferred size takes only the height of the inherited components, with zero width.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, getInheritedComponentsHeight());
        }

        @Override
        public void layoutContainer(final Container parent) {
            layoutInheritedComponents(parent);

            // Space reserved below the label: the date chooser's preferred height plus two
            // borders, or zero when there are no date controls.
            int additionalHeight = 0;
            if (useEndDate != null) {
                additionalHeight = (int) (endDate.getPreferredSize().getHeight() + 2 * border);
            }
            // Example with parent height 200, date chooser height 40 and border 5:
            // additionalHeight is 50, so the label gets height 150, the date chooser sits at y 155
            // and the checkbox at y 183.
            field.setLocation(0, 0);
            field.setSize(parent.getWidth(), parent.getHeight() - additionalHeight);
            if (useEndDate != null) {
                useEndDate.setLocation(0, field.getY() + field.getHeight() + border + 23);
                useEndDate.setSize(useEndDate.getPreferredSize());
                // The date chooser sits to the right of the checkbox, one border apart, and level
                // with the top of the reserved area.
                endDate.setLocation(useEndDate.getX() + useEndDate.getWidth() + border, field.getY() + field.getHeight() + border);
                endDate.setSize(endDate.getPreferredSize());
            }
        }
    }

    /**
     * Empty title text and value, so no title is shown from this insert.
     */
    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public String getTitleValue() {
        return "";
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    /**
     * Has no print configuration even though it extends a print popup insert.
     */
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

}
