/*
 * Customer management screen built on ScreenTableView: one search field filters the customer
 * table, and each row opens an editor made of detail panels. getModuleSearchParameters turns the
 * typed text, the sort column and direction, and the pagination into a
 * CustomerSearchConfiguration, which the CustomerSearchAlgorithm runs. The company's solar type
 * flag, read from the SystemSettingsComplete affix node, changes three things: the reset button
 * width, which detail panels the row editor gets, and whether the Country column appears. The last
 * search text in searchCriteria1 is the only state kept between searches.
 */
package ch.selsalia.pegasus.client.gui.modules.customer;

import ch.selsalia.pegasus.client.converter.ContactLocationConverter;
import ch.selsalia.pegasus.client.converter.FileReferenceConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.customer.details.AllergenInfoSheetDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.customer.details.ContactDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.customer.details.ContactsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.customer.details.DeliveryDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.customer.details.InvoiceDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.customer.details.ManHourCostDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.customer.details.PaymentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.customer.details.SpecDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CustomerSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration.CUSTOMER_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * In this Module the Customers can be managed
 *
 */
public class CustomerModule extends ScreenTableView<CustomerLight, CUSTOMER_COLUMN> implements Module {
   private static final long serialVersionUID = 1L;
   private static Logger log = LoggerFactory.getLogger(CustomerModule.class);
   /**
    * getModuleSearchParameters matches this name with ==, so a match depends on the name passed in
    * being this same String instance, not just an equal string.
    */
   private static final String FILTER_NAME = "number_filter"; //$NON-NLS-1$
   /**
    * Holds the last text entered in the search field, so that a sort or page change repeats the
    * same search; it is null after a reset or before any input.
    */
   private String searchCriteria1 = null;

