/*
 * Connects a table screen of recipe stock movement groups to the weekly-plan service. It loads
 * shared master data, builds blank groups, refetches a group before it opens, and sends new or
 * edited groups to the server. Each of these remote steps is put in an anonymous
 * ThreadSafeExecutable and given to ThreadSafeLoader.run, which runs loadData and uses the
 * RemoteLoader from getInvoker. After a create, update or reload, the node's values are cleared
 * and replaced with the group the server sent back, and then the node is updated. On create, the
 * module attached to the table decides whether the group is sent as charge based.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

/**
 * Table rows are typed as the light group DTO and edited nodes as the complete group DTO; the
 * constructor passes its id and screen straight to the base handler.
 */
public class RecipeGroupCBStockMovementModuleDataHandler
	extends DefaultDataHandler<RecipeStockMovementGroupLight, RecipeStockMovementGroupComplete>
	{

	public RecipeGroupCBStockMovementModuleDataHandler( long id, ScreenTableView screen )
		{
		super( id, screen );
		}

	@Override
	public String getRemoteValidationText( )
		{
		// No remote validation text is given, and doRemoteValidation below does nothing.
		return null;
		}

	@Override
	public boolean reloadDataBeforeOpening( Node node, RemoteLoader listener, ProgressListener progressListener )
		{
		// The refresh message is shown before the reload is handed to the loader.
		showMessage( progressListener, Words.RefreshData );
		ThreadSafeExecutable run = new ThreadSafeExecutable( this )
			{

			@Override
			public Node< ? > loadData( ) throws Exception {
				// Only the id of the light row value is used; the full group is fetched from the
				// service by a reference built from that id.
				RecipeStockMovementGroupLight manualGroup = ( RecipeStockMovementGroupLight ) node.getValue( RecipeStockMovementGroupLight.class );
				RecipeStockMovementGroupComplete loadManualGroup = ServiceManagerRegistry
						.getService( WeeklyPlanServiceManager.class ).getRecipeMovementGroup( new RecipeStockMovementGroupReference( manualGroup.getId() ) ).getValue();
				// Old values are removed before the fetched group is set at index 0, so the node
				// holds only the freshly loaded complete group.
				node.removeExistingValues();
				node.setValue( loadManualGroup, 0 );
				node.updateNode();
				// The node is changed in place, so nothing is returned to the loader.
				return null;
				}

			@Override
			public RemoteLoader getInvoker( ) {
				return listener;
				}

			@Override
			public long getID( ) {
				return 0;
				}
			};
		ThreadSafeLoader.run( run );
		// The true result does not depend on whether loadData succeeded.
		return true;
		}

	@Override
	public void doRemoteValidation( Node< RecipeStockMovementGroupLight > node, RemoteLoader listener, ProgressListener l,
			boolean showSevereAsFine )
		{

		}

	@Override
	public void updateData( Node< RecipeStockMovementGroupLight > node, RemoteLoader model, ProgressListener progressListener )
		{
		ThreadSafeExecutable run = new ThreadSafeExecutable( this )
			{

			@Override
			public Node< ? > loadData( ) throws Exception {
				RecipeGroupCBStockMovementModule theModule = ( RecipeGroupCBStockMovementModule ) RecipeGroupCBStockMovementModuleDataHandler.this.model.getTable()
						.getOutSideConnection();
				RecipeStockMovementGroupComplete commitNode = node.getValue( RecipeStockMovementGroupComplete.class );
				// Each movement and each correction is pointed back at the group being sent, so
				// every child carries its parent link in the update.
				commitNode.getStockMovements().forEach( t -> t.setRecipeMovementGroup( commitNode ) );
				commitNode.getStockMovementsCorrections().forEach( t -> t.setRecipeMovementGroup( commitNode ) );
				RecipeStockMovementGroupComplete newGroup = ServiceManagerRegistry.getService( WeeklyPlanServiceManager.class )
						.updateRecipeMovementGroup( commitNode ).getValue();
				// The group returned by the server replaces the edited one, so the node shows what
				// was stored.
				node.removeExistingValues();
				node.setValue( newGroup, 0 );
				node.updateNode();
				return node;
				}

			@Override
			public RemoteLoader getInvoker( ) {
				return model;
				}

			@Override
			public long getID( ) {
				// The ID comes from the current time in milliseconds, unlike the fixed 0 used for
				// create and reload.
				return System.currentTimeMillis();
				}
			};
		ThreadSafeLoader.run( run );
		}

	@Override
	public Node< RecipeStockMovementGroupComplete > createEmptyNode( )
		{
		// A new group gets a client-side id from ADTO.getNextId and the current date as its
		// movement date.
		RecipeStockMovementGroupComplete value = new RecipeStockMovementGroupComplete();
		value.setClientOId( ADTO.getNextId() );
		value.setMovementDate( new Date( System.currentTimeMillis() ) );
		return INodeCreator.getDefaultImpl().getNode4DTO( value, false, false );
		}

	@Override
	public void createNewData( Node< RecipeStockMovementGroupComplete > node, RemoteLoader model, boolean isSubTable,
			ProgressListener listener )
		{
		ThreadSafeExecutable run = new ThreadSafeExecutable( this )
			{

			@Override
			public Node< ? > loadData( ) throws Exception {
				RecipeGroupCBStockMovementModule theModule = ( RecipeGroupCBStockMovementModule ) RecipeGroupCBStockMovementModuleDataHandler.this.model.getTable()
						.getOutSideConnection();
				// The node is committed first so that pending edits are written into the DTO that
				// is read on the next line.
				node.commit( RecipeStockMovementGroupComplete.class );
				RecipeStockMovementGroupComplete commitNode = node.getValue( RecipeStockMovementGroupComplete.class );

				// The group is stamped with the currently logged-in user before it is sent.
				commitNode.setUser( ServiceManagerRegistry.getService( UserServiceManager.class ).getCurrentUser() );
				// Movements with no quantity are dropped, so only lines with a quantity reach the
				// server.
				commitNode.getStockMovements().removeIf( movement -> movement.getQuantity() == null );
				commitNode.getStockMovements().forEach( t -> t.setRecipeMovementGroup( commitNode ) );
				commitNode.getStockMovementsCorrections().forEach( t -> t.setRecipeMovementGroup( commitNode ) );
				// If no eligible location was chosen, the user's current location is added, so the
				// group is never sent with an empty location list.
				if ( commitNode.getEligibleLocations().isEmpty() )
					{
					commitNode.getEligibleLocations().add( ServiceManagerRegistry.getService( UserServiceManager.class )
							.getCurrentLocation().getValue() );
					}
				RecipeStockMovementGroupComplete newGroup = ServiceManagerRegistry.getService( WeeklyPlanServiceManager.class )
						.createRecipeMovementGroup( commitNode, !theModule.isChargeBased() ).getValue();
				node.removeExistingValues();
				node.setValue( newGroup, 0 );
				node.updateNode();
				return node;
				}

			@Override
			public RemoteLoader getInvoker( ) {
				return model;
				}

			@Override
			public long getID( ) {
				return 0;
				}
			};
		ThreadSafeLoader.run( run );
		}

	@Override
	public void loadMasterData( long id, final RemoteLoader loader, ProgressListener progressListener )
		{
		ThreadSafeExecutable run = new ThreadSafeExecutable( this )
			{

			@Override
			public Node< ? > loadData( ) throws Exception {
				// The maximum of 5 matches the steps below: showNextMessage is called five times
				// before returning.
				setCurrentLoadMaximum( 5 );
				// The first step shown is before any load, so five steps cover four loads; the
				// location load that follows the fifth message has no step of its own.
				showNextMessage( progressListener );

				// load currencies
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached( CurrencyComplete.class );
				showNextMessage( progressListener );

				// load cost-centers
				ServiceManagerRegistry.getService( MasterDataServiceManager.class ).getAllCached( CostCenterComplete.class );
				showNextMessage( progressListener );

				// load settings
				ServiceManagerRegistry.getService( SystemSettingsServiceManager.class ).getSettingsCached();
				showNextMessage( progressListener );

				// load remark possibilities
				ServiceManagerRegistry.getService( MasterDataServiceManager.class )
						.getAllCached( ManualStockCheckoutRemarkComplete.class );
				showNextMessage( progressListener );

				//load locations
				ServiceManagerRegistry.getService( SystemSettingsServiceManager.class ).getAllLocationsCached();
				// The cached getters are called only to fill their caches, and their results are
				// discarded; the empty Long node is the loader's result.
				return new Node< Long >();
				}

			@Override
			public RemoteLoader getInvoker( ) {
				return RecipeGroupCBStockMovementModuleDataHandler.this.model;
				}

			@Override
			public long getID( ) {
				// The id passed to loadMasterData is used as this load's ID.
				return id;
				}
			};
		ThreadSafeLoader.run( run );
		}

	@Override
	public Node< RecipeStockMovementGroupComplete > resetData( Node< RecipeStockMovementGroupComplete > node )
		{
		// The node passed in is ignored; a fresh group with a new client id is returned, without
		// the movement date that createEmptyNode sets.
		RecipeStockMovementGroupComplete value = new RecipeStockMovementGroupComplete();
		value.setClientOId( ADTO.getNextId() );
		return INodeCreator.getDefaultImpl().getNode4DTO( value, true, false );
		}

	@Override
	public Class< ProductStockMovementGroupComplete > getCommittingClass( )
		{
		return ProductStockMovementGroupComplete.class;
		}

	}
