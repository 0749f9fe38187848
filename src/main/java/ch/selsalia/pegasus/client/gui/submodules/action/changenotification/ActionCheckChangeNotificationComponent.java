/*
 * Builds the popup body that asks the user to confirm marking one change notification as processed
 * by the manager, then performs the mark. The constructor reads a background color and installs a
 * scroll pane holding a text label. When the inherited print step starts, startPrinting runs a
 * ThreadSafeExecutable whose loadData sends the notification's id to the change notification
 * service and writes the returned notification back into the node. remoteObjectLoaded then
 * refreshes the table cells, and kill tears the parts down.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.changenotification;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ActionCheckChangeNotificationComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	/**
	 * Node of the row to mark; loadData replaces its value with the notification returned by the
	 * service.
	 */
	protected Node< ChangeNotificationReference > node;

	private Color defaultBackground;

	protected UserReference currentUser;

	/**
	 * Row model of the opening table; its view is refreshed on load and revalidated on kill.
	 */
	private RowModel currentModel;

	protected boolean emptyPositionShown;

	public ActionCheckChangeNotificationComponent( Node< ChangeNotificationReference > node, RowModel model ) {
		super( false, false );
		this.currentModel = model;
		this.node = node;
		// Read before installPort, which gives the color to the scroll pane, and Port paints with
		// it.
		this.defaultBackground = AttributesConverter.getColor4String( LafLoader.getLafLoader( ).getAttribute(
				"innerpopup_extension_background" ) );
		installPort( );

	}

	@Override
	public APrintConfigurationComplete< ? > getPrintConfiguration( ) {
		return null;
	}

	protected void installPort( ) {
		this.scrollPane = new ScrollPane( );
		this.scrollPane.setScrollPaneBackground( this.defaultBackground );
		this.viewPort = new Port( );
		this.label = new MultiLineTextLabel( );
		this.viewPort.setLayout( new InnerLayout( ) );
		this.viewPort.add( label );
		this.label.setText( Words.MarkAsProcessedByManager );
		this.scrollPane.setViewportView( this.viewPort );

		getViewContainer( ).setLayout( new Layout( ) );
		getViewContainer( ).add( this.scrollPane );
		this.emptyPositionShown = true;
	}

	@Override
	public String getTitleString( ) {
		return Words.RetailInmotion;
	}

	@Override
	public String getTitleValue( ) {
		return null;
	}

	@Override
	public boolean withSecondSeparator( ) {
		return false;
	}

	@Override
	public boolean isClosableWithEnter( ) {
		return false;
	}

	@Override
	public Object[ ] getValues( PopupAction isOK ) {
		return null;
	}

	@Override
	public void removeInheritedComponents( ) {
		super.removeInheritedComponents( );
		// kill nulls scrollPane, so this guard keeps the call working after tear-down.
		if ( this.scrollPane != null ) {
			this.scrollPane.setVisible( false );
		}
	}

	@Override
	public void kill( ) {
		// Repeated calls return at once, so the fields nulled below are not touched twice.
		if ( isKilled( ) ) {
			return;
		}
		super.kill( );

		this.label.kill( );
		this.label = null;

		if ( this.viewPort.getParent( ) != null ) {
			this.viewPort.getParent( ).remove( this.viewPort );
		}
		this.viewPort = null;

		this.scrollPane.kill( );
		this.scrollPane = null;

		// The row view is revalidated once the popup parts are gone; the model is nulled only
		// after this line uses it.
		this.currentModel.getView( ).revalidate( );
		this.currentModel = null;
	}

	@Override
	protected void startPrinting( ) {
		super.startPrinting( );
		ThreadSafeExecutable run = new ThreadSafeExecutable( this ) {

			@Override
			public Node< ? > loadData( ) throws Exception {
				ChangeNotificationLight l = node.getValue( ChangeNotificationLight.class );

				// Only the id of the node's light notification is sent, wrapped in a new
				// reference; getValue unwraps the updated light notification the service returns.
				ChangeNotificationLight notificationLight = ServiceManagerRegistry.getService(
						ChangeNotificationServiceManager.class ).markChangeNotificationAsProcessedByManager(
						new ChangeNotificationReference( l.getId( ) ) ).getValue( );
				// Old values are removed before the returned notification is set at index 0, so
				// the node holds the updated one; updateNode follows.
				node.removeExistingValues( );
				node.setValue( notificationLight , 0 );
				node.updateNode( );
				return node;
			}

			@Override
			public RemoteLoader getInvoker( ) {
				return ActionCheckChangeNotificationComponent.this;
			}

			@Override
			public long getID( ) {
				return 0;
			}
		};
		ThreadSafeLoader.run( run );
	}

	@Override
	public void remoteObjectLoaded( Node< ? > node ) {
		super.remoteObjectLoaded( node );
		// Unlike the resolve component, this copies no value into the row model; the new value was
		// written into the constructor's node in loadData, and here only the cells are repainted.
		currentModel.getView( ).refreshCells( );
	}

	@Override
	protected String getProgressText( ) {
		// The progress text and the finished text are the same phrase.
		return Words.MarkedAsProcessedByManager;
	}

	@Override
	protected String getFinishedText( ) {
		return Words.MarkedAsProcessedByManager;
	}

	private class Port extends JComponent {

		private static final long serialVersionUID = 1L;

		@Override
		public void paint( Graphics g ) {
			// background
			Graphics2D g2 = ( Graphics2D ) g;
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
			g2.setColor( defaultBackground );
			// Fills the port with the look-and-feel color, then paints the label over it.
			g2.fillRect( 0, 0, getWidth( ), getHeight( ) );
			paintChildren( g2 );
		}

	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize( Container parent ) {
			return new Dimension( 0, 200 );
		}

		@Override
		public void layoutContainer( Container parent ) {
			layoutInheritedComponents( parent );
			scrollPane.setLocation( border, border );
			// Placed at (border, border) and border smaller than the parent each way: border 10 in
			// a 400 by 300 parent gives (10, 10) and 390 by 290.
			scrollPane.setSize( parent.getWidth( ) - border, parent.getHeight( ) - border );
		}

	}

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize( Container parent ) {
			// Width is the scroll pane width minus the vertical bar's preferred width, for example
			// 390 minus 15 gives 375. The height is the label's preferred height with no extra
			// margin.
			int i = ( int ) ( scrollPane.getWidth( ) - scrollPane.getVerticalScrollBar( ).getPreferredSize( )
					.getWidth( ) );
			int w = i;
			int h = ( int ) ( label.getPreferredSize( ).getHeight( ) );
			return new Dimension( w, h );
		}

		@Override
		public void layoutContainer( Container parent ) {
			label.setLocation( 0, 0 );
			label.setSize( parent.getWidth( ), ( int ) label.getPreferredSize( ).getHeight( ) );
		}

	}

}