   public CustomerModule() {
      super(CustomerLight.class);
      this.isSynchronSearch = false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public AccessDefinitionComplete getInvoker() {
      return CustomerAccess.MODULE_CUSTOMER;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public FilterChainConfiguration getDefaultConfiguration() {
      FilterChainConfiguration c = new FilterChainConfiguration();
      // The default sort is stored as the NUMBER constant joined with "<>" and true in one string,
      // for example NUMBER<>true.
      c.addProperty("sortedColumn",
            CUSTOMER_COLUMN.NUMBER + "<>" + true);
      return c;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void createFilterChain(long id) {
      SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
            .getValue();
      // Boolean.TRUE.equals treats a null flag as false, so only an explicit true gives the wider
      // 120 reset button.
      if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
         filterChain.setResetButtonWidth(120);
      }
      filterChain.addSearchField(FILTER_NAME, Words.NumberOrName, new String());
      filterChain.addResetButton();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public ASearchConfiguration<CustomerLight, CUSTOMER_COLUMN> getModuleSearchParameters(final Object name,
         final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
      // Calls with any other name leave the criterion unchanged, so paging or sorting keeps the
      // last typed text.
      if (isReset) {
         searchCriteria1 = null;
      } else if (name == FILTER_NAME) {
         searchCriteria1 = (String)value;
      }
      CustomerSearchConfiguration c = new CustomerSearchConfiguration();
      c.setNumResults(this.numberOfShownResults);

      // a numeric criteria searches by number, anything else by name and code
      try {
         // A text that parses as an int searches by number only: "42" sets number 42 and clears
         // name and code. Any other text, such as "A42", a value beyond the int range, or a null
         // criterion (Integer.valueOf(null) throws NumberFormatException), searches name and code
         // with the same text.
         Integer number = Integer.valueOf(searchCriteria1);
         c.setNumber(number);
         c.setName(null);
         c.setCode(null);
      } catch (NumberFormatException e) {
         c.setName(searchCriteria1);
         c.setCode(searchCriteria1);
         c.setNumber(null);
      }

      // When no column has been chosen, the sort column is left at the configuration's own
      // default.
      if (this.currentColumnAttribute != null) {
         c.setSortColumn(this.currentColumnAttribute);
      }
      if (this.isAsc) {
         c.setSortDirection(SortDirection.ASCENDING);
      } else {
         c.setSortDirection(SortDirection.DESCENDING);
      }
      // Pagination counts pages from 1 and the configuration from 0, so page 3 becomes 2. A search
      // started by any other component goes back to the first page.
      if (source == this.pagination) {
         c.setPageNumber(this.pagination.getCurrentPage() - 1);
      } else {
         c.setPageNumber(0);
      }
      // Clamps the page to 0: a current page of 0 would otherwise give -1.
      if (c.getPageNumber() < 0) {
         c.setPageNumber(0);
      }
      return c;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void remoteObjectLoaded(Node<?> node) {
      super.remoteObjectLoaded(node);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public SearchAlgorithm<CustomerLight> getSearchAlgorithm() {
      return SearchAlgorithmRegistry.getSearchAlgorithm(CustomerSearchAlgorithm.class);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void redo() {
      // not yet defined
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void undo() {
      // not yet defined
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<CustomerLight> model) {
      // Every smart screen is allowed, whatever the screen or row.
      return true;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected Table.SmartIconConfiguration getPossibleSmartIcons() {
      return Table.SmartIconConfiguration.ONE;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected RowEditorFactory<CustomerLight> getRowEditorFactory() {
      // Builds a new editor for each opened row; the RDProvider depends on whether the row is the
      // add row, and all panels share it.
      return model -> {
         RowEditor<CustomerLight> rowEditor = new MessageProvidedRowEditor<>(model, new String());

         RDProvider p = createProvider(model.isAddRow());
         SystemSettingsComplete settingsComplete = NodeToolkit
               .getAffixClass(SystemSettingsComplete.class).getValue();
         SpecDetailsPanel d1 = new SpecDetailsPanel(rowEditor, p);
         PaymentDetailsPanel d2 = new PaymentDetailsPanel(rowEditor, p);
         DeliveryDetailsPanel d21 = new DeliveryDetailsPanel(rowEditor, p);
         ContactsDetailsPanel d3 = new ContactsDetailsPanel(rowEditor, p);
         ContactDetailsPanel d4 = new ContactDetailsPanel(rowEditor, p);
         // The focus order is spec, payment and delivery first, then invoice, man-hour cost and
         // allergen for non-solar companies, and finally the contact panel followed by the
         // contacts panel.
         rowEditor.addToFocusQueue(d1);
         rowEditor.addToFocusQueue(d2);
         rowEditor.addToFocusQueue(d21);
         if (!Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType())) {
            InvoiceDetailsPanel d5 = new InvoiceDetailsPanel<>(rowEditor, p);
            ManHourCostDetailsPanel d6 = null;
            AllergenInfoSheetDetailsPanel d7 = null;
            try {
               SystemSettingsServiceManager sys = ServiceManagerRegistry
                     .getService(SystemSettingsServiceManager.class);
               sys.getSettingsCached();
            } catch (ClientServerCallException e) {

            }
            d7 = new AllergenInfoSheetDetailsPanel(rowEditor, p);
            d6 = new ManHourCostDetailsPanel(rowEditor, p);
            // The contact panel d4 is set as the details view of the contacts table in d3 and
            // listens to its selection, so choosing a contact in the list drives the
            // single-contact panel; both branches do this.
            d3.getTable().setDetailsFocusView(d4);
            d3.getTable().getModel().addTableSelectionListener(d4);
            // Spec, payment and delivery share one paragraph at column indexes 0, 1 and 2 of row
            // 0; the invoice and man-hour paragraph and the contacts paragraph are built the same
            // way.
            CombinedDetailsParagraph ccdp = new CombinedDetailsParagraph();
            ccdp.add(d1, new TableLayoutConstraint(0, 0, 0.0d, 1.0d));
            ccdp.add(d2, new TableLayoutConstraint(1, 0, 0.5d, 1.0d));
            ccdp.add(d21, new TableLayoutConstraint(2, 0, 0.5d, 1.0d));
            CombinedDetailsParagraph ccdp2 = new CombinedDetailsParagraph();
            ccdp2.add(d5, new TableLayoutConstraint(0, 0, 0.5d, 1.0d));
            ccdp2.add(d6, new TableLayoutConstraint(1, 0, 0.5d, 1.0d));
            CombinedDetailsParagraph ccdp3 = new CombinedDetailsParagraph();
            ccdp3.add(d3, new TableLayoutConstraint(0, 0, 0.0d, 1.0d));
            ccdp3.add(d4, new TableLayoutConstraint(1, 0, 1.0d, 1.0d));
            // row++ numbers the editor rows 0 to 3 in order of the add calls, so adding or
            // removing a line renumbers the rows below it automatically.
            int row = 0;
            rowEditor.add(ccdp, new TableLayoutConstraint(0, row++, 1.0d, 1.0d));
            rowEditor.add(ccdp2, new TableLayoutConstraint(0, row++, 1.0d, 1.0d));
            rowEditor.add(d7, new TableLayoutConstraint(0, row++, 1.0d, 1.0d));
            rowEditor.add(ccdp3, new TableLayoutConstraint(0, row++, 1.0d, 1.0d));
            rowEditor.addToFocusQueue(d5);
            rowEditor.addToFocusQueue(d6);
            rowEditor.addToFocusQueue(d7);
         } else {
            d3.getTable().setDetailsFocusView(d4);
            d3.getTable().getModel().addTableSelectionListener(d4);
            CombinedDetailsParagraph ccdp = new CombinedDetailsParagraph();
            ccdp.add(d1, new TableLayoutConstraint(0, 0, 0.0d, 1.0d));
            ccdp.add(d2, new TableLayoutConstraint(1, 0, 0.5d, 1.0d));
            ccdp.add(d21, new TableLayoutConstraint(2, 0, 0.5d, 1.0d));
            CombinedDetailsParagraph ccdp3 = new CombinedDetailsParagraph();
            ccdp3.add(d3, new TableLayoutConstraint(0, 0, 0.0d, 1.0d));
            ccdp3.add(d4, new TableLayoutConstraint(1, 0, 1.0d, 1.0d));
            int row = 0;
            rowEditor.add(ccdp, new TableLayoutConstraint(0, row++, 1.0d, 1.0d));
            rowEditor.add(ccdp3, new TableLayoutConstraint(0, row++, 1.0d, 1.0d));
         }
         // In both branches, d4 is queued before d3, after all other panels.
         rowEditor.addToFocusQueue(d4);
         rowEditor.addToFocusQueue(d3);
         // allInstalled is called only after every panel has been added and queued, and the editor
         // is then bound to this module's table.
         rowEditor.allInstalled();
         rowEditor.setVisibleContainer(getTable());
         return rowEditor;
      };
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected IDataHandler getModuleDataHandler() {
      // The handler gets this module's loadingId together with the module itself.
      return new CustomerModuleDataHandler(loadingId, this);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected List<TableColumnInfo> getTableColumnInfo() {
      // Column order is number, image indicator, name, code and, for non-solar companies only,
      // country. The image column is given null in place of a CUSTOMER_COLUMN, and only Name and
      // Country pass Integer.MAX_VALUE among their widths.
      List<TableColumnInfo> infos = new ArrayList<>();

      SystemSettingsComplete settingsComplete = NodeToolkit
            .getAffixClass(SystemSettingsComplete.class).getValue();

      infos.add(
            new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, CUSTOMER_COLUMN.NUMBER,
                  CustomerLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
                  TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
      infos.add(new TableColumnInfo(Words.EmptyString, "", FileReferenceConverter.class, null,
            CustomerLight_.image, TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth,
            TableColumnInfo.imageIndicatorWidth));
      infos.add(new TableColumnInfo(Words.Name, "", StringConverter.class, CUSTOMER_COLUMN.NAME,
            CustomerLight_.name, 100, Integer.MAX_VALUE, 100));
      infos.add(new TableColumnInfo(Words.Code, "", StringConverter.class, CUSTOMER_COLUMN.CODE,
            CustomerLight_.code, TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth,
            TableColumnInfo.customerCodeWidth));
      // Uses the same solar flag test as the filter chain and the row editor, so a null flag
      // counts as non-solar and the Country column is shown.
      if (!Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType())) {
         infos.add(new TableColumnInfo(Words.Country, "", ContactLocationConverter.class,
               CUSTOMER_COLUMN.COUNTRY, CustomerLight_.headQuarters, 100, Integer.MAX_VALUE, 100));
      }
      return infos;
   }

}
