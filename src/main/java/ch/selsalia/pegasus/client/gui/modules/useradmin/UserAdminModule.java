/*
 * Shows users and user roles in a searchable, sortable, paged table and builds the row editor used
 * to edit them. createFilterChain adds a name search field, a user/role combo, a user type combo
 * and a reset button. Each filter change calls getModuleSearchParameters, which updates only the
 * criterion for that filter and then builds a PegasusUserSearchConfiguration from all stored
 * criteria, so earlier choices carry over until a reset clears them. The row editor factory
 * assembles a smaller set of detail panels for a new row than for an existing one.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.BasicDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.ContactDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.ModuleRightsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.RestaurantDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.StoreRightsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.UserRolesDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.UserSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PegasusUserSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class UserAdminModule extends ScreenTableView<UserLight, PegasusUserSearchConfiguration.USER_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    /**
     * Each value sets exactly one user-type flag on the search configuration.
     */
    private static enum USER_TYPE {
        Desktop, Mobile, Knife, Driver
    }

    private static final long serialVersionUID = 1L;

    /**
     * Filter names are compared by reference in getModuleSearchParameters, so the filter chain
     * must pass back these same String instances.
     */
    private static final String FILTER_NAME = "name";

    /**
     * Name search text; null after a reset.
     */
    private String searchCriteria1 = null;

    private static final String FILTER_ROLE = "role";

    /**
     * null selects users and roles, false users only, true roles only.
     */
    private Boolean searchCriteria3 = null;

    private static final String FILTER_USER_TYPE = "userType";

    /**
     * null means no user-type restriction.
     */
    private USER_TYPE searchCriteriaUserType = null;

    private static final String USER_TYPE_ALL = "all";

    private static final String USER_TYPE_DESKTOP = "desktop";

    private static final String USER_TYPE_MOBILE = "mobile";

    private static final String USER_TYPE_KNIFE = "knife";

    private static final String USER_TYPE_DRIVER = "driver";

    /**
     * The combobox for selecting all, user or userroles
     */
    private ComboBox role;

    private ComboBox userType;

    /**
     * Creates a new {@link UserAdminModule}
     */
    public UserAdminModule() {
        super(UserLight.class);
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Calls kill on both combos without a null check, so createFilterChain must have run
        // before kill.
        this.role.kill();
        this.role = null;
        this.userType.kill();
        this.userType = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return UserManagementAccess.MODULE_USER_MANAGEMENT;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default configuration sorts on the NAME column.
        c.addProperty("sortedColumn", PegasusUserSearchConfiguration.USER_COLUMN.NAME + "<>true");

        return c;
    }

    @Override
    protected void createFilterChain(final long loadingId) {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        // The reset button is made 120 wide only when the company's solar type flag is TRUE.
        if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
            this.filterChain.setResetButtonWidth(120);
        }
        this.role = new ComboBox();
        this.role.addItem(Words.User);
        this.role.addItem(Words.UserRole);
        this.role.addItem(Words.All);

        this.userType = new ComboBox();
        this.userType.addItem(USER_TYPE_DESKTOP);
        this.userType.addItem(USER_TYPE_MOBILE);
        this.userType.addItem(USER_TYPE_KNIFE);
        this.userType.addItem(USER_TYPE_DRIVER);
        this.userType.addItem(USER_TYPE_ALL);

        this.filterChain.addSearchField(FILTER_NAME, Words.UsernameName, "");
        // The default selections Words.All and USER_TYPE_ALL match the branches below that clear
        // the role and type criteria.
        this.filterChain.addSelectionComboBox(this.role, 110, FILTER_ROLE, Words.UserRole, Words.All);
        this.filterChain.addSelectionComboBox(this.userType, 120, FILTER_USER_TYPE, Words.UserType,
                USER_TYPE_ALL);
        this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<UserLight, PegasusUserSearchConfiguration.USER_COLUMN> getModuleSearchParameters(
            final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig,
            final Component source) {
        // A reset clears all three criteria before the configuration is built.
        if (isReset) {
            this.searchCriteria1 = null;
            this.searchCriteria3 = null;
            this.searchCriteriaUserType = null;
        } else {
            // Only the criterion for the filter named in this call changes. Example: entering
            // "smith" and then choosing User yields a configuration with name "smith" and role
            // false.
            if (name == FILTER_NAME) {
                this.searchCriteria1 = (String) value;
            } else if (name == FILTER_ROLE) {
                // Role values are compared by reference with the Words constants; an unmatched
                // value leaves the role criterion unchanged.
                if (value == Words.All) {
                    this.searchCriteria3 = null;
                }
                if (value == Words.User) {
                    this.searchCriteria3 = false;
                }
                if (value == Words.UserRole) {
                    this.searchCriteria3 = true;
                }
            } else if (name == FILTER_USER_TYPE) {
                // User type values are compared with equals; an unknown value leaves the previous
                // type in place.
                if (USER_TYPE_ALL.equals(value)) {
                    this.searchCriteriaUserType = null;
                } else if (USER_TYPE_DESKTOP.equals(value)) {
                    this.searchCriteriaUserType = USER_TYPE.Desktop;
                } else if (USER_TYPE_MOBILE.equals(value)) {
                    this.searchCriteriaUserType = USER_TYPE.Mobile;
                } else if (USER_TYPE_KNIFE.equals(value)) {
                    this.searchCriteriaUserType = USER_TYPE.Knife;
                } else if (USER_TYPE_DRIVER.equals(value)) {
                    this.searchCriteriaUserType = USER_TYPE.Driver;
                }
            }
        }
        PegasusUserSearchConfiguration c = new PegasusUserSearchConfiguration();
        c.setName(this.searchCriteria1);
        c.setNumResults(this.numberOfShownResults);
        c.setRole(this.searchCriteria3);
        // System users are excluded from every search built here.
        c.setSystemUser(false);
        // At most one type flag is set; with no type chosen, none of the four is set.
        if (this.searchCriteriaUserType != null) {
            switch (this.searchCriteriaUserType) {
                case Desktop:
                    c.setNormalUser(true);
                    break;
                case Mobile:
                    c.setMobileUser(true);
                    break;
                case Knife:
                    c.setKnifeUser(true);
                    break;
                case Driver:
                    c.setDriverUser(true);
                    break;
            }
        }
        if (this.currentColumnAttribute != null) {
            // The sort column is looked up by enum constant name, so the current column's name
            // must exist in USER_COLUMN.
            c.setSortColumn(PegasusUserSearchConfiguration.USER_COLUMN.valueOf(this.currentColumnAttribute.name()));
        }
        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination page is 1-based and the configuration page 0-based, so page 3 becomes 2.
        // Any other source, such as a filter change, starts again at the first page.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps a current page of 0, which would give -1, back to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> value) {
        super.remoteObjectLoaded(value);
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<UserLight> model) {
        // Copying a user and resetting a login lockout are refused for rows that are user roles;
        // every other screen is allowed.
        if (screen.getInvokingName().equals(UserManagementAccess.ACTION_COPY_USER.getIdentifier())) {
            UserLight user = (UserLight) model.getNode().getValue(UserLight.class);
            if (Boolean.TRUE.equals(user.getIsUserRole())) {
                return false;
            }
        }
        if (screen.getInvokingName().equals(UserManagementAccess.ACTION_RESET_LOGIN_LOCKOUT.getIdentifier())) {
            UserLight user = (UserLight) model.getNode().getValue(UserLight.class);
            if (Boolean.TRUE.equals(user.getIsUserRole())) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchAlgorithm<UserLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(UserSearchAlgorithm.class);
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<UserLight> getRowEditorFactory() {
        // Each call builds a fresh editor and provider for one row model; the provider is created
        // with the row's add flag.
        return model -> {
            MessageProvidedRowEditor<UserLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
            rowEditor.setEnableFromOutside(true);
            RDProvider provider = UserAdminModule.this.createProvider(model.isAddRow());
            RestaurantDeliverySettingsComplete restaurantSettings = NodeToolkit
                    .getAffixClass(RestaurantDeliverySettingsComplete.class).getValue();

            // A new row gets basic and contact panels side by side with the roles panel below, and
            // no module rights panel is passed to the basic panel.
            if (model.isAddRow()) {

                ContactDetailsPanel d2 = new ContactDetailsPanel(rowEditor, provider);
                BasicDetailsPanel d1 = new BasicDetailsPanel(rowEditor, provider, null, d2);

                CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
                c1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0F));
                c1.add(d2, new TableLayoutConstraint(1, 0, 0.5, 1.0F));

                UserRolesDetailsPanel e1 = new UserRolesDetailsPanel(rowEditor, provider);

                CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
                c2.add(e1, new TableLayoutConstraint(0, 0, 0.5, 1.0F));
                rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0F, 1.0F));
                rowEditor.add(c2, new TableLayoutConstraint(0, 1, 1.0F, 1.0F));
                rowEditor.addToFocusQueue(d1);
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(e1);
            } else {
                // An existing row also gets the store rights panel, an optional restaurant panel
                // and the module rights panel, which is linked to the store rights panel and
                // passed to the basic panel.
                ContactDetailsPanel d2 = new ContactDetailsPanel(rowEditor, provider);

                StoreRightsDetailsPanel rightsDetailsPanel = new StoreRightsDetailsPanel(rowEditor, provider);
                ModuleRightsDetailsPanel d3 = new ModuleRightsDetailsPanel(rowEditor, rightsDetailsPanel, provider);

                BasicDetailsPanel d1 = new BasicDetailsPanel(rowEditor, provider, d3, d2);

                CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
                c1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0F));
                c1.add(d2, new TableLayoutConstraint(1, 0, 0.5, 1.0F));

                UserRolesDetailsPanel e1 = new UserRolesDetailsPanel(rowEditor, provider);

                CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
                c2.add(e1, new TableLayoutConstraint(0, 0, 0.5, 1.0F));

                rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0F, 1.0F));
                rowEditor.add(c2, new TableLayoutConstraint(0, 1, 1.0F, 1.0F));
                rowEditor.add(rightsDetailsPanel, new TableLayoutConstraint(0, 2, 1.0F, 1.0F));
                // The module rights panel goes to row 3, or to row 4 when restaurant delivery is
                // enabled and the restaurant panel takes row 3.
                int row = 3;
                if (restaurantSettings != null && Boolean.TRUE.equals(restaurantSettings.getUseRestaurantDelivery())) {
                    RestaurantDetailsPanel restaurantDetailsPanel = new RestaurantDetailsPanel(rowEditor,
                            provider);
                    rowEditor.add(restaurantDetailsPanel,
                            new TableLayoutConstraint(0, row, 1.0F, 1.0F));
                    row++;
                }
                rowEditor.add(d3, new TableLayoutConstraint(0, row, 1.0F, 1.0F));
                // Focus moves basic, contact, store rights, module rights and finally roles, not
                // in the order the panels are laid out.
                rowEditor.addToFocusQueue(d1);
                rowEditor.addToFocusQueue(d2);
                rowEditor.addToFocusQueue(rightsDetailsPanel);
                rowEditor.addToFocusQueue(d3);
                rowEditor.addToFocusQueue(e1);
            }
            // allInstalled is called only after every panel has been added and queued.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(UserAdminModule.this.getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new UserAdminModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<>();
        // The single Name column shows userName and sorts on USER_COLUMN.NAME.
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                PegasusUserSearchConfiguration.USER_COLUMN.NAME, UserLight_.userName, 120, Integer.MAX_VALUE, 120));
        return columns;
    }

}
