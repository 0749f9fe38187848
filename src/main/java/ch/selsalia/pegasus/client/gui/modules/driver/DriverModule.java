/*
 * Provides the driver overview screen: a one-column table of users limited to drivers, with a name
 * search field and a reset button. Filter events reach getModuleSearchParameters, which keeps the
 * last name text in a field. It builds a PegasusUserSearchConfiguration from that text plus the
 * inherited page size, sort and pagination state, and UserSearchAlgorithm runs the search. Opening
 * a row goes through the row editor factory, while DriverModuleDataHandler does loading and
 * saving.
 */
package ch.selsalia.pegasus.client.gui.modules.driver;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.driver.details.BasicDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.driver.details.ContactDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.UserSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DriverAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PegasusUserSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class DriverModule extends ScreenTableView<UserLight, PegasusUserSearchConfiguration.USER_COLUMN>
		implements ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	private static final String FILTER_NAME = "name";

	/**
	 * Last name filter text. It survives later calls triggered by sorting or paging, so those
	 * searches keep the filter; only a reset sets it back to null.
	 */
	private String searchCriteria1 = null;

	public DriverModule() {
		super(UserLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// A module already marked killed returns here without calling super.kill again.
		if (this.isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return DriverAccess.MODULE_DRIVER;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default sort targets the name column; the property value joins the column constant
		// and true with a <> separator.
		c.addProperty("sortedColumn", PegasusUserSearchConfiguration.USER_COLUMN.NAME + "<>" + "true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		this.filterChain.addSearchField(FILTER_NAME, Words.Driver, "");
		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<UserLight, PegasusUserSearchConfiguration.USER_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset wins over any name and value passed with it, and other filter names leave the
		// stored text unchanged.
		if (isReset) {
			this.searchCriteria1 = null;
		} else if (name == FILTER_NAME) {
			this.searchCriteria1 = (String) value;
		}

		PegasusUserSearchConfiguration c = new PegasusUserSearchConfiguration();
		c.setName(this.searchCriteria1 != null ? this.searchCriteria1 : null);

		c.setNumResults(this.numberOfShownResults);
		// Restricts results to driver users, excluding roles and system users.
		c.setRole(false);
		c.setSystemUser(false);
		c.setDriverUser(true);
		if (this.currentColumnAttribute != null) {
			// Maps the current column attribute to USER_COLUMN by constant name; valueOf throws
			// IllegalArgumentException for a name with no matching constant.
			c.setSortColumn(PegasusUserSearchConfiguration.USER_COLUMN.valueOf(this.currentColumnAttribute.name()));
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Only a paging event keeps the page. The pagination counts from 1 and the configuration
		// from 0, so page 3 becomes 2; filter or sort changes restart at page 0.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Guards against a pagination page of 0, since 0 - 1 = -1 is raised to 0 here.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<UserLight> model) {
		return true;
	}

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
		return model -> {
			MessageProvidedRowEditor<UserLight> rowEditor = new MessageProvidedRowEditor<UserLight>(model, "");
			rowEditor.setEnableFromOutside(true);

			// One provider per editor, chosen by whether the row is the add row, is shared by both
			// panels.
			RDProvider p = createProvider(model.isAddRow());

			ContactDetailsPanel d2 = new ContactDetailsPanel(rowEditor, p);

			// The contact panel is built first because the basic panel takes it as a constructor
			// argument.
			BasicDetailsPanel d1 = new BasicDetailsPanel(rowEditor, p, d2);

			CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
			// Two grid columns of half width each, with basic details on the left and contact
			// details on the right, both at full height.
			c1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0));
			c1.add(d2, new TableLayoutConstraint(1, 0, 0.5, 1.0));
			rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 1.0));

			// Focus moves from basic to contact details in this order.
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d2);

			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new DriverModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<>();
		// The single name column is bound to UserLight_.userName and sorted through
		// USER_COLUMN.NAME, with width values 120, Integer.MAX_VALUE and 120.
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				PegasusUserSearchConfiguration.USER_COLUMN.NAME, UserLight_.userName, 120, Integer.MAX_VALUE, 120));

		return columns;
	}

}
