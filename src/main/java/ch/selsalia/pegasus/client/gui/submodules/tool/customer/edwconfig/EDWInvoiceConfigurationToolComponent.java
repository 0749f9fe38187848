/*
 * Edits one customer's Edelweiss report configuration inside a scrollable popup insert, laid out
 * as six titled sections: meal, transaction, total and aircraft handling groups, plus two
 * pax-group tables. setInnerPopUp must run first: it hides the sections and starts a background
 * fetch. The fetched node comes back to remoteObjectLoaded, which binds each section to the
 * matching child node and shows the sections again. The isLoadingRemains flag tells that initial
 * load apart from later callbacks. Saving starts in enterPressed: the edited node is committed to
 * its DTO and sent to the supply service on a background loader with its own callback, which
 * closes the popup on success or re-enables the form after an error.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.edwconfig;

import ch.selsalia.pegasus.client.gui.submodules.tool.customer.edwconfig.utils.HandlingGroup;
import ch.selsalia.pegasus.client.gui.submodules.tool.customer.edwconfig.utils.PaxGroupTable;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationHandlingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationPaxGroupsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class EDWInvoiceConfigurationToolComponent extends DefaultScrollablePrintPopupInsert {
    private static final long serialVersionUID = 1L;
    
    /**
     * Customer whose configuration is fetched and saved; its id builds the CustomerReference for
     * both calls, and its code is shown as the title value.
     */
    final CustomerLight customerLight;
    /**
     * Root node of the loaded configuration, assigned in remoteObjectLoaded; the six sections edit
     * its children, and enterPressed commits it back to its DTO before sending it.
     */
    Node<EdelweissReportConfigurationComplete> configurationNode;
    
    private TitledItem<HandlingGroup> mealHandlings;
    private TitledItem<HandlingGroup> transactionHandlings;
    
    private TitledItem<PaxGroupTable> paxGroups;
    
    private TitledItem<HandlingGroup> totalGroup;
    private TitledItem<HandlingGroup> aircraftGroup;
    
    private TitledItem<PaxGroupTable> totalGroups;
    
    /**
     * True from the start of setInnerPopUp until the fetched configuration has been bound; it
     * decides how remoteObjectLoaded treats a node and which progress text is shown.
     */
    private boolean isLoadingRemains = false;
    
    public EDWInvoiceConfigurationToolComponent(CustomerLight customerNode) {
        super(false, false);
        this.customerLight = customerNode;
        this.getViewContainer().setLayout(new Layout());

        // Each of the four handling groups starts with its own customer node from a separate
        // getNode4DTO call, and remoteObjectLoaded rebinds it to a configuration child once data
        // arrives.
        this.mealHandlings = new TitledItem<HandlingGroup>(
                new HandlingGroup(INodeCreator.getDefaultImpl().getNode4DTO(customerNode, false, false)), Words.MealHandling, TitledItem.TitledItemOrientation.NORTH);
        this.transactionHandlings = new TitledItem<HandlingGroup>(
                new HandlingGroup(INodeCreator.getDefaultImpl().getNode4DTO(customerNode, false, false)), Words.TransactionHandling, TitledItem.TitledItemOrientation.NORTH);
        
        this.paxGroups = new TitledItem<PaxGroupTable>(
                new PaxGroupTable(), Words.PaxGroups, TitledItem.TitledItemOrientation.NORTH);
        // The pax tables ignore their preferred height because Layout gives both a fixed height of
        // 300.
        this.paxGroups.setIgnorePrefHeight(true);
        
        this.totalGroup = new TitledItem<HandlingGroup>(
                new HandlingGroup(INodeCreator.getDefaultImpl().getNode4DTO(customerNode, false, false)), Words.TotalHandling, TitledItem.TitledItemOrientation.NORTH);
        this.aircraftGroup = new TitledItem<HandlingGroup>(
                new HandlingGroup(INodeCreator.getDefaultImpl().getNode4DTO(customerNode, false, false)), Words.AircraftHandling, TitledItem.TitledItemOrientation.NORTH);
        
        this.totalGroups = new TitledItem<PaxGroupTable>(
                new PaxGroupTable(), Words.TotalPaxGroups, TitledItem.TitledItemOrientation.NORTH);
        this.totalGroups.setIgnorePrefHeight(true);

        
        this.mealHandlings.setProgress(1);
        this.transactionHandlings.setProgress(1);
        this.paxGroups.setProgress(1);
        this.totalGroup.setProgress(1);
        this.aircraftGroup.setProgress(1);
        this.totalGroups.setProgress(1);
        
        this.getViewContainer().add(this.mealHandlings);
        this.getViewContainer().add(this.transactionHandlings);
        this.getViewContainer().add(this.paxGroups);
        this.getViewContainer().add(this.totalGroup);
        this.getViewContainer().add(this.aircraftGroup);
        this.getViewContainer().add(this.totalGroups);
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // Enabling is forwarded to every section, so the whole form locks while a save runs and
        // unlocks again after a failed one.
        super.setEnabled(isEnabled);
        this.mealHandlings.setEnabled(isEnabled);
        this.transactionHandlings.setEnabled(isEnabled);
        this.paxGroups.setEnabled(isEnabled);
        this.totalGroup.setEnabled(isEnabled);
        this.aircraftGroup.setEnabled(isEnabled);
        this.totalGroups.setEnabled(isEnabled);
    }
    
    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        // Runs the superclass setup before this.popup is used below.
        super.setInnerPopUp(innerPopUp);
        
        createComponents();
        
        // Raised before the fetch starts, so the node it returns is taken as the configuration in
        // remoteObjectLoaded, and getProgressText reports loading in the meantime.
        isLoadingRemains = true;
        this.popup.setOkButtonText(Words.Save);
        // The sections stay hidden until remoteObjectLoaded has bound them to the fetched data.
        removeInheritedComponents();
        ensureAnimation(Words.LoadData);
        
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                EdelweissReportConfigurationComplete config = ServiceManagerRegistry.getService(SupplyServiceManager.class).
                        getEdelweissReportConfiguration(new CustomerReference(customerLight.getId())).getValue();
                // A customer with no stored configuration gets a default in which all six parts
                // exist, so every child that remoteObjectLoaded looks up by name is present.
                if (config == null) {
                    config = createDefaultConfig();
                }
                return INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
            }
            @Override
            public RemoteLoader getInvoker() {
                // Returning this component delivers the loaded node to its own remoteObjectLoaded,
                // where isLoadingRemains is still true.
                return EDWInvoiceConfigurationToolComponent.this;
            }
            @Override
            public long getID() {
                return 0l;
            }
        };
        
        ThreadSafeLoader.run(run);
    }
    
    @Override
    public void remoteObjectLoaded(Node node) {
        // Only the first node after setInnerPopUp is treated as the configuration; any later node
        // goes to the superclass handling unchanged.
        if (isLoadingRemains) {
            // load subfields
            this.configurationNode = (Node<EdelweissReportConfigurationComplete>) node;
            removeAnimation(false);
            // Each section is bound to the child of the same name in the configuration node, so
            // edits made in a section change that tree, which enterPressed later commits.
            this.mealHandlings.getElement().setNode(node.getChildNamed(EdelweissReportConfigurationComplete_.mealGroup));
            this.transactionHandlings.getElement().setNode(node.getChildNamed(EdelweissReportConfigurationComplete_.transactionGroup));
            this.paxGroups.getElement().setNode(node.getChildNamed(EdelweissReportConfigurationComplete_.paxGroups));
            this.totalGroup.getElement().setNode(
                    node.getChildNamed(EdelweissReportConfigurationComplete_.totalHandlingGroup));
            this.aircraftGroup.getElement().setNode(
                    node.getChildNamed(EdelweissReportConfigurationComplete_.aircraftHandlingGroup));
            this.totalGroups.getElement().setNode(
                    node.getChildNamed(EdelweissReportConfigurationComplete_.totalPaxGroups));
            
            // Clearing the flag before the sections are shown makes any later callback go to the
            // superclass and any later progress text read as saving.
            this.isLoadingRemains = false;
            showInheritedComponents();
        } else {
            super.remoteObjectLoaded(node);
        }
    }
    
    @Override
    public void showInheritedComponents() {
        super.showInheritedComponents();
        // The null checks let this run before the constructor has created the sections.
        if (this.mealHandlings != null) {
            this.mealHandlings.setVisible(true);
        }
        if (this.transactionHandlings != null) {
            this.transactionHandlings.setVisible(true);
        }
        if (this.paxGroups != null) {
            this.paxGroups.setVisible(true);
        }
        if (this.totalGroup != null) {
            this.totalGroup.setVisible(true);
        }
        if (this.aircraftGroup != null) {
            this.aircraftGroup.setVisible(true);
        }
        if (this.totalGroups != null) {
            this.totalGroups.setVisible(true);
        }
    }
    
    @Override
    public void removeInheritedComponents() {
        // Mirrors showInheritedComponents with the same null checks, hiding each section that
        // exists.
        super.removeInheritedComponents();
        if (this.mealHandlings != null) {
            this.mealHandlings.setVisible(false);
        }
        if (this.transactionHandlings != null) {
            this.transactionHandlings.setVisible(false);
        }
        if (this.paxGroups != null) {
            this.paxGroups.setVisible(false);
        }
        if (this.totalGroup != null) {
            this.totalGroup.setVisible(false);
        }
        if (this.aircraftGroup != null) {
            this.aircraftGroup.setVisible(false);
        }
        if (this.totalGroups != null) {
            this.totalGroups.setVisible(false);
        }
    }
    
    @Override
    public String getTitleString() {
        // The title is fixed text upper-cased through WordsToolkit, while getTitleValue adds the
        // customer code.
        return WordsToolkit.toUpperCase("EDW Invoice Config");
    }
    
    @Override
    protected String getFinishedText() {
        return Words.DataSaved;
    }
    
    @Override
    protected String getProgressText() {
        // While the configuration loads this reads as loading; once remoteObjectLoaded clears the
        // flag, any progress shown belongs to a save.
        if (isLoadingRemains) {
            return Words.LoadData;
        }
        return Words.SaveData;
    }
    
    @Override
    public String getTitleValue() {
        return this.customerLight.getCode();
    }
    
    @Override
    public boolean withSecondSeparator() {
        return true;
    }
    
    @Override
    public void enterPressed(PopupAction isOK) {
        // Cancel closes without saving, OK_FOREGROUND starts a save, and any other action does
        // nothing.
        if (isOK == PopupAction.CANCEL) {
            this.popup.hidePopUp();
        } else if (isOK == PopupAction.OK_FOREGROUND) {
            // The save gets its own invoker rather than this component, so its result never
            // reaches this component's remoteObjectLoaded and cannot be mistaken for the initial
            // load.
            ThreadSafeExecutable run = new ThreadSafeExecutable() {
                @SuppressWarnings("unchecked")
                @Override
                public Node<?> loadData() throws Exception {
                    // The form is animated and disabled while the save runs; errorOccurred undoes
                    // both if it fails.
                    EDWInvoiceConfigurationToolComponent.this.ensureAnimation();
                    EDWInvoiceConfigurationToolComponent.this.setEnabled(false);
                    // Committing first moves the sections' edits into the node before its DTO
                    // value is read and sent.
                    EDWInvoiceConfigurationToolComponent.this.configurationNode.commitThis(EdelweissReportConfigurationComplete.class);
                    EdelweissReportConfigurationComplete config = EDWInvoiceConfigurationToolComponent.this.configurationNode
                            .getValue(EdelweissReportConfigurationComplete.class);
                    ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .updateEdelweissReportConfiguration(new CustomerReference(customerLight.getId()), config).getValue();
                    // No node is needed, because the success callback only closes the popup.
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            EDWInvoiceConfigurationToolComponent.this.popup.hidePopUp();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // After a failed save the popup stays open with the edits, so the user
                            // can try again.
                            InnerPopupFactory.showErrorDialog(Words.ErrorWhileSaving, EDWInvoiceConfigurationToolComponent.this);
                            // Undoes the animation and disabling done at the start of loadData, so
                            // the form can be edited again.
                            EDWInvoiceConfigurationToolComponent.this.removeAnimation(false);
                            EDWInvoiceConfigurationToolComponent.this.setEnabled(true);
                        }
                    };
                }

                @Override
                public long getID() {
                    return 0l;
                }
            };
            ThreadSafeLoader.run(run);
        }
    }
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are returned; the configuration is saved by enterPressed instead.
        return new Object[0];
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    /**
     * Stacks the six sections top to bottom below the inherited components. Each section sits
     * border pixels from the left and border pixels below the previous one, and is as wide as the
     * parent minus a border on each side.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // cy is where the inherited components end. With border 5 and cy 40, the meal section
            // starts at y 45; with a preferred height of 100, the transaction section starts at 45
            // + 100 + 5 = 150.
            int cy = layoutInheritedComponents(parent);
            EDWInvoiceConfigurationToolComponent.this.mealHandlings.setLocation(
                    EDWInvoiceConfigurationToolComponent.this.border,
                    cy + EDWInvoiceConfigurationToolComponent.this.border);
            EDWInvoiceConfigurationToolComponent.this.mealHandlings.setSize(parent.getWidth()
                    - (2 * EDWInvoiceConfigurationToolComponent.this.border),
                    (int) EDWInvoiceConfigurationToolComponent.this.mealHandlings.getPreferredSize().getHeight());
            EDWInvoiceConfigurationToolComponent.this.transactionHandlings.setLocation(
                    EDWInvoiceConfigurationToolComponent.this.border, EDWInvoiceConfigurationToolComponent.this.mealHandlings.getY()
                            + EDWInvoiceConfigurationToolComponent.this.mealHandlings.getHeight()
                            + EDWInvoiceConfigurationToolComponent.this.border);
            EDWInvoiceConfigurationToolComponent.this.transactionHandlings.setSize(parent.getWidth()
                    - (2 * EDWInvoiceConfigurationToolComponent.this.border),
                    (int) EDWInvoiceConfigurationToolComponent.this.transactionHandlings.getPreferredSize().getHeight());
            EDWInvoiceConfigurationToolComponent.this.paxGroups.setLocation(
                    EDWInvoiceConfigurationToolComponent.this.border,
                    EDWInvoiceConfigurationToolComponent.this.transactionHandlings.getY()
                            + EDWInvoiceConfigurationToolComponent.this.transactionHandlings.getHeight()
                            + EDWInvoiceConfigurationToolComponent.this.border);
            // Both pax tables take a fixed height of 300, matching the 300 added for each in
            // preferredLayoutSize.
            EDWInvoiceConfigurationToolComponent.this.paxGroups.setSize(parent.getWidth()
                    - (2 * EDWInvoiceConfigurationToolComponent.this.border), 300);
            EDWInvoiceConfigurationToolComponent.this.totalGroup.setLocation(
                    EDWInvoiceConfigurationToolComponent.this.border,
                    EDWInvoiceConfigurationToolComponent.this.paxGroups.getY()
                            + EDWInvoiceConfigurationToolComponent.this.paxGroups.getHeight()
                            + EDWInvoiceConfigurationToolComponent.this.border);
            EDWInvoiceConfigurationToolComponent.this.totalGroup.setSize(parent.getWidth()
                    - (2 * EDWInvoiceConfigurationToolComponent.this.border),
                    (int) EDWInvoiceConfigurationToolComponent.this.totalGroup.getPreferredSize().getHeight());
            EDWInvoiceConfigurationToolComponent.this.aircraftGroup.setLocation(
                    EDWInvoiceConfigurationToolComponent.this.border,
                    EDWInvoiceConfigurationToolComponent.this.totalGroup.getY()
                            + EDWInvoiceConfigurationToolComponent.this.totalGroup.getHeight()
                            + EDWInvoiceConfigurationToolComponent.this.border);
            EDWInvoiceConfigurationToolComponent.this.aircraftGroup.setSize(parent.getWidth()
                    - (2 * EDWInvoiceConfigurationToolComponent.this.border),
                    (int) EDWInvoiceConfigurationToolComponent.this.aircraftGroup.getPreferredSize().getHeight());
            EDWInvoiceConfigurationToolComponent.this.totalGroups.setLocation(
                    EDWInvoiceConfigurationToolComponent.this.border,
                    EDWInvoiceConfigurationToolComponent.this.aircraftGroup.getY()
                            + EDWInvoiceConfigurationToolComponent.this.aircraftGroup.getHeight()
                            + EDWInvoiceConfigurationToolComponent.this.border);
            // The last section also takes its height from the fixed 300 rather than from its
            // preferred size.
            EDWInvoiceConfigurationToolComponent.this.totalGroups.setSize(parent.getWidth()
                    - (2 * EDWInvoiceConfigurationToolComponent.this.border), 300);
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the same stack. With border 5, inherited height 40, and preferred heights 100,
            // 80, 60 and 70 for the four handling groups, the result is 45 + 105 + 85 + 305 + 65 +
            // 75 + 300 + 5 = 985.
            int h = getInheritedComponentsHeight() + border;
            // The compound assignment converts each double sum back to int, so fractional heights
            // are truncated at every step.
            h += EDWInvoiceConfigurationToolComponent.this.mealHandlings.getPreferredSize().getHeight() + border;
            h += EDWInvoiceConfigurationToolComponent.this.transactionHandlings.getPreferredSize().getHeight() + border;
            h += 300 + border;
            h += EDWInvoiceConfigurationToolComponent.this.totalGroup.getPreferredSize().getHeight() + border;
            h += EDWInvoiceConfigurationToolComponent.this.aircraftGroup.getPreferredSize().getHeight() + border;
            h += 300;
            h += border;
            return new Dimension(0, h);
        }
    }
    
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }
    
    /**
     * Builds an unsaved configuration whose root and six parts each get a client id from
     * ADTO.getNextId; every part starts as an empty DTO.
     */
    private static EdelweissReportConfigurationComplete createDefaultConfig() {
        EdelweissReportConfigurationComplete config = new EdelweissReportConfigurationComplete();
        config.setClientOId(ADTO.getNextId());
        config.setMealGroup(new EdelweissReportConfigurationHandlingGroupComplete());
        config.setTransactionGroup(new EdelweissReportConfigurationHandlingGroupComplete());
        config.setTotalHandlingGroup(new EdelweissReportConfigurationHandlingGroupComplete());
        config.setAircraftHandlingGroup(new EdelweissReportConfigurationHandlingGroupComplete());
        config.setPaxGroups(new EdelweissReportConfigurationPaxGroupsComplete());
        config.setTotalPaxGroups(new EdelweissReportConfigurationPaxGroupsComplete());
        
        // The parts draw their ids only after all six are attached, each with its own getNextId
        // call.
        config.getMealGroup().setClientOId(ADTO.getNextId());
        config.getTransactionGroup().setClientOId(ADTO.getNextId());
        config.getTotalHandlingGroup().setClientOId(ADTO.getNextId());
        config.getAircraftHandlingGroup().setClientOId(ADTO.getNextId());
        config.getPaxGroups().setClientOId(ADTO.getNextId());
        config.getTotalPaxGroups().setClientOId(ADTO.getNextId());
        
        return config;
    }
}
