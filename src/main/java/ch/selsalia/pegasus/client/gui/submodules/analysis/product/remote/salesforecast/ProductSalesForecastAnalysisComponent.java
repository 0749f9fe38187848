/*
 * Builds the options and the request for the product sales forecast: a forecast period editor and
 * a table of product and factor rows. Before the popup shows, a loader walks every product matched
 * by the tool's filtered configuration and adds one row per product, with factor 1.0, to
 * productListNode. That node is created in addOptionItems and attached to the table, so the
 * options must exist before the loader runs. On request, the period and every row's product and
 * factor are copied into a ProductSalesForecastAnalysisReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.salesforecast;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.TableAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductSalesForecastAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.Iterator;

public class ProductSalesForecastAnalysisComponent extends AsynchronusAnalysisPopupInsert<ProductComplete> {

	private static final long serialVersionUID = 1L;

	private TitledPeriodEditor foreCastPeriod;
	private ProductForecastFactorTable productTable;
	/**
	 * Shared between addOptionItems, which creates it and hands it to the table, and the preload
	 * task, which fills it. It stays null until addOptionItems has run.
	 */
	ListNode productListNode;
	
	public ProductSalesForecastAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> subProv) {
		super(subProv);
		
		getLoadBeforeShowing().add(() -> {
			try {
				SearchResultIterator<ProductComplete> sri = new SearchResultIterator<>(subProv.getFilteredConfig());
				
				while (sri.hasNext()) {
					// Each product becomes a row node with the same "product" and "factor" child
					// names the table row reads. Preloaded rows get a factor of 1.0, while rows
					// added with the table's add button start at 0.0.
					ProductComplete next = sri.next();
					Node node = new Node();
					ProxyNode<ProductComplete> pNode = new DTOProxyNode<ProductComplete>();
					pNode.setName("product");
					
					pNode.setValue(next, 0);
					Node<Double> fNode = new Node<Double>();
					fNode.setName("factor");
					fNode.setValue(1D, 0);
					
					node.addChild(pNode, 0);
					node.addChild(fNode, 0);
					productListNode.addChild(node, 0);
					
				}
			} catch (ServiceException e) {
				// A search failure is only printed, so the table keeps whatever rows were added
				// before it.
				e.printStackTrace();
			}
		});
		
	}

	@Override
	public void addOptionItems() {
			// The period starts and ends at the current moment until the user edits it.
			PeriodComplete period = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())); 
			Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(period, false, false);
			
			foreCastPeriod = new TitledPeriodEditor(periodNode, true, null, Words.ForecastPeriod);
			
			productTable = new ProductForecastFactorTable();
			productListNode = new ListNode();
			productTable.setNode(productListNode);
			addOptionsItem(new PeriodEditorAnalysisItem(foreCastPeriod, "foreCastPeriod"));
			addOptionsItem(new TableAnalysisItem(productTable, "products"));
	}

	
	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		ProductSalesForecastAnalysisReportConfiguration conf = new ProductSalesForecastAnalysisReportConfiguration();
		conf.setForecastPeriod(foreCastPeriod.getPeriod());
		Iterator<Node<?>> it = productTable.getModel().getNode().getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<?> next  = it.next();
			// Rows map product to factor; if two rows hold equal products, the later row's factor
			// replaces the earlier one in the map.
			ProductComplete product = (ProductComplete) next.<ProductComplete>getChildNamed("product").getValue();
			Double factor = (Double) next.<Double>getChildNamed("factor").getValue();
			conf.getFactorMap().put(product, factor);
		}
		return conf;
	}

}
