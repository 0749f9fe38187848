/*
 * Builds a screen panel with a title label at the top and, for screens that provide sub-modules,
 * up to two analysis buttons on the right edge of the title row. The constructor creates the title
 * and an inner ScreenLoader; screenSet, once a main frame is set, collects the current user's
 * analysis sub-modules for the screen's module and adds the buttons. layoutTitle places the title
 * and buttons so they share one bottom line, and buttonPressed opens either the first sub-module
 * directly or a popup listing all of them. kill releases the title, buttons, loader and popup and
 * clears the collected sub-module list.
 */
package ch.selsalia.pegasus.client.gui.screentemplates;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.SubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.modules.ScreenToolkit;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.smartaccess.AnalysisDoubleSmartScreenButton;
import ch.selsalia.pegasus.client.gui.table.smartaccess.AnalysisSmartScreenPopupButton;
import ch.selsalia.pegasus.client.gui.table.smartaccess.popup.AnalaysisSmartScreenAccessPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.ScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.OrderingsUtil;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TitledScreenInsert<T extends IUniversal> extends ScreenInsert<T> implements RemoteLoader, ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * The title label
     */
    private TextLabel title;

    /**
     * Frame we are currently on
     */
    protected MainFrame frame;

    /**
     * Opens the first entry of smartScreens directly; that entry is stored as its user object and
     * read back in buttonPressed.
     */
    private AnalysisDoubleSmartScreenButton<T> smartButton1;

    /**
     * Receives screen-load requests from both buttons; it reads frame and popUp from this object
     * at call time, so it sees values assigned after construction.
     */
    private ScreenLoader<T> screenLoader;

    /**
     * The most recent popup opened by smartButton2; kept so that screenLoader.getPopup can return
     * it.
     */
    private InnerPopUp2 popUp;

    /**
     * Analysis sub-module rights found for the current module, sorted by type. The list lives
     * until kill, so repeated screenSet calls add to it and rely on the duplicate check.
     */
    private List<SubModuleAccessRightComplete> smartScreens;

    /**
     * Opens the popup that lists every entry of smartScreens.
     */
    private Button smartButton2;

    /**
     * Create a screen title
     */
    public TitledScreenInsert() {
        this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_background_color")));
        title = new TextLabel();
        ScreenToolkit.configureScreenTitle(title);
        // getScreenTitle is called from this constructor, before any subclass constructor body has
        // run, so an override can only use state already available at that point; updateTitle sets
        // the text again later.
        title.setText(getScreenTitle());
        smartScreens = new ArrayList<SubModuleAccessRightComplete>();
        // getModel and getConnectionToOutside return null and clearPopup does nothing, so the
        // loader works only from the main frame and the current popup.
        screenLoader = new ScreenLoader<T>() {

            @Override
            public InnerPopUp2 getPopup() {
                return popUp;
            }

            @Override
            public RowModel<T> getModel() {
                return null;
            }

            @Override
            public MainFrame getMainFrame() {
                return frame;
            }

            @Override
            public ConnectionToOutside<T, ?> getConnectionToOutside() {
                return null;
            }

            @Override
            public void clearPopup() {

            }
        };
        add(title);
    }

    /**
     * Update the title
     */
    public void updateTitle() {
        title.setText(getScreenTitle());
    }

    public ModuleAccessRightComplete getCurrentAccessRight(AccessDefinitionComplete accessDef) {
        // Delegates to HUDToolkit with the user currently logged in according to the
        // UserServiceManager.
        return HUDToolkit.getCurrentAccessRight(
                accessDef,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());

    }

    public SubModuleAccessRightComplete getAccessRightForSubModule(String name) {
        return HUDToolkit.getAccessRightForSubModule(
                name,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());

    }

    public abstract String getScreenTitle();

    /**
     * Set the main frame
     * 
     * @param frame
     *            main frame to set
     */
    public void setMainFrame(MainFrame frame) {
        this.frame = frame;
    }

    /**
     * @return frame the main frame
     */
    public MainFrame getMainFrame() {
        return frame;
    }

    /**
     * @return the title
     */
    public TextLabel getTitle() {
        return title;
    }

    /**
     * Layout the title of the panel.
     * 
     * @param parent
     *            parent
     * @return the normal y-location for elements to start beeing laid out (just below title)
     */
    public int layoutTitle(Container parent) {

        // Puts the title's bottom edge on the configured border line: with a border of 40 and a
        // preferred height of 25, the title sits at y 15.
        this.title.setLocation(0, (int) (AttributesConverter.getInteger4String(
                AttributeLoader.getAttributeLoader().getAttribute("screen_vertical_border_to_apptitle"))
                .intValue() - this.title.getPreferredSize().getHeight()));
        this.title.setSize(this.title.getPreferredSize());

        // When both buttons exist, button 2 takes the right edge and button 1 sits left of it with
        // a 2-pixel gap: in an 800-wide parent, a 20-wide button 2 goes to x 780 and a 100-wide
        // button 1 to x 678. Both share the title's bottom line.
        if (getSmartButton2() != null) {
            getSmartButton2().setLocation(
                    parent.getWidth() - getSmartButton2().getPreferredSize().width,
                    (int) (AttributesConverter.getInteger4String(
                            AttributeLoader.getAttributeLoader().getAttribute("screen_vertical_border_to_apptitle"))
                            .intValue() - getSmartButton2().getPreferredSize().getHeight()));
            getSmartButton2().setSize(getSmartButton2().getPreferredSize());
            getSmartButton1().setLocation(
                    (int) (parent.getWidth() - getSmartButton2().getPreferredSize().width
                            - getSmartButton1().getPreferredSize().getWidth() - 2),
                    (int) (AttributesConverter.getInteger4String(
                            AttributeLoader.getAttributeLoader().getAttribute("screen_vertical_border_to_apptitle"))
                            .intValue() - getSmartButton1().getPreferredSize().getHeight()));
            getSmartButton1().setSize(getSmartButton1().getPreferredSize());

        } else if (getSmartButton2() == null && getSmartButton1() != null) {
            // With only button 1 set, it takes the right edge itself.
            getSmartButton1().setLocation(
                    (int) (parent.getWidth() - getSmartButton1().getPreferredSize().getWidth()),
                    (int) (AttributesConverter.getInteger4String(
                            AttributeLoader.getAttributeLoader().getAttribute("screen_vertical_border_to_apptitle"))
                            .intValue() - getSmartButton1().getPreferredSize().getHeight()));
            getSmartButton1().setSize(getSmartButton1().getPreferredSize());
        }
        // Since the title is sized to its preferred size, this equals the configured border value,
        // 40 in the example above.
        return this.title.getY() + this.title.getHeight();
    }

    @Override
    public void screenSet() {
        // Buttons are only built once a main frame has been set, because the frame's title bar and
        // the screen loader both need it.
        if (frame != null) {
            frame.getTitleBar().setHUDButtonsEnabled(true, 19635);
            createAnalysisButtons();
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The title and buttons are null after kill, so each is checked before being enabled or
        // disabled.
        if (this.title != null) {
            this.title.setEnabled(isEnabled);
        }
        if (this.getSmartButton1() != null) {
            this.getSmartButton1().setEnabled(isEnabled);
        }
        if (this.getSmartButton2() != null) {
            this.getSmartButton2().setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // The guard makes a second kill a no-op; without it title.kill would be called on the
        // nulled field.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.title.kill();
        this.title = null;
        this.frame = null;
        if (this.smartButton1 != null) {
            this.smartButton1.kill();
        }
        this.smartButton1 = null;
        if (this.smartButton2 != null) {
            this.smartButton2.kill();
        }
        this.smartButton2 = null;
        this.screenLoader = null;
        this.popUp = null;
        // The list is cleared rather than set to null.
        this.smartScreens.clear();
    }

    @Override
    public void remoteObjectLoaded(Node<?> object) {
    }

    /**
     * Shows the error only; subclasses may add their own handling on top.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == getSmartButton1()) {
            // Loads the sub-module stored on button 1 at the click position.
            screenLoader.loadScreen(((SubModuleAccessRightComplete) getSmartButton1().getUserObject()).getModule(), x, y, frame, null);
        } else if (source == getSmartButton2()) {
            // A new popup is fetched on every press and saved in popUp so that screenLoader hands
            // out this same instance. It opens just below button 2 (y offset equals the button
            // height) with a width of 200.
            popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(getSmartButton2(), false, false, "");
            popUp.setView(new AnalaysisSmartScreenAccessPopupInsert(smartScreens, frame, screenLoader, null));
            popUp.showPopUp(
                    0,
                    getSmartButton2().getHeight(),
                    200,
                    -1,
                    null, getSmartButton2(), PopupType.SMARTACCES);
        }
    }

    /**
     * Hook that lets subclasses drop individual analysis sub-modules; here every candidate is
     * accepted.
     */
    public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
        return true;
    }

    private void createAnalysisButtons() {
        // Only screens that are SubModuleProviders and have a current screen object get analysis
        // buttons.
        if (this instanceof SubModuleProvider && ScreenViewProvider.getCurrentScreenObject() != null) {
            List<SubModuleTypeE> acceptedTypes = new ArrayList<SubModuleTypeE>();

            acceptedTypes.add(SubModuleTypeE.ANALYSIS_EXPORT);
            acceptedTypes.add(SubModuleTypeE.ANALYSIS_PRINT);
            acceptedTypes.add(SubModuleTypeE.ANALYSIS_INFO);
            acceptedTypes.add(SubModuleTypeE.ANALYSIS_ACTION);
            acceptedTypes.add(SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE);

            // The current screen class is mapped to an invoker name, and only the user's module
            // with that invoking name is searched.
            String currentName = HUDToolkit.getInvokerNameForTopScreenClass(ScreenViewProvider
                    .getCurrentScreenClass());

            UserComplete user = ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser();
            for (ModuleAccessRightComplete moduleRight : user.getModules()) {
                if (moduleRight.getModule().getInvokingName().equals(currentName)) {

                    for (SubModuleAccessRightComplete subModuleRight : moduleRight.getSubModules()) {
                        // A sub-module qualifies when its type is one of the five analysis types
                        // and the hook allows it.
                        if (acceptedTypes.contains(subModuleRight.getModule().getType()) && isAnalysisModuleAllowed(subModuleRight)) {
                            String subModuleName = AppModulesUtils
                                .getSubModuleName(
                                        subModuleRight.getModule()
                                            .getInvokingName(),
                                        subModuleRight.getModule()
                                            .getDisplayName());
                            // Sub-modules without a resolvable name are skipped.
                            if (subModuleName != null && !subModuleName.isEmpty()) {
                                boolean found = false;
                                // Compares by module so that a module already collected by an
                                // earlier screenSet call is not added twice.
                                for (SubModuleAccessRightComplete existing : smartScreens) {
                                    if (existing.getModule().equals(subModuleRight.getModule())) {
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    smartScreens.add(subModuleRight);
                                }
                            }
                        }
                    }

                }
            }
            // Sorting decides which sub-module becomes the direct button, since index 0 is used
            // below.
            Collections.sort(smartScreens,
                    OrderingsUtil.getSubModuleOrderingByType());
            // Buttons are only created when at least one sub-module qualified; otherwise any
            // existing buttons stay as they are.
            if (smartScreens.size() > 0) {
                // Existing buttons are killed before being replaced so repeated screenSet calls do
                // not leave live old buttons behind.
                if (getSmartButton1() != null) {
                    getSmartButton1().kill();
                }
                if (getSmartButton2() != null) {
                    getSmartButton2().kill();
                }
                // Button 1 gets the icon and display name of the first sorted sub-module.
                setSmartButton1(new AnalysisDoubleSmartScreenButton<T>(
                        HUDToolkit.getSmartScreenButtonIconClassForInvokerName(smartScreens.get(0).getModule().getInvokingName()),
                        smartScreens.get(0).getModule().getDisplayName()));

                getSmartButton1().addButtonListener(this);
                getSmartButton1().setUserObject(smartScreens.get(0));
                add(getSmartButton1());
                // Button 2 carries no sub-module of its own; a press on it opens the popup over
                // the whole list.
                setSmartButton2(new AnalysisSmartScreenPopupButton<T>());
                getSmartButton2().addButtonListener(this);
                getSmartButton2().setToolTipText(Words.ExpandOptions);
                add(getSmartButton2());
            }
        }
    }

    /**
     * @return the smartButton1
     */
    protected AnalysisDoubleSmartScreenButton<T> getSmartButton1() {
        return smartButton1;
    }

    /**
     * @param smartButton1 the smartButton1 to set
     */
    protected void setSmartButton1(AnalysisDoubleSmartScreenButton<T> smartButton1) {
        this.smartButton1 = smartButton1;
    }

    /**
     * @return the smartButton2
     */
    protected Button getSmartButton2() {
        return smartButton2;
    }

    /**
     * @param smartButton2 the smartButton2 to set
     */
    protected void setSmartButton2(Button smartButton2) {
        this.smartButton2 = smartButton2;
    }
}
