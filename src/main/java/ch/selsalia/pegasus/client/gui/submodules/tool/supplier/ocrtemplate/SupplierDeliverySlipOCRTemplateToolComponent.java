/*
 * Provides a popup insert that edits one supplier's delivery slip OCR template in a single text
 * area and saves it back. setInnerPopUp starts an asynchronous load of the full supplier, and
 * remoteObjectLoaded binds the text area to that supplier's template node. OK commits the node,
 * sends the updated supplier to the service and closes the popup. The isLoading flag separates the
 * first load callback from later ones and picks the progress text. Layout puts the inherited
 * components on top and lets the template area fill the remaining space.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.supplier.ocrtemplate;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Container;
import java.awt.Dimension;

public class SupplierDeliverySlipOCRTemplateToolComponent extends DefaultScrollablePrintPopupInsert
implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private static final String FIELD_ITEM_NAME = "itemName"; //$NON-NLS-1$

    private static final String FIELD_PRICE = "price"; //$NON-NLS-1$

    private static final String FIELD_QUANTITY = "quantity"; //$NON-NLS-1$

    private final SupplierLight supplierLight;

    /**
     * Set only by the first load callback; the save path commits it and reads the DTO from it.
     */
    Node<SupplierComplete> supplierComplete;

    /**
     * True from setInnerPopUp until the first remoteObjectLoaded call; later callbacks go to the
     * superclass.
     */
    private boolean isLoading;

    private TitledItem<ScrollableTextArea> template;

    public SupplierDeliverySlipOCRTemplateToolComponent(SupplierLight supplierLight) {
        super(false, false);
        this.supplierLight = supplierLight;
        getViewContainer().setLayout(new Layout());

        // The text area starts without a node and is bound once the supplier loads. An unlimited
        // string length keeps long template code from being cut off.
        this.template = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(null, true), "Template Code",
                TitledItem.TitledItemOrientation.NORTH);
        this.template.setIgnorePrefHeight(true);
        this.template.getElement().setMaxStringLength(Integer.MAX_VALUE);
        this.template.setProgress(1);
        getViewContainer().add(this.template);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        // The superclass call must come first because it supplies the popup whose OK button is
        // relabelled next. The inherited components stay hidden behind the loading animation until
        // the supplier arrives.
        super.setInnerPopUp(ip);
        createComponents();
        this.popup.setOkButtonText(Words.Save);
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        this.isLoading = true;
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SupplierComplete supplier = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).getSupplier(
                                new SupplierReference(SupplierDeliverySlipOCRTemplateToolComponent.this.supplierLight
                                        .getId())).getValue();
                return INodeCreator.getDefaultImpl().getNode4DTO(supplier, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                // Returning this routes the loaded node to remoteObjectLoaded below.
                return SupplierDeliverySlipOCRTemplateToolComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void remoteObjectLoaded(Node node) {
        if (this.isLoading) {
            this.supplierComplete = node;
            // Binding to the child node means text edits change the supplier node itself, which is
            // what the save commits.
            this.template.getElement().setNode(node.getChildNamed(SupplierComplete_.deliverySlipOCRTemplate));
            removeAnimation(false);
            showInheritedComponents();
            this.isLoading = false;
            // Enabling is done last, after the node is bound, so the template cannot be edited
            // before it holds data.
            setEnabled(true);
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.template.setEnabled(isEnabled);
    }

    @Override
    public void buttonPressed(Button source, @SuppressWarnings("unused") int x, @SuppressWarnings("unused") int y) {
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // CANCEL closes without saving, OK_FOREGROUND saves, and any other action does nothing.
        if (isOK == PopupAction.CANCEL) {
            this.popup.hidePopUp();
        } else if (isOK == PopupAction.OK_FOREGROUND) {
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    SupplierDeliverySlipOCRTemplateToolComponent.this.ensureAnimation(Words.SaveData);
                    SupplierDeliverySlipOCRTemplateToolComponent.this.setEnabled(false);
                    // commitThis must run before getValue so that the DTO sent to updateSupplier
                    // contains the edited template text.
                    SupplierDeliverySlipOCRTemplateToolComponent.this.supplierComplete.commitThis(SupplierComplete.class);
                    SupplierComplete dto = SupplierDeliverySlipOCRTemplateToolComponent.this.supplierComplete
                            .getValue(SupplierComplete.class);
                    ServiceManagerRegistry.getService(SupplyServiceManager.class)
                    .updateSupplier(dto).getValue();
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    // A separate loader handles the save result: on success it closes the popup,
                    // and on error it shows the save error dialog and then closes the popup too.
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(@SuppressWarnings("unused") Node<?> node) {
                            SupplierDeliverySlipOCRTemplateToolComponent.this.popup.hidePopUp();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            InnerPopupFactory.showErrorDialog(Words.ErrorWhileSaving,
                                    SupplierDeliverySlipOCRTemplateToolComponent.this);
                            SupplierDeliverySlipOCRTemplateToolComponent.this.popup.hidePopUp();
                        }

                    };
                }

                @Override
                public long getID() {
                    return 0;
                }

            };

            ThreadSafeLoader.run(run);
        }
    }

    @Override
    public Object[] getValues(@SuppressWarnings("unused") PopupAction isOK) {
        // The insert returns no values; the template is saved directly from enterPressed.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public String getTitleString() {
        return WordsToolkit.toUpperCase("Delivery Slip OCR Template");
    }

    @Override
    public String getTitleValue() {
        return this.supplierLight.toString();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Example: with border 10, inherited height cy 50 and a 600 by 500 parent, the
            // template is placed at (10, 60) and sized 580 by 430, because 500 minus (60 plus 10)
            // gives 430.
            int cy = layoutInheritedComponents(parent);
            SupplierDeliverySlipOCRTemplateToolComponent.this.template.setLocation(
                    SupplierDeliverySlipOCRTemplateToolComponent.this.border, cy
                    + SupplierDeliverySlipOCRTemplateToolComponent.this.border);
            SupplierDeliverySlipOCRTemplateToolComponent.this.template
            .setSize(parent.getWidth() - 2
                    * SupplierDeliverySlipOCRTemplateToolComponent.this.border,
                    parent.getHeight()
                    - (SupplierDeliverySlipOCRTemplateToolComponent.this.template.getY() + SupplierDeliverySlipOCRTemplateToolComponent.this.border));
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is the inherited height plus 360 for the template plus a border
            // on each side. The width is left at 0.
            int height = layoutInheritedComponents(parent);
            height += SupplierDeliverySlipOCRTemplateToolComponent.this.border;
            height += 360;
            height += SupplierDeliverySlipOCRTemplateToolComponent.this.border;
            return new Dimension(0, height);
        }

    }

    @Override
    protected String getFinishedText() {
        return Words.DataSaved;
    }

    @Override
    protected String getProgressText() {
        // The same animation text serves both phases: load text while isLoading is true, and save
        // text afterwards.
        return this.isLoading ? Words.LoadData : Words.SaveData;
    }

}
