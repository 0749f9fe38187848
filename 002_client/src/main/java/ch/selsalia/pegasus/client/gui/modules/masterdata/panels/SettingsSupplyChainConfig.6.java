package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SequenceIdentifierE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;

/**
 * Settings panel for the supply chain configuration.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements
		ButtonListener, InnerPopUpListener2 {
	private Node<SystemSettingsComplete> node;

	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// warm up the caches needed by the panel, reporting progress step by step
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 1, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllCached(CurrencyComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 2, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllSuperArticleCategoriesCached();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 3, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllSuperRecipeCategoriesCached();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 4, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllSuperProductCategoriesCached();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 5, 12));
				UnitToolkit.loadUnits();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 6, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllCached(OrderDeliveryWindowComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 7, 12));
				StaticEnumServiceManager.getAllFlightTypes();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 8, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllCached(DeliveryTermComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 9, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllCached(InternalCostCenterComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 10, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllCached(PasswordSecurityLevelComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 11, 12));
				((MasterDataServiceManager) ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllCached(TaxRateComplete.class);
				// Step 12 of 12 covers both the invoice sequence and the final settings load;
				// adding or removing a step means updating every total passed to getPhrase, or the
				// progress text will show wrong counts.
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 12, 12));
				Node<CustomSequenceComplete> sqNode;
				CustomSequenceComplete invoiceSequence = ((SystemSettingsServiceManager) ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)).getCurrentCustomSequence(
						SequenceIdentifierE.INVOICE).getValue();
				// The invoice sequence is wrapped in a node and registered through addAffix under
				// the name "invoiceSequence"; it is not part of the returned node, so anything
				// reading it must look it up by that name.
				sqNode = INodeCreator.getDefaultImpl().getNode4DTO(invoiceSequence, false,
						false);
				sqNode.setName("invoiceSequence");
				NodeToolkit.addAffix(sqNode);

				// The settings are fetched uncached as the last step, after all lookup caches are
				// warm, so the returned node reflects the current server state and any widget
				// built from it finds its reference data already loaded.
				return ((SystemSettingsServiceManager) ServiceManagerRegistry.getService(SystemSettingsServiceManager.class))
					.getSettingsUnCached();
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsSupplyChainConfig.this;
			}

			@Override
			public long getID() {
				// Every run of this loader reports the same id of 0.
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Only a result that arrives while the panel is still in LOAD state is bound; a result
		// that lands after the state has moved on is ignored, so it cannot overwrite data the user
		// may already be editing.
		if (currentState == LoadingState.LOAD) {
			setNode(node);
		}
	}

}
