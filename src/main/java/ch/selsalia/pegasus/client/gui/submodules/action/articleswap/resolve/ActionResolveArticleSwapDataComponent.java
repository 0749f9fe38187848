/*
 * Builds the popup body that asks the user to confirm resolving one article swap import, then
 * resolves it. The constructor reads a background color and installs a scroll pane holding a text
 * label. When the inherited print step starts, startPrinting runs a ThreadSafeExecutable whose
 * loadData calls the article swap service's resolve and writes the returned complete object into
 * the node. remoteObjectLoaded then copies that object into the row model and refreshes the table
 * cells, and kill tears the parts down.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.articleswap.resolve;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ActionResolveArticleSwapDataComponent extends DefaultScrollablePrintPopupInsert {

	private static final long serialVersionUID = 1L;

	private ScrollPane scrollPane;

	private JComponent viewPort;

	private MultiLineTextLabel label;

	/**
	 * Node of the row being resolved; loadData replaces its value with the resolved object.
	 */
	protected Node< ArticleSwapDataImportLight > node;

	private Color defaultBackground;

	protected UserReference currentUser;

	/**
	 * Row model of the opening table; it receives the result on load and has its view revalidated
	 * on kill.
	 */
	private RowModel currentModel;

	protected boolean emptyPositionShown;

	public ActionResolveArticleSwapDataComponent( Node< ArticleSwapDataImportLight > node, RowModel model ) {
		super( false, false );
		this.currentModel = model;
		this.node = node;
		// Read before installPort, because the scroll pane background and Port's painting both use
		// this color.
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
		this.label.setText( Words.ResolveData );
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
		// A second call returns at once, so the fields nulled below are not dereferenced again.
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
		// after that use.
		this.currentModel.getView( ).revalidate( );
		this.currentModel = null;
	}

	@Override
	protected void startPrinting( ) {
		super.startPrinting( );
		ThreadSafeExecutable run = new ThreadSafeExecutable( this ) {

			@Override
			public Node< ? > loadData( ) throws Exception {
				ArticleSwapDataImportLight o = node.getValue( ArticleSwapDataImportLight.class );

				List< ArticleSwapDataImportReference > data = new ArrayList< >( );
				data.add( new ArticleSwapDataImportReference( o.getId( ) ) );

				// The service's resolve receives the light DTO read above, and getValue unwraps
				// the complete import object it returns.
				ArticleSwapDataImportComplete no = ServiceManagerRegistry.getService(
						ArticleSwapServiceManager.class ).resolve( o ).getValue( );

				// Old values are removed before the resolved object is set at index 0, so the node
				// holds it in place of the light one.
				node.removeExistingValues( );
				node.setValue( no , 0 );
				node.updateNode( );

				return node;
			}

			@Override
			public RemoteLoader getInvoker( ) {
				// Ties the call to this component, which is a RemoteLoader.
				return ActionResolveArticleSwapDataComponent.this;
			}

			@Override
			public long getID( ) {
				return 0;
			}
		};
		ThreadSafeLoader.run( run );
	}

	@Override
	protected String getProgressText( ) {
		return Words.Resolve;
	}

	@Override
	public void remoteObjectLoaded( Node< ? > node ) {
		super.remoteObjectLoaded( node );

		// Copies the resolved value from the returned node into index 0 of the row model's node,
		// then repaints the cells so the row shows it.
		currentModel.getNode( ).setValue( node.getValue( ) , 0 );
		currentModel.getView( ).refreshCells( );
	}

	@Override
	protected String getFinishedText( ) {
		return Words.Resolved;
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
			// Placed at (border, border) and border smaller than the parent each way, so it
			// reaches the right and bottom edges: border 10 in a 400 by 300 parent gives (10, 10)
			// and 390 by 290.
			scrollPane.setLocation( border, border );
			scrollPane.setSize( parent.getWidth( ) - border, parent.getHeight( ) - border );
		}

	}

	private class InnerLayout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize( Container parent ) {
			// Width is the scroll pane width minus the vertical bar's preferred width, so the port
			// is no wider than the area beside the bar: 390 minus 15 gives 375. The height adds 5
			// pixels below the label.
			int i = ( int ) ( scrollPane.getWidth( ) - scrollPane.getVerticalScrollBar( ).getPreferredSize( )
					.getWidth( ) );
			int w = i;
			int h = ( int ) ( label.getPreferredSize( ).getHeight( ) );
			h = h + 5;
			return new Dimension( w, h );
		}

		@Override
		public void layoutContainer( Container parent ) {
			label.setLocation( 0, 0 );
			// The label starts at the top-left corner, spans the port's full width and takes its
			// own preferred height.
			label.setSize( parent.getWidth( ), ( int ) label.getPreferredSize( ).getHeight( ) );
		}

	}

}
