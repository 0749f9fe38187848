/*
 * Copies a product variant after the user picks whether the new variant is productive or a tender
 * variant. The tender choice is offered only when the system settings enable the tender scenario.
 * startPrinting runs the copy in the background through ThreadSafeLoader: it loads the full
 * original if needed, copies it, and sets the tender flag from the radio buttons. It shifts the
 * validity dates only when the chosen type matches the default passed in, then writes the original
 * back into the caller's node. It also builds the copy's node, carries the image over, and
 * getValues hands that node back.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.sql.Date;
import java.util.List;

public class CopyProductVariantPopup extends PrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Caller's node with the variant as a complete DTO or a reference. It is refreshed with the
     * possibly shortened original after the copy.
     */
    public Node variant;

    /**
     * Node of the copy. It is null until the background load assigns it.
     */
    public Node retNode;

    private TitledItem<RadioButtonBox> variantTypes;
    
    private TitledItem<RadioButton> productive;
    private TitledItem<RadioButton> tender;
    
    /**
     * Type the caller treats as the normal insert. When the user picks this type, the validity
     * periods of the original and copy are split. Any other pick leaves both periods as
     * CopyTemplateToolkit produced them.
     */
    private final boolean defaultProductive;
    
    public CopyProductVariantPopup(Node currentVariant, boolean defaultProductive) {
        super(true);
        variant = currentVariant;
        this.defaultProductive = defaultProductive;
        variantTypes = new TitledItem<>(new RadioButtonBox(), Words.InsertNewVariantOfType, TitledItem.TitledItemOrientation.NORTH);
        variantTypes.setInnerGap(10);
        variantTypes.getElement().setBorder(0x00);
        productive = new TitledItem<>(new RadioButton(), Words.Productive, TitledItem.TitledItemOrientation.EAST);
        // The tender button is created only when the affixed system settings say Boolean.TRUE, so
        // a null setting counts as off and tender stays null.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (Boolean.TRUE.equals(settings.getUseProductTenderScenario())) {
        	tender = new TitledItem<>(new RadioButton(), Words.Tender, TitledItem.TitledItemOrientation.EAST);
        }
        variantTypes.getElement().addBox(productive, productive.getElement());
        if (tender != null) {
        	variantTypes.getElement().addBox(tender, tender.getElement());
        }
        // When defaultProductive is false and tender is off, neither button starts checked.
        if (defaultProductive) {
        	productive.getElement().setChecked(true);
        } else if (tender != null) {
        	tender.getElement().setChecked(true);
        }
        
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(variantTypes);
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the radio box's preferred height plus a border above and below. Width is 0
            // and is left to the surrounding popup.
            return new Dimension(0, (int) (border + variantTypes.getPreferredSize().getHeight() + border));
        }

        @Override
        public void layoutContainer(Container parent) {
            variantTypes.setLocation(border, border);
            variantTypes.setSize(variantTypes.getPreferredSize());
        }
    }
    
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
    }

    @Override
    public void removeInheritedComponents() {
        variantTypes.setVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getProgressText() {
        return Words.CopyVariant;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFinishedText() {
        return Words.VariantSuccessfullyCopied;
    }

    @Override
    public void kill() {
        // The guard makes a second kill a no-op. Without it, the second call would call kill on
        // the already nulled variantTypes.
        if (isKilled()) {
            return;
        }
        super.kill();
        variantTypes.kill();
        variantTypes = null;
        tender = null;
        productive = null;
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel returns null. Otherwise a one-element array holds the copy's node.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        Object[] o = new Object[1];
        o[0] = retNode;
        return o;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ProductVariantComplete org =
                        (ProductVariantComplete) variant.getValue(ProductVariantComplete.class);
                // The complete DTO is preferred. Only when it is missing does the reference go to
                // the supply service for the full variant.
                if (org == null) {
                    ProductVariantReference l = (ProductVariantReference) variant.getValue(ProductVariantReference.class);
                    org = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getProductVariantByReference(l).getValue();
                }
                ProductVariantComplete copy = CopyTemplateToolkit.copyProductVariant(org, false);
                // A copy without a sales price gets a price of 0 in the currency of the original's
                // material price. This relies on the original having a material price.
                if (copy.getSalesPrice() == null) {
                	copy.setSalesPrice(new PriceComplete(org.getMaterialPrice().getCurrency(), 0D));
                }
                // Any state other than productive being checked, including no button checked,
                // marks the copy as a tender variant.
                if (productive.getElement().isChecked()) {
                	copy.setTenderVariant(false);
                } else {
                	copy.setTenderVariant(true);
                }
                boolean useDefaultInsert = false;
                // useDefaultInsert is true exactly when the checked type equals defaultProductive.
                // The tender branch also requires tender to exist.
                if (defaultProductive && productive.getElement().isChecked()) {
                	useDefaultInsert = true;
                }
                if (!defaultProductive && tender != null && tender.getElement().isChecked()) {
                	useDefaultInsert = true;
                }
                
                if (useDefaultInsert) {                
	                long day = 1000*60*60*24;
	                // If the original is running now, the copy starts now and keeps the original's
	                // end, and the original ends one day earlier, but not before its own start. For example, with a start 10
	                // days ago and an end in 20 days, the copy runs from today to day 20 and the
	                // original from day -10 to yesterday.
	                if (org.getValidityPeriod().getStartDate().before(new Date(System.currentTimeMillis()))
	                        && org.getValidityPeriod().getEndDate().after(new Date(System.currentTimeMillis()))) {
	                    copy.getValidityPeriod().setStartDate(new Date(System.currentTimeMillis()));
	                    copy.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getEndDate().getTime()));
	                    org.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getStartDate().getTime(), System.currentTimeMillis()-day)));
	                } else {
	                    // The original has already ended, or starts now or later. The copy starts a
	                    // day after the original's start and shares its end, or ends on its own start
	                    // if that is later. The original is cut to end on its start day.
	                    copy.getValidityPeriod().setStartDate(new Date(org.getValidityPeriod().getStartDate().getTime()+day));
	                    copy.getValidityPeriod().setEndDate(new Date(Math.max(org.getValidityPeriod().getEndDate().getTime(), org.getValidityPeriod().getStartDate().getTime()+day)));
	                    org.getValidityPeriod().setEndDate(new Date(org.getValidityPeriod().getStartDate().getTime()));
	                }
                }
                // Clearing first means the caller's node carries only the edited original
                // afterwards.
                variant.removeExistingValues();
                variant.setValue(org, 0x00);
                variant.updateNode();
                
                retNode = INodeCreator.getDefaultImpl().getNode4DTO(copy, true, false);
                Node newOne = retNode.getChildNamed("newOne");
                if (newOne == null) {
                    newOne = new Node();
                    newOne.setName("newOne");
                    retNode.addChild(newOne, 0x00);
                }
                
                // If the original has an image, a stored image is downloaded and a local-only one
                // reuses its file. The file is wrapped in a new PegasusFileComplete with a fresh
                // client id, so the copy gets its own file record rather than the original's. The
                // copy's node must have an imageReference child.
                if (org.getImageReference() != null) {
                    File f = null;
                    if (org.getImageReference().getId() != null) {
                        f = FileTransferUtil.download(org.getImageReference());
                    } else if (org.getImageReference().getLocalFile() != null) {
                        f = org.getImageReference().getLocalFile();
                    }
                    if (f != null) {
                        PegasusFileComplete fr = new PegasusFileComplete();
                        fr.setClientOId(ADTO.getNextId());
                        fr.setLocalFile(f);
                        retNode.getChildNamed("imageReference").setValue(fr, 0x00);
                    }
                }
                
                return retNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return CopyProductVariantPopup.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

}
