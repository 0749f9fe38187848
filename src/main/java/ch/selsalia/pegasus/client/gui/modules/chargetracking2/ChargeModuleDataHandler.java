/*
 * Loads, refreshes and saves article charges for the charge tracking screen. Table rows hold
 * ArticleChargeLight values, and ArticleChargeComplete is the committed type. Every loading method
 * wraps its remote calls in an anonymous ThreadSafeExecutable and hands it to
 * ThreadSafeLoader.run. Each loadData fetches from a service obtained through
 * ServiceManagerRegistry. The master data load only fills service caches and discards the results,
 * while the reload and update paths replace a node's value with a freshly fetched or saved
 * ArticleChargeComplete and then refresh the node.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table rows are typed as ArticleChargeLight, while ArticleChargeComplete is the full type fetched
 * for editing and committed, as getCommittingClass and updateData show.
 */
public class ChargeModuleDataHandler extends DefaultDataHandler<ArticleChargeLight, ArticleChargeComplete> {

	private static final Logger log = LoggerFactory.getLogger( ChargeModuleDataHandler.class );

	public ChargeModuleDataHandler( long id, ScreenTableView tableScreen ) {
		super( id, tableScreen );
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	/**
	 * loads all needed masterdata sequentially into the caches.
	 */

	@Override
	public void loadMasterData( final long id, final RemoteLoader progressListener, final ProgressListener listener ) {
		// Unlike the reload and update executables, which use the no-argument constructor, this
		// one is built with the handler itself; its ID is the id passed in rather than 0.
		ThreadSafeExecutable executable = new ThreadSafeExecutable( this ) {

			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 15 equals the number of showNextMessage calls below: one before
				// each of the 14 loads and one after the last. Progress therefore reaches its
				// maximum exactly when loading ends, so adding or removing a load means adjusting
				// this value and the message calls together.
				setCurrentLoadMaximum( 15 );
				showNextMessage( listener );
				// Return values are ignored throughout; each call is made only so the matching
				// cache is filled before the screen needs it.
				StaticEnumServiceManager.getAllDateDurations();
				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class )
						.getAllSuperArticleCategoriesCached();

				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						AllergenCharacteristicComplete.class );
				showNextMessage( listener );
				UnitToolkit.loadUnits();
				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						QuantityFactorComplete.class );
				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						PurchasePriceFactorComplete.class );
				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						ProductionDepthComplete.class );
				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						CurrencyComplete.class );
				showNextMessage( listener );
				ServiceManagerRegistry.getService( SystemSettingsServiceManager.class ).getSettingsCached();
				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						TaxZoneComplete.class );

				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						AdditiveCharacteristicComplete.class );
				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						OtherCharacteristicComplete.class );
				showNextMessage( listener );
				ServiceManagerRegistry.getService( SystemSettingsServiceManager.class )
						.getAllLocationsCached();
				showNextMessage( listener );
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached(
						CustomsDocumentTypeComplete.class );
				showNextMessage( listener );
				// An empty node is returned because the loaded data lives in the caches, not in
				// the result.
				return new Node<Object>();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Progress goes to the handler's model field rather than to the RemoteLoader
				// parameter of loadMasterData.
				return ChargeModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};

		ThreadSafeLoader.run( executable );
	}

	/**
	 * Matches the second type argument given to DefaultDataHandler.
	 */
	@Override
	public Class<ArticleChargeComplete> getCommittingClass() {
		return ArticleChargeComplete.class;
	}

	@Override
	public void doRemoteValidation( Node<ArticleChargeLight> node, RemoteLoader progressListener,
			ProgressListener listener, boolean isSave ) {
	}

	/**
	 * loads only the charge data.
	 */
	@SuppressWarnings( "unchecked" )
	@Override
	public boolean reloadDataAfterClosing( final Node<?> node, final RemoteLoader progressListener,
			final ProgressListener listener ) {
		ThreadSafeExecutable executable = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// The node is cast unchecked to an ArticleChargeLight node; its current value
				// supplies only the id used to fetch the complete charge from the store service.
				Node<ArticleChargeLight> chargeNode = ( Node<ArticleChargeLight> ) node;
				ArticleChargeComplete chargeComplete =
						ServiceManagerRegistry.getService( StoreServiceManager.class )
							.getCharge(
								new ArticleChargeReference( chargeNode.getValue().getId() ) )
							.getValue();
				// Existing values are removed before the fetched charge is set at index 0, so the
				// node holds only the fresh server copy; updateNode is then called so the node
				// refreshes from that new value.
				node.removeExistingValues();
				chargeNode.setValue( chargeComplete, 0 );
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return progressListener;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run( executable );
		// True is returned once ThreadSafeLoader.run returns, without inspecting the loaded
		// result.
		return true;
	}

	/**
	 * reloads charge and BasicArticle but not the masterdata.
	 */
	@SuppressWarnings( "unchecked" )
	@Override
	public boolean reloadDataBeforeOpening( final Node node, final RemoteLoader progressListener,
			final ProgressListener listener ) {
		ThreadSafeExecutable executable = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// The raw Node parameter is assigned to a typed local without a check, which the
				// unchecked suppression covers; the charge is then fetched by the current value's
				// id, as in reloadDataAfterClosing.
				Node<ArticleChargeLight> chargeNode = node;
				ArticleChargeComplete chargeComplete =
						ServiceManagerRegistry.getService( StoreServiceManager.class )
							.getCharge(
								new ArticleChargeReference( chargeNode.getValue().getId() ) )
							.getValue();
				chargeNode.removeExistingValues();
				chargeNode.setValue( chargeComplete, 0 );
				chargeNode.updateNode();
				// The basic article is fetched separately using the id from the freshly loaded
				// charge, and the full BasicArticleComplete is set at index 0 on the node's
				// basicArticle child.
				BasicArticleComplete artC =
						ServiceManagerRegistry.getService( SupplyServiceManager.class )
							.getBasicArticle( new BasicArticleReference( chargeComplete.getBasicArticle().getId() ) )
							.getValue();
				chargeNode.getChildNamed( ArticleChargeLight_.basicArticle ).setValue( artC, 0 );

				// Each batch gets its charge set to this same ArticleChargeComplete instance, so
				// code going from a batch to its charge reaches the object the node now holds.
				for ( ArticleChargeBatchComplete batch : chargeComplete.getBatches() ) {
					batch.setCharge( chargeComplete );
				}
				return chargeNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				return progressListener;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run( executable );
		return true;
	}

	@Override
	public void updateData( final Node<ArticleChargeLight> node, final RemoteLoader model,
			final ProgressListener listener ) {
		ThreadSafeExecutable executable = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// The node's value is read as the complete charge and sent to the supply service.
				// The charge it returns replaces the value, so the node reflects what the server
				// returned rather than what was sent.
				ArticleChargeComplete charge = node.getValue( ArticleChargeComplete.class );
				ArticleChargeComplete updatedCharge =
						ServiceManagerRegistry.getService( SupplyServiceManager.class )
							.updateArticleCharge(
								charge )
							.getValue();

				node.removeExistingValues();
				node.setValue( updatedCharge, 0 );
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run( executable );
	}

	@Override
	public void createNewData( Node<ArticleChargeComplete> node, RemoteLoader model, boolean askUser,
			ProgressListener listener ) {
		// Charges are never created through this handler; any call throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public Node<ArticleChargeComplete> resetData( Node<ArticleChargeComplete> node ) {
		return null;
	}

}
