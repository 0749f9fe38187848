/*
 * Lets the user search for a trade goods record and builds an editable copy of it to use as a
 * template. getJob returns a ThreadSafeExecutable whose loadData fetches the complete record
 * through TradeGoodsServiceManager and copies it with CopyTemplateToolkit. The copy's sell date is
 * then reset to today, its sell name to empty and its state to DRAFT, and the copy is returned
 * wrapped in a ViewNode, with this panel reported as the invoker.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.AbstractTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.tradegoods.TradeGoodsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.utils.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class TemplateDetailsPanel extends AbstractTemplateDetailsPanel<TradeGoodsLight> {
	
	private static final long serialVersionUID = 1L;
	
	public TemplateDetailsPanel(RowEditor editor, RDProvider provider) {
		super(editor, provider);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public SearchTextField2 getSearchField() {
		return SearchTextField2Factory.getTradeGoodsSearchField(true, new DTOProxyNode());
	}

	@Override
	public String getSearchFieldTitle() {
		return Words.TradeGoods;
	}
	
	@Override
	public String getLoadingText() {
		return Words.Copy;
	}
	
	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The record picked in the search field supplies the source.
				TradeGoodsLight good = getSelectedData();
				TradeGoodsServiceManager service = ServiceManagerRegistry.getService(TradeGoodsServiceManager.class);
				TradeGoodsComplete gc = service.getComplete(good).getValue();
				// Copies the complete record so that the changes below touch only the copy.
				gc = CopyTemplateToolkit.copyTradeGoods(gc);
				// do changes
				gc.setSellDate(new Date(System.currentTimeMillis()));
				// An empty name forces the user to enter a new one, since the specification panel
				// rejects an empty writable name.
				gc.setSellName("");
				// DRAFT keeps the copy editable, since accepted records lock their data fields.
				gc.setState(ModificationStateE.DRAFT);
				ViewNode<TradeGoodsLight> ret = new ViewNode<>("Return");
				ret.setValue(gc, 0);
				return ret;
			}

			@Override
			public RemoteLoader getInvoker() {
				return TemplateDetailsPanel.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		return run;
	}
}
