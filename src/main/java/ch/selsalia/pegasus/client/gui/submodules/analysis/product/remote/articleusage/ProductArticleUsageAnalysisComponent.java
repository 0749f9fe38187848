/*
 * Collects the options for the article usage report and asks the server to build it.
 * addOptionItems creates a customer-data checkbox and a due-date chooser seeded with the current
 * time, registered under the keys "customerData" and "dueDate". createReport reads both widgets
 * back, loads the product references for the analysed items and sends them to
 * ProductReportServiceManager.createArticleUsageReport, returning the produced file.
 * addOptionItems must run before createReport, because createReport dereferences both fields.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.articleusage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class ProductArticleUsageAnalysisComponent extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in addOptionItems; its checked state becomes the include-customer-data flag of the
	 * report request.
	 */
	private TitledItem<CheckBox> includeCustomerData;
	private TitledItem<DateChooser> validityDate;

	public ProductArticleUsageAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData,
				TitledItem.TitledItemOrientation.EAST);
		addOptionsItem(new CheckBoxAnalysisItem(includeCustomerData, "customerData"));
		validityDate = new TitledItem<DateChooser>(new DateChooser(
				INodeCreator.getDefaultImpl().getNode4DTO(new Timestamp(System.currentTimeMillis()), false, false)),
				Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
	}

	@Override
	public ProductReference createReference(ProductComplete item) {
		// Only the product id is carried into the reference that goes to the server.
		return new ProductReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<ProductReference> references = this.loadItemReferences();
		// validity stays null when the date node holds neither a Timestamp nor a java.sql.Date,
		// for example when it is empty, and a TimestampWrapper around null is then sent.
		Timestamp validity = null;
		// The chooser's node may hold either type; a java.sql.Date is turned into a Timestamp of
		// the same instant via getTime, so a date at 1000 ms becomes a Timestamp at 1000 ms.
		if (validityDate.getElement().getNode().getValue() instanceof Timestamp) {
			validity = (Timestamp) validityDate.getElement().getNode().getValue();
		} else if (validityDate.getElement().getNode().getValue() instanceof java.sql.Date) {
			validity = new Timestamp(((java.sql.Date) validityDate.getElement().getNode().getValue()).getTime());
		}
		return ServiceManagerRegistry.getService(ProductReportServiceManager.class)
				.createArticleUsageReport(new ListWrapper<>(references), includeCustomerData.getElement().isChecked(),
						new TimestampWrapper(validity))
				.getValue();
	}

}
