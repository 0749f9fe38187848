/*
 * A popup insert for editing a customer's delivery-slip settings: three signature texts, an
 * optional multi-line signature text, an update count, two checkboxes, and two tables for loaded
 * boxes and temperature-log entries. When the popup is attached, setInnerPopUp hides the fields
 * and loads the customer and its temperature-log list through ThreadSafeLoader. remoteObjectLoaded
 * then binds each field to a child node of those results and shows the fields. The
 * isLoadingRemains flag separates this first load from other loads, which go to the superclass. On
 * OK both node trees are committed and sent back through the supply service; the popup closes on
 * success and is re-enabled on error, and the inner Layout stacks the fields below the inherited
 * components.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.deliveryslip;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.DeliverySlipConfigurationTable;
import ch.selsalia.pegasus.client.gui.utils.tables.DeliverySlipConfigurationTemperatureLogTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class DeliverySlipConfigurationToolComponent extends DefaultScrollablePrintPopupInsert {
    
    private static final long serialVersionUID = 1L;
    /**
     * Customer being edited; only its id (for the service calls) and its code (for the title
     * value) are read.
     */
    final CustomerLight customerLight;
    
    /**
     * Node tree of the loaded customer, null until remoteObjectLoaded handles the first load; the
     * fields edit its children and enterPressed commits and saves it.
     */
    Node<CustomerComplete> customerComplete;
    /**
     * Assigned inside the background loadData before the customer node is returned, so it is
     * already set when remoteObjectLoaded reads it.
     */
    Node<ListWrapper> temperatureLogEntries;
    
    private TitledItem<TextField> signatureFieldCheckerText;
    private TitledItem<TextField> signatureFieldDSText;
    private TitledItem<TextField> signatureFieldAISText;
    /**
     * Created only when CompanyUtil.isSCK holds for the system settings, otherwise null; every use
     * checks for null.
     */
    private TitledItem<ScrollableTextArea> signatureFieldText;
    private TitledItem<CheckBox> nachFahrt;
    private TitledItem<CheckBox> showAdditionalUplift;
    private DeliverySlipConfigurationTable loadedBoxes;
    private DeliverySlipConfigurationTemperatureLogTable loadedTemperatureLogBoxes;
    private TitledItem<TextField> maxPaxUpdateCount;
    
    /**
     * True from setInnerPopUp until the loaded data is bound; it routes remoteObjectLoaded and
     * chooses the progress text.
     */
    private boolean isLoadingRemains = false;
    
    public DeliverySlipConfigurationToolComponent(CustomerLight flightLight) {
        super(false, false);
        customerLight = flightLight;
        getViewContainer().setLayout(new DeliverySlipConfigurationToolComponent.Layout());
        
        signatureFieldCheckerText = new TitledItem<TextField>(new TextField(), Words.SignatureFieldFlightCheckerText,
                TitledItem.TitledItemOrientation.NORTH);
        signatureFieldDSText = new TitledItem<TextField>(new TextField(), Words.SignatureFieldDeliveryslipText,
                TitledItem.TitledItemOrientation.NORTH);
        signatureFieldAISText = new TitledItem<TextField>(new TextField(), Words.SignatureFieldAisText,
                TitledItem.TitledItemOrientation.NORTH);
        nachFahrt = new TitledItem<CheckBox>(new CheckBox(), Words.AdditionalDelivery, TitledItem.TitledItemOrientation.EAST);
        showAdditionalUplift = new TitledItem<CheckBox>(new CheckBox(), Words.AdditionalUplift, TitledItem.TitledItemOrientation.EAST);
        // Bound to the customer's updateMaxCount child; the field is typed INT_NULLABLE.
        maxPaxUpdateCount = new TitledItem<TextField>(new TextField(null, TextFieldType.INT_NULLABLE), Words.UpDateCount,
                TitledItem.TitledItemOrientation.NORTH);
        
        loadedBoxes = new DeliverySlipConfigurationTable();
        loadedTemperatureLogBoxes = new DeliverySlipConfigurationTemperatureLogTable();
        
        // The system settings are read once here, so whether the multi-line area exists is fixed
        // for the lifetime of this component.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (CompanyUtil.isSCK(settings)) {
            signatureFieldText = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.SignatureFieldText,
                    TitledItem.TitledItemOrientation.NORTH);
            // The area's preferred height is ignored; Layout gives it a fixed height of 100
            // instead.
            signatureFieldText.setIgnorePrefHeight(true);
        }
        
        signatureFieldCheckerText.setProgress(1.0f);
        signatureFieldDSText.setProgress(1.0f);
        signatureFieldAISText.setProgress(1.0f);
        maxPaxUpdateCount.setProgress(1.0f);
        nachFahrt.setProgress(1.0f);
        showAdditionalUplift.setProgress(1.0f);
        loadedBoxes.setProgress(1.0f);
        loadedTemperatureLogBoxes.setProgress(1.0f);
        
        getViewContainer().add(signatureFieldCheckerText);
        getViewContainer().add(signatureFieldDSText);
        getViewContainer().add(signatureFieldAISText);
        getViewContainer().add(maxPaxUpdateCount);
        getViewContainer().add(nachFahrt);
        getViewContainer().add(showAdditionalUplift);
        getViewContainer().add(loadedBoxes);
        getViewContainer().add(loadedTemperatureLogBoxes);
        // The optional area is added last, but Layout positions it by coordinates, so the order of
        // add calls does not set its place.
        if (signatureFieldText != null) {
            getViewContainer().add(signatureFieldText);
        }
        
    }
    
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // Propagates the state to every editing component, including the optional area when it
        // exists; enterPressed disables them during a save and the error handler enables them
        // again.
        super.setEnabled(isEnabled);
        signatureFieldCheckerText.setEnabled(isEnabled);
        signatureFieldDSText.setEnabled(isEnabled);
        signatureFieldAISText.setEnabled(isEnabled);
        maxPaxUpdateCount.setEnabled(isEnabled);
        nachFahrt.setEnabled(isEnabled);
        showAdditionalUplift.setEnabled(isEnabled);
        loadedBoxes.setEnabled(isEnabled);
        loadedTemperatureLogBoxes.setEnabled(isEnabled);
        if (signatureFieldText != null) {
            signatureFieldText.setEnabled(isEnabled);
        }
    }
    
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        // The superclass call comes first so that popup is set before setOkButtonText uses it.
        super.setInnerPopUp(ip);
        createComponents();
        // Set before the loader starts, so the node from this load takes the binding branch in
        // remoteObjectLoaded and getProgressText reports LoadData meanwhile.
        isLoadingRemains = true;
        popup.setOkButtonText(Words.Save);
        // Fields stay hidden until remoteObjectLoaded has bound them to data.
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The return value of this call is discarded.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                CustomerComplete cc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getCustomer(new CustomerReference(customerLight.getId())).getValue();

                ListWrapper entries = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getDeliverySlipTemperatureLogEntries(new CustomerReference(customerLight.getId()));

                // Stored in a field because loadData returns only one node; the customer node is
                // the one delivered to remoteObjectLoaded.
                temperatureLogEntries = INodeCreator.getDefaultImpl().getNode4DTO(entries, false, false);
                
                return INodeCreator.getDefaultImpl().getNode4DTO(cc, false, false);
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return DeliverySlipConfigurationToolComponent.this;
            }
            
            @Override
            public long getID() {
                return 0;
            }
        };
        // getInvoker returns this component, so the node returned by loadData arrives in
        // remoteObjectLoaded below.
        ThreadSafeLoader.run(run);
    }
    
    @Override
    public void remoteObjectLoaded(@SuppressWarnings("rawtypes") Node node) {
        // Only the load started by setInnerPopUp binds fields; any node arriving while the flag is
        // false is passed to the superclass.
        if (isLoadingRemains) {
            customerComplete = node;
            removeAnimation(false);
            // Each field edits a child node of the customer tree, so user edits stay in
            // customerComplete until commitThis writes them into the DTO on save.
            signatureFieldCheckerText.getElement()
                    .setNode(customerComplete.getChildNamed(CustomerComplete_.signatureFieldCheckerText));
            signatureFieldDSText.getElement().setNode(customerComplete.getChildNamed(CustomerComplete_.signatureFieldDSText));
            signatureFieldAISText.getElement().setNode(customerComplete.getChildNamed(CustomerComplete_.signatureFieldAISText));
            nachFahrt.getElement().setNode(customerComplete.getChildNamed(CustomerComplete_.showAdditionalDelivery));
            showAdditionalUplift.getElement().setNode(customerComplete.getChildNamed(CustomerComplete_.showAdditionalUplift));
            maxPaxUpdateCount.getElement().setNode(customerComplete.getChildNamed(CustomerComplete_.updateMaxCount));
            loadedBoxes.getModel().setNode(customerComplete.getChildNamed(CustomerComplete_.loadBoxes));
            // The table is bound to the child named "list" of the wrapper node.
            loadedTemperatureLogBoxes.getModel().setNode(temperatureLogEntries.getChildNamed("list"));
            if (signatureFieldText != null) {
                // node is the same object just stored in customerComplete.
                signatureFieldText.getElement().setNode(node.getChildNamed(CustomerComplete_.signatureFieldText));
            }
            // Cleared before the fields are shown, so any later progress text reads SaveData.
            isLoadingRemains = false;
            showInheritedComponents();
        } else {
            super.remoteObjectLoaded(node);
        }
    }
    
    @Override
    public void showInheritedComponents() {
        super.showInheritedComponents();
        // The fields are null-checked but the two tables are not, so this must not run before the
        // constructor has assigned the tables.
        if (signatureFieldCheckerText != null) {
            signatureFieldCheckerText.setVisible(true);
        }
        if (signatureFieldDSText != null) {
            signatureFieldDSText.setVisible(true);
        }
        if (signatureFieldAISText != null) {
            signatureFieldAISText.setVisible(true);
        }
        if (maxPaxUpdateCount != null) {
            maxPaxUpdateCount.setVisible(true);
        }
        if (nachFahrt != null) {
            nachFahrt.setVisible(true);
        }
        if (showAdditionalUplift != null) {
            showAdditionalUplift.setVisible(true);
        }
        loadedBoxes.setVisible(true);
        loadedTemperatureLogBoxes.setVisible(true);
    }
    
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Mirrors showInheritedComponents with the same null checks; the optional signature area
        // is not hidden or shown by either method.
        if (signatureFieldCheckerText != null) {
            signatureFieldCheckerText.setVisible(false);
        }
        if (signatureFieldDSText != null) {
            signatureFieldDSText.setVisible(false);
        }
        if (signatureFieldAISText != null) {
            signatureFieldAISText.setVisible(false);
        }
        if (maxPaxUpdateCount != null) {
            maxPaxUpdateCount.setVisible(false);
        }
        if (nachFahrt != null) {
            nachFahrt.setVisible(false);
        }
        if (showAdditionalUplift != null) {
            showAdditionalUplift.setVisible(false);
        }
        loadedBoxes.setVisible(false);
        loadedTemperatureLogBoxes.setVisible(false);
    }
    
    @Override
    public String getTitleString() {
        // Title is the delivery-slip configuration word in upper case; getTitleValue supplies the
        // customer code beside it.
        return WordsToolkit.toUpperCase(Words.DeliverySlipConfiguration);
    }
    
    @Override
    protected String getFinishedText() {
        return Words.DataSaved;
    }
    
    @Override
    protected String getProgressText() {
        // During the initial load the progress text is LoadData; once isLoadingRemains is cleared,
        // every progress text is SaveData.
        if (isLoadingRemains) {
            return Words.LoadData;
        }
        return Words.SaveData;
    }
    
    @Override
    public String getTitleValue() {
        return customerLight.getCode();
    }
    
    @Override
    public boolean withSecondSeparator() {
        return true;
    }
    
    @Override
    public void enterPressed(final PopupAction isOK) {
        // CANCEL closes without committing, so edits in the node trees are not saved; actions
        // other than CANCEL and OK_FOREGROUND do nothing here.
        if (isOK == PopupAction.CANCEL) {
            popup.hidePopUp();
        } else if (isOK == PopupAction.OK_FOREGROUND) {
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
                @Override
                public Node<?> loadData() throws Exception {
                    // Run inside loadData, so the animation starts and the inputs are disabled as
                    // the save begins.
                    ensureAnimation();
                    setEnabled(false);
                    // commitThis must run before getValue, otherwise the DTOs read next would not
                    // contain the edits made in the fields.
                    customerComplete.commitThis(CustomerComplete.class);
                    temperatureLogEntries.commitThis(ListWrapper.class);
                    CustomerComplete cc = customerComplete.getValue(CustomerComplete.class);
                    ListWrapper entries = temperatureLogEntries.getValue(ListWrapper.class);
                    // The customer is saved before the temperature-log entries; if this call
                    // throws, the entries are not sent and errorOccurred runs.
                    cc = ServiceManagerRegistry.getService(SupplyServiceManager.class).updateCustomer(cc).getValue();
                    ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .updateDeliverySlipTemperatureLogEntries(new CustomerReference(customerLight.getId()), entries);
                    
                    // Nothing is returned because the custom invoker below only closes the popup
                    // on success.
                    return null;
                }
                
                @Override
                public RemoteLoader getInvoker() {
                    // A separate RemoteLoader keeps the save result out of this component's
                    // remoteObjectLoaded, where with isLoadingRemains false it would reach the
                    // superclass.
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(@SuppressWarnings("rawtypes") Node node) {
                            popup.hidePopUp();
                        }
                        
                        @Override
                        public void errorOccurred(ClientException exception) {
                            InnerPopupFactory.showErrorDialog(Words.ErrorWhileSaving, DeliverySlipConfigurationToolComponent.this);
                            // After a failed save the popup stays open with the edits, so the user
                            // can try again.
                            removeAnimation(false);
                            setEnabled(true);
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
    public Object[] getValues(PopupAction isOK) {
        return new Object[] {};
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return true;
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            // cy starts at the y coordinate returned for the inherited components; the first field
            // sits one border below it.
            int cy = layoutInheritedComponents(parent);
            signatureFieldCheckerText.setLocation(border, cy + border);
            // The three signature fields span the parent width minus a border on each side, at
            // their preferred height, each one border below the previous.
            signatureFieldCheckerText.setSize(parent.getWidth() - 2 * border,
                    (int) signatureFieldCheckerText.getPreferredSize().getHeight());
            signatureFieldDSText.setLocation(border, signatureFieldCheckerText.getY() + signatureFieldCheckerText.getHeight()
                    + border);
            signatureFieldDSText.setSize(parent.getWidth() - 2 * border,
                    (int) signatureFieldDSText.getPreferredSize().getHeight());
            signatureFieldAISText.setLocation(border, signatureFieldDSText.getY() + signatureFieldDSText.getHeight() + border);
            signatureFieldAISText.setSize(parent.getWidth() - 2 * border,
                    (int) signatureFieldAISText.getPreferredSize().getHeight());
            // cy holds the next free y, so the optional area and the update count follow without a
            // gap when the area is absent.
            cy = signatureFieldAISText.getY() + signatureFieldAISText.getHeight() + border;
            if (signatureFieldText != null) {
                signatureFieldText.setLocation(border, cy);
                // Fixed height of 100 matching the ignored preferred height; preferredLayoutSize
                // adds the same 100 plus one border when the area is present.
                signatureFieldText.setSize(parent.getWidth() - 2 * border, 100);
                cy = signatureFieldText.getY() + signatureFieldText.getHeight() + border;
            }
            // The update count and both checkboxes keep their preferred size instead of stretching
            // to the width.
            maxPaxUpdateCount.setLocation(border, cy);
            maxPaxUpdateCount.setSize(maxPaxUpdateCount.getPreferredSize());
            nachFahrt.setLocation(border, maxPaxUpdateCount.getY() + maxPaxUpdateCount.getHeight() + border);
            nachFahrt.setSize(nachFahrt.getPreferredSize());
            // Only half a border separates the two checkboxes; preferredLayoutSize adds the same
            // half border.
            showAdditionalUplift.setLocation(border, nachFahrt.getY() + nachFahrt.getHeight() + border / 2);
            showAdditionalUplift.setSize(showAdditionalUplift.getPreferredSize());
            // The temperature-log table is placed above the loaded-boxes table, at fixed heights
            // of 200 and 150.
            loadedTemperatureLogBoxes.setLocation(border, showAdditionalUplift.getY() + showAdditionalUplift.getHeight()
                    + border);
            loadedTemperatureLogBoxes.setSize(parent.getWidth() - 2 * border, 200);
            loadedBoxes.setLocation(border, loadedTemperatureLogBoxes.getY() + loadedTemperatureLogBoxes.getHeight() + border);
            loadedBoxes.setSize(parent.getWidth() - 2 * border, 150);
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Adds up the same heights and gaps as layoutContainer. Example with inherited height
            // 40, border 10, signature fields 30 each, no area, update count 30, checkboxes 20
            // each: 50, then 170 after the fields, 210, 240, 265 (half border), 465, 475, 625, and
            // 635 in total.
            int h = getInheritedComponentsHeight() + border;
            // h is an int, so each compound += narrows the double sum back to int, dropping any
            // fraction.
            h += signatureFieldCheckerText.getPreferredSize().getHeight() + border;
            h += signatureFieldDSText.getPreferredSize().getHeight() + border;
            h += signatureFieldAISText.getPreferredSize().getHeight() + border;
            if (signatureFieldText != null) {
                h += 100 + border;
            }
            h += maxPaxUpdateCount.getPreferredSize().getHeight() + border;
            h += nachFahrt.getPreferredSize().getHeight() + border;
            h += showAdditionalUplift.getPreferredSize().getHeight() + border / 2;
            h += 200;
            h += border;
            h += 150;
            h += border;
            // Width 0 leaves the width to the enclosing container; only the height is requested.
            return new Dimension(0, h);
        }
    }
}
