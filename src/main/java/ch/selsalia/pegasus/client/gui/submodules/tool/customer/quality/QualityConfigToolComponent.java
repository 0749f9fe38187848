/*
 * Popup insert that loads a customer's full record, lets the user edit its CCP chill temperature
 * and OPRP05 settings, and saves it back. The constructor builds the five fields only when the
 * company is not a solar company, and every later method checks the same flag, so for solar
 * companies only the inherited parts appear. setInnerPopUp hides the fields and starts an
 * asynchronous load. remoteObjectLoaded then binds each field to a child node of the loaded
 * customer and shows the fields. enterPressed commits the node edits and sends the customer to the
 * supply service in the background, closing the popup on success; the inner Layout stacks the
 * fields below the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.quality;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class QualityConfigToolComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Customer whose id selects the record to load and whose code is shown as the title value.
     */
    private final CustomerLight customerLight;

    /**
     * Read once in the constructor. When true, the five field members stay null, so each access to
     * them sits behind this flag.
     */
    private final boolean isSolarCompany;

    private final RDProvider provider;

    /**
     * Node tree of the loaded customer, set in remoteObjectLoaded. The field editors write into
     * its children, and enterPressed commits and saves it, so it must be loaded before a save
     * starts.
     */
    Node<CustomerComplete> customerComplete;

    private TitledItem<RDTextField> chillTemperatureAtCCP0102;

    private TitledItem<RDTextField> chillTemperatureAtCCP0102Time;

    private TitledItem<RDCheckBox> overrideOPRP05Parameter;

    private TitledItem<RDTextField> oprp05RoomTemperature;

    private TitledItem<RDTextField> oprp05ExposureTime;

    /**
     * True from the start of the load in setInnerPopUp until its result arrives. It routes that
     * first callback to field binding and picks the load rather than the save progress text.
     */
    private boolean isLoadingRemains = false;

    public QualityConfigToolComponent(final CustomerLight customerLight) {
        super(false, false);
        this.customerLight = customerLight;
        this.provider = new RDProvider(
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                CustomerAccess.MODULE_CUSTOMER);
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        // Boolean.TRUE.equals counts a null solar type as not solar.
        this.isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType()) ? true : false;

        // The custom Layout places the fields beneath whatever the superclass lays out.
        this.getViewContainer().setLayout(new Layout());
        if (!this.isSolarCompany) {
            this.chillTemperatureAtCCP0102 = new TitledItem<>(new RDTextField(this.provider, TextFieldType.DOUBLE),
                    Words.DefaultCcpChillTemperatureC, TitledItem.TitledItemOrientation.NORTH);

            this.chillTemperatureAtCCP0102Time = new TitledItem<>(new RDTextField(this.provider, TextFieldType.DOUBLE),
                    Words.DefaultCcpChillTemperatureTimeH, TitledItem.TitledItemOrientation.NORTH);

            this.overrideOPRP05Parameter = new TitledItem<>(new RDCheckBox(this.provider),
                    Words.OverrideOPRP05Parameter, TitledItem.TitledItemOrientation.EAST);
            // toggling the override re-evaluates which OPRP05 fields are editable
            this.overrideOPRP05Parameter.getElement().addButtonListener((source, x, y) -> {
                // Re-applying the current enabled state recomputes the two OPRP05 fields, whose
                // editability depends on this checkbox.
                this.setEnabled(this.isEnabled());
            });

            this.oprp05RoomTemperature = new TitledItem<>(new RDTextField(this.provider), Words.OPRP05RoomTemperatureC,
                    TitledItem.TitledItemOrientation.NORTH);

            this.oprp05ExposureTime = new TitledItem<>(new RDTextField(this.provider, TextFieldType.DOUBLE),
                    Words.OPRP05ExposureTimeMin, TitledItem.TitledItemOrientation.NORTH);

            this.chillTemperatureAtCCP0102.setProgress(1);
            this.chillTemperatureAtCCP0102Time.setProgress(1);
            this.overrideOPRP05Parameter.setProgress(1);
            this.oprp05RoomTemperature.setProgress(1);
            this.oprp05ExposureTime.setProgress(1);

            this.getViewContainer().add(this.chillTemperatureAtCCP0102);
            this.getViewContainer().add(this.chillTemperatureAtCCP0102Time);
            this.getViewContainer().add(this.overrideOPRP05Parameter);
            this.getViewContainer().add(this.oprp05RoomTemperature);
            this.getViewContainer().add(this.oprp05ExposureTime);
        }
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // The two OPRP05 fields are editable only when the component is enabled and the override
        // box is checked. For example, with the component enabled and the box unchecked, the three
        // other fields are editable and these two are not.
        super.setEnabled(isEnabled);
        if (!this.isSolarCompany) {
            this.chillTemperatureAtCCP0102.setEnabled(isEnabled);
            this.chillTemperatureAtCCP0102Time.setEnabled(isEnabled);
            this.overrideOPRP05Parameter.setEnabled(isEnabled);
            this.oprp05RoomTemperature.setEnabled(isEnabled && this.overrideOPRP05Parameter.getElement().isChecked());
            this.oprp05ExposureTime.setEnabled(isEnabled && this.overrideOPRP05Parameter.getElement().isChecked());
        }
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        this.createComponents();
        // Set before the load starts so that remoteObjectLoaded treats the incoming node as the
        // customer load.
        this.isLoadingRemains = true;
        this.popup.setOkButtonText(Words.Save);
        // The fields are hidden while loading so nothing can be edited before it is bound to a
        // node.
        this.removeInheritedComponents();
        this.ensureAnimation(Words.LoadData);
        // This component is the invoker, so the loaded node comes back through remoteObjectLoaded
        // below.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                // Fetches the complete customer by the light customer's id; getValue unwraps the
                // service result.
                CustomerComplete cc = service.getCustomer(new CustomerReference(QualityConfigToolComponent.this.customerLight.getId()))
                        .getValue();
                // Turns the DTO into the node tree the field editors bind to.
                return INodeCreator.getDefaultImpl().getNode4DTO(cc, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return QualityConfigToolComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(final Node node) {
        // Only the callback for the initial load is handled here; any later callback goes to the
        // superclass.
        if (this.isLoadingRemains) {
            this.customerComplete = node;
            this.removeAnimation(false);

            if (!this.isSolarCompany) {
                // Each editor is bound to the child node named by the matching CustomerLight_
                // constant, so edits land in customerComplete.
                this.chillTemperatureAtCCP0102.getElement()
                        .setNode(node.getChildNamed(CustomerLight_.chillTemperatureAtCCP0102));
                this.chillTemperatureAtCCP0102Time.getElement()
                        .setNode(node.getChildNamed(CustomerLight_.chillTemperatureAtCCP0102Time));
                this.overrideOPRP05Parameter.getElement()
                        .setNode(node.getChildNamed(CustomerLight_.overrideOPRP05Parameter));
                this.oprp05RoomTemperature.getElement()
                        .setNode(node.getChildNamed(CustomerLight_.oprp05RoomTemperature));
                this.oprp05ExposureTime.getElement().setNode(node.getChildNamed(CustomerLight_.oprp05ExposureTime));
            }
            this.isLoadingRemains = false;
            this.showInheritedComponents();
            // Re-applied after binding so the OPRP05 fields follow the loaded checkbox value.
            this.setEnabled(this.isEnabled());
        } else {
            super.remoteObjectLoaded(node);
        }
    }

    @Override
    public void showInheritedComponents() {
        super.showInheritedComponents();
        if (!this.isSolarCompany) {
            this.chillTemperatureAtCCP0102.setVisible(true);
            this.chillTemperatureAtCCP0102Time.setVisible(true);
            this.overrideOPRP05Parameter.setVisible(true);
            this.oprp05RoomTemperature.setVisible(true);
            this.oprp05ExposureTime.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (!this.isSolarCompany) {
            this.chillTemperatureAtCCP0102.setVisible(false);
            this.chillTemperatureAtCCP0102Time.setVisible(false);
            this.overrideOPRP05Parameter.setVisible(false);
            this.oprp05RoomTemperature.setVisible(false);
            this.oprp05ExposureTime.setVisible(false);
        }
    }

    @Override
    public String getTitleString() {
        return WordsToolkit.toUpperCase(CustomerAccess.TOOL_QUALITY_CONFIGURATION.getDisplayName());
    }

    @Override
    protected String getFinishedText() {
        return Words.DataSaved;
    }

    @Override
    protected String getProgressText() {
        // The same progress area serves both the initial load and a save.
        if (this.isLoadingRemains) {
            return Words.LoadData;
        }
        return Words.SaveData;
    }

    @Override
    public String getTitleValue() {
        // The customer code is shown next to the title.
        return this.customerLight.getCode();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    public void enterPressed(final PopupAction isOK) {
        // CANCEL closes without saving, OK_FOREGROUND saves, and any other action does nothing.
        if (isOK == PopupAction.CANCEL) {
            this.popup.hidePopUp();
        } else if (isOK == PopupAction.OK_FOREGROUND) {
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    QualityConfigToolComponent.this.ensureAnimation();
                    // Editing is switched off before the commit so the fields cannot change while
                    // the save runs.
                    QualityConfigToolComponent.this.setEnabled(false);
                    // Pending edits are committed into the node tree first, so the
                    // CustomerComplete read next carries them.
                    QualityConfigToolComponent.this.customerComplete.commitThis(CustomerComplete.class);
                    CustomerComplete cc = QualityConfigToolComponent.this.customerComplete.getValue(CustomerComplete.class);
                    SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                    // The result is only unwrapped. Null is returned because there is nothing to
                    // bind afterwards.
                    service.updateCustomer(cc).getValue();
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    // A separate invoker keeps the save result away from this component's
                    // remoteObjectLoaded, which would pass it to the superclass now that the load
                    // flag is cleared.
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(final Node<?> node) {
                            // A successful save simply closes the popup.
                            QualityConfigToolComponent.this.popup.hidePopUp();
                        }

                        @Override
                        public void errorOccurred(final ClientException exception) {
                            // On failure the error is shown and the popup stays open with the
                            // edits, so the user can try again.
                            InnerPopupFactory.showErrorDialog(Words.ErrorWhileSaving, QualityConfigToolComponent.this);
                            QualityConfigToolComponent.this.removeAnimation(false);
                            // setEnabled also recomputes the OPRP05 fields from the checkbox.
                            QualityConfigToolComponent.this.setEnabled(true);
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
    public Object[] getValues(final PopupAction isOK) {
        // No values are handed back, because saving is done entirely in enterPressed.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // This insert offers no print configuration.
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // layoutInheritedComponents returns the y just below the inherited parts. The fields
            // are stacked from there, with one border gap above each.
            int cy = QualityConfigToolComponent.this.layoutInheritedComponents(parent);
            if (!QualityConfigToolComponent.this.isSolarCompany) {
                // Full-width fields span the parent width minus a border on each side, at their
                // preferred height. For example, with border 10 and parent width 400, each field
                // is 380 wide at x 10, and the next field starts at the previous y + height + 10.
                QualityConfigToolComponent.this.chillTemperatureAtCCP0102.setLocation(QualityConfigToolComponent.this.border, cy + QualityConfigToolComponent.this.border);
                QualityConfigToolComponent.this.chillTemperatureAtCCP0102.setSize(parent.getWidth() - 2 * QualityConfigToolComponent.this.border,
                        (int) QualityConfigToolComponent.this.chillTemperatureAtCCP0102.getPreferredSize().getHeight());

                QualityConfigToolComponent.this.chillTemperatureAtCCP0102Time.setLocation(QualityConfigToolComponent.this.border,
                        QualityConfigToolComponent.this.chillTemperatureAtCCP0102.getY() + QualityConfigToolComponent.this.chillTemperatureAtCCP0102.getHeight() + QualityConfigToolComponent.this.border);
                QualityConfigToolComponent.this.chillTemperatureAtCCP0102Time.setSize(parent.getWidth() - 2 * QualityConfigToolComponent.this.border,
                        (int) QualityConfigToolComponent.this.chillTemperatureAtCCP0102Time.getPreferredSize().getHeight());

                QualityConfigToolComponent.this.overrideOPRP05Parameter.setLocation(QualityConfigToolComponent.this.border,
                        QualityConfigToolComponent.this.chillTemperatureAtCCP0102Time.getY() + QualityConfigToolComponent.this.chillTemperatureAtCCP0102Time.getHeight() + QualityConfigToolComponent.this.border);
                // The checkbox keeps its preferred size rather than stretching to full width.
                QualityConfigToolComponent.this.overrideOPRP05Parameter.setSize(QualityConfigToolComponent.this.overrideOPRP05Parameter.getPreferredSize());

                QualityConfigToolComponent.this.oprp05RoomTemperature.setLocation(QualityConfigToolComponent.this.border,
                        QualityConfigToolComponent.this.overrideOPRP05Parameter.getY() + QualityConfigToolComponent.this.overrideOPRP05Parameter.getHeight() + QualityConfigToolComponent.this.border);
                QualityConfigToolComponent.this.oprp05RoomTemperature.setSize(parent.getWidth() - 2 * QualityConfigToolComponent.this.border,
                        (int) QualityConfigToolComponent.this.oprp05RoomTemperature.getPreferredSize().getHeight());

                QualityConfigToolComponent.this.oprp05ExposureTime.setLocation(QualityConfigToolComponent.this.border,
                        QualityConfigToolComponent.this.oprp05RoomTemperature.getY() + QualityConfigToolComponent.this.oprp05RoomTemperature.getHeight() + QualityConfigToolComponent.this.border);
                QualityConfigToolComponent.this.oprp05ExposureTime.setSize(parent.getWidth() - 2 * QualityConfigToolComponent.this.border,
                        (int) QualityConfigToolComponent.this.oprp05ExposureTime.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The height adds the inherited height, then a border, then each field's preferred
            // height plus a border. Each += narrows the double back to int. For example, inherited
            // 100, border 10 and five fields of 30 give 110 + 5 × 40 = 310. Width 0 leaves the
            // width to the container.
            int h = QualityConfigToolComponent.this.getInheritedComponentsHeight() + QualityConfigToolComponent.this.border;
            if (!QualityConfigToolComponent.this.isSolarCompany) {
                h += QualityConfigToolComponent.this.chillTemperatureAtCCP0102.getPreferredSize().getHeight() + QualityConfigToolComponent.this.border;
                h += QualityConfigToolComponent.this.chillTemperatureAtCCP0102Time.getPreferredSize().getHeight() + QualityConfigToolComponent.this.border;
                h += QualityConfigToolComponent.this.overrideOPRP05Parameter.getPreferredSize().getHeight() + QualityConfigToolComponent.this.border;
                h += QualityConfigToolComponent.this.oprp05RoomTemperature.getPreferredSize().getHeight() + QualityConfigToolComponent.this.border;
                h += QualityConfigToolComponent.this.oprp05ExposureTime.getPreferredSize().getHeight() + QualityConfigToolComponent.this.border;
            }
            return new Dimension(0, h);
        }
    }
}
