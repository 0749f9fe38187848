/*
 * Offers label printing for purchase order articles inside a scrollable print popup.
 * insertElements builds five option items (scheduled delivery date, delivery address,
 * separate-supplier printing, bar code, start position) and lays them out below the inherited
 * components with the inner Layout. getJob turns those inputs and the selected stylesheet into a
 * PurchaseOrderOpenPositionReportConfiguration, asks OrderReportServiceManager for daily labels
 * and passes the returned file to processFile. Only report files whose description contains
 * "Label" are offered. After kill the five fields are null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.label;

import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderOpenPositionReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.List;

public class PrintOrderArticleLabelComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<DateChooser> selectedDate;

	private TitledItem<ComboBox> deliveryAddresses;

	private TitledItem<CheckBox> includeBarCode;

	private TitledItem<TextField> startPosition;

	private TitledItem<CheckBox> printSuppliersSeparately;

	public PrintOrderArticleLabelComponent() {
		super( false, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET );
	}

	@Override
	public void insertElements() {
		this.createComponents();

		// The date chooser is bound to a node for a java.sql.Date of the current moment, so the
		// scheduled delivery date starts at now.
		this.selectedDate = new TitledItem<DateChooser>( new DateChooser( INodeCreator.getDefaultImpl().getNode4DTO(
				new java.sql.Date( System.currentTimeMillis() ), false, false ) ), Words.DateSchedDelivery, TitledItem.TitledItemOrientation.NORTH );

		// The combo box takes its choices from the deliveryAddresses child of
		// SystemSettingsComplete and shows each contact through StandaloneContactConverter.
		this.deliveryAddresses = new TitledItem<ComboBox>( new ComboBox( new DTOProxyNode(), NodeToolkit.getAffixClass( SystemSettingsComplete.class )
				.getChildNamed( SystemSettingsComplete_.deliveryAddresses ), ConverterRegistry.getConverter( StandaloneContactConverter.class ) ),
				Words.DeliveryAddress, TitledItem.TitledItemOrientation.NORTH );

		this.printSuppliersSeparately = new TitledItem<CheckBox>( new CheckBox(), Words.PrintSuppliersSeparately, TitledItem.TitledItemOrientation.EAST );
		// the start position only applies when all suppliers are printed together
		this.printSuppliersSeparately.getElement().addButtonListener( new ButtonListener() {

			@Override
			public void buttonPressed( final Button source, final int x, final int y ) {
				if ( PrintOrderArticleLabelComponent.this.printSuppliersSeparately.getElement().isChecked() ) {
					PrintOrderArticleLabelComponent.this.startPosition.setEnabled( false );
				} else {
					PrintOrderArticleLabelComponent.this.startPosition.setEnabled( true );
				}

			}
		} );

		this.includeBarCode = new TitledItem<CheckBox>( new CheckBox(), Words.IncludeBarCode, TitledItem.TitledItemOrientation.EAST );

		this.startPosition = new TitledItem<TextField>( new TextField( null, TextFieldType.INT ), Words.StartPosition, TitledItem.TitledItemOrientation.NORTH );
		// The default "1" matches the value getJob falls back to for empty or unparsable text.
		this.startPosition.getElement().setText( "1" );

		// addInheritedComponents and removeInheritedComponents later show and hide all five items
		// together.
		this.selectedDate.setVisible( true );
		this.deliveryAddresses.setVisible( true );
		this.printSuppliersSeparately.setVisible( true );
		this.includeBarCode.setVisible( true );

		// The Layout reads every option field, so all five must be non-null whenever the container
		// is laid out.
		this.getViewContainer().setLayout( new Layout() );

		this.getViewContainer().add( this.selectedDate );
		this.getViewContainer().add( this.deliveryAddresses );
		this.getViewContainer().add( this.printSuppliersSeparately );
		this.getViewContainer().add( this.includeBarCode );
		this.getViewContainer().add( this.startPosition );
	}

	@Override
	public boolean isReportAllowed( final ReportFileComplete reportFile ) {
		// The match is a case-sensitive substring test: a description "Article Label A4" passes,
		// while "article label" does not.
		if ( reportFile.getDescription().contains( "Label" ) ) {
			return true;
		}
		return false;
	}

	@Override
	public void updateConfiguration( final FilterChainConfiguration conf ) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void addInheritedComponents() {
		// super runs first, then the five option items are shown. removeInheritedComponents
		// mirrors this by hiding them.
		super.addInheritedComponents();
		this.selectedDate.setVisible( true );
		this.deliveryAddresses.setVisible( true );
		this.printSuppliersSeparately.setVisible( true );
		this.includeBarCode.setVisible( true );
		this.startPosition.setVisible( true );
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		this.selectedDate.setVisible( false );
		this.deliveryAddresses.setVisible( false );
		this.printSuppliersSeparately.setVisible( false );
		this.includeBarCode.setVisible( false );
		this.startPosition.setVisible( false );
	}

	@Override
	public boolean isInnerComponent( final Component c ) {
		if ( super.isInnerComponent( c ) ) {
			return true;
		}
		// The null check covers the state after kill. A component counts as inner when it or any
		// of its ancestors is the delivery address combo box's open popup. Example: a cell in that
		// popup's list has a parent chain that reaches the popup, so the method returns true.
		if ( this.deliveryAddresses != null && this.deliveryAddresses.getElement().getCurrentPopUp() != null ) {
			Component currentC = c;
			while ( currentC != null ) {
				if ( currentC.equals( this.deliveryAddresses.getElement().getCurrentPopUp() ) ) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return false;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable( this ) {

			@SuppressWarnings( "unchecked" )
			@Override
			public Node<?> loadData() throws Exception {
				PurchaseOrderOpenPositionReportConfiguration p = new PurchaseOrderOpenPositionReportConfiguration();
				p.setStylesheet( PrintOrderArticleLabelComponent.this.getSelectedReport() );
				// Optional inputs are copied only when present: with no chosen address or no date,
				// that configuration field is left unset.
				if ( PrintOrderArticleLabelComponent.this.deliveryAddresses.getElement().getNode().getValue() != null ) {
					p.setDeliveryAddress( ( ContactComplete ) PrintOrderArticleLabelComponent.this.deliveryAddresses.getElement().getNode().getValue() );
				}
				if ( PrintOrderArticleLabelComponent.this.selectedDate.getElement().getSelectedDate() != null ) {
					p.setSelectedDate( new Date( PrintOrderArticleLabelComponent.this.selectedDate.getElement().getSelectedDate().getTime() ) );
				}
				if ( PrintOrderArticleLabelComponent.this.printSuppliersSeparately.getElement() != null ) {
					p.setPrintSuppliersSeparately( PrintOrderArticleLabelComponent.this.printSuppliersSeparately.getElement().isChecked() );
				}
				// The date is passed through a one-day PeriodComplete, and that period's start
				// date is stored back, so the value sent is whatever that class makes of the start
				// of a period on this day.
				if ( p.getSelectedDate() != null ) {
					p.setSelectedDate( new PeriodComplete( new Date( p.getSelectedDate().getTime() ), new Date( p.getSelectedDate().getTime() ) )
							.getStartDate() );
				}
				p.setIncludeBarCode( PrintOrderArticleLabelComponent.this.includeBarCode.getElement().isChecked() );

				// Parsing examples: "12" gives 12, "" gives 1, and "abc" makes Integer.valueOf
				// throw, so it also gives 1 after the stack trace is printed.
				if ( !PrintOrderArticleLabelComponent.this.startPosition.getElement().getText().isEmpty() ) {
					try {
						p.setStartPosition( Integer.valueOf( PrintOrderArticleLabelComponent.this.startPosition.getElement().getText() ) );
					} catch ( Exception e ) {
						// fall back to the first position on unparsable input
						e.printStackTrace();
						p.setStartPosition( 1 );
					}
				} else {
					p.setStartPosition( 1 );
				}

				// The labels file from createDailyLabels goes straight to processFile. The job
				// then returns a node holding true.
				PegasusFileComplete t =  ServiceManagerRegistry.getService( OrderReportServiceManager.class ) .createDailyLabels( p ).getValue();
				PrintOrderArticleLabelComponent.this.processFile( t );
				Node<Boolean> b = new Node<Boolean>();
				b.setValue( true, 0L );
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintOrderArticleLabelComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
	}

	@Override
	public Node<PurchaseOrderLight> getCurrentNode() {
		return null;
	}

	@Override
	public BatchJob<PurchaseOrderLight> createBatchJob( final Node<PurchaseOrderLight> value, final ThreadSafeExecutable job ) {
		return null;
	}

	/**
	 * Stacks the option items vertically at the left border, below the inherited components.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize( final Container parent ) {
			// The preferred height adds the inherited height and each item's preferred height,
			// with a border gap after each item except a half border after the date. Example:
			// inherited 100, border 10, each item 30 gives 100+10+30+5+30+10+30+10+30+10+30+10 =
			// 305. The preferred width is 0.
			return new Dimension( 0, PrintOrderArticleLabelComponent.this.getInheritedComponentsHeight() + PrintOrderArticleLabelComponent.this.border
					+ ( int ) PrintOrderArticleLabelComponent.this.selectedDate.getPreferredSize().getHeight() + PrintOrderArticleLabelComponent.this.border
					/ 2
					+ ( int ) PrintOrderArticleLabelComponent.this.deliveryAddresses.getPreferredSize().getHeight() + PrintOrderArticleLabelComponent.this.border
					+ ( int ) PrintOrderArticleLabelComponent.this.includeBarCode.getPreferredSize().getHeight() + PrintOrderArticleLabelComponent.this.border
					+ ( int ) PrintOrderArticleLabelComponent.this.startPosition.getPreferredSize().getHeight() + PrintOrderArticleLabelComponent.this.border
					+ ( int ) PrintOrderArticleLabelComponent.this.printSuppliersSeparately.getPreferredSize().getHeight()
					+ PrintOrderArticleLabelComponent.this.border );
		}

		@Override
		public void layoutContainer( final Container parent ) {
			// layoutInheritedComponents returns the y below the inherited part. Each item is then
			// placed one border below the bottom of the previous one, with only half a border
			// between date and address.
			int y = PrintOrderArticleLabelComponent.this.layoutInheritedComponents( parent );
			y += PrintOrderArticleLabelComponent.this.border;
			PrintOrderArticleLabelComponent.this.selectedDate.setLocation( PrintOrderArticleLabelComponent.this.border, y );
			// Only the date chooser keeps its preferred width. The other items stretch to the
			// parent width less a border on each side, e.g. a width of 400 with border 10 gives
			// 380.
			PrintOrderArticleLabelComponent.this.selectedDate.setSize( PrintOrderArticleLabelComponent.this.selectedDate.getPreferredSize() );

			PrintOrderArticleLabelComponent.this.deliveryAddresses.setLocation( PrintOrderArticleLabelComponent.this.border, PrintOrderArticleLabelComponent.this.selectedDate
					.getY() + PrintOrderArticleLabelComponent.this.selectedDate.getHeight() + PrintOrderArticleLabelComponent.this.border / 2 );
			PrintOrderArticleLabelComponent.this.deliveryAddresses.setSize( parent.getWidth() - 2 * PrintOrderArticleLabelComponent.this.border,
					( int ) PrintOrderArticleLabelComponent.this.deliveryAddresses.getPreferredSize().getHeight() );

			// The visual order is date, address, separate suppliers, bar code, start position.
			PrintOrderArticleLabelComponent.this.printSuppliersSeparately.setLocation( PrintOrderArticleLabelComponent.this.border,
					PrintOrderArticleLabelComponent.this.deliveryAddresses.getY() + PrintOrderArticleLabelComponent.this.deliveryAddresses.getHeight()
							+ PrintOrderArticleLabelComponent.this.border );
			PrintOrderArticleLabelComponent.this.printSuppliersSeparately.setSize( parent.getWidth() - 2 * PrintOrderArticleLabelComponent.this.border,
					( int ) PrintOrderArticleLabelComponent.this.printSuppliersSeparately.getPreferredSize().getHeight() );

			PrintOrderArticleLabelComponent.this.includeBarCode.setLocation( PrintOrderArticleLabelComponent.this.border,
					PrintOrderArticleLabelComponent.this.printSuppliersSeparately.getY() + PrintOrderArticleLabelComponent.this.printSuppliersSeparately.getHeight()
							+ PrintOrderArticleLabelComponent.this.border );

			PrintOrderArticleLabelComponent.this.includeBarCode.setSize( parent.getWidth() - 2 * PrintOrderArticleLabelComponent.this.border,
					( int ) PrintOrderArticleLabelComponent.this.includeBarCode.getPreferredSize().getHeight() );

			PrintOrderArticleLabelComponent.this.startPosition.setLocation( PrintOrderArticleLabelComponent.this.border,
					PrintOrderArticleLabelComponent.this.includeBarCode.getY() + PrintOrderArticleLabelComponent.this.includeBarCode.getHeight()
							+ PrintOrderArticleLabelComponent.this.border );
			PrintOrderArticleLabelComponent.this.startPosition.setSize( parent.getWidth() - 2 * PrintOrderArticleLabelComponent.this.border,
					( int ) PrintOrderArticleLabelComponent.this.startPosition.getPreferredSize().getHeight() );
		}
	}

	@Override
	public String getTitleString() {
		return Words.Labels;
	}

	@Override
	public String getTitleValue() {
		return Words.All;
	}

	@Override
	public List<Component> getFocusComponents() {
		// The five items are appended after the inherited focus components, in this order.
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList( focusList, this.selectedDate );
		CheckedListAdder.addToList( focusList, this.deliveryAddresses );
		CheckedListAdder.addToList( focusList, this.includeBarCode );
		CheckedListAdder.addToList( focusList, this.startPosition );
		CheckedListAdder.addToList( focusList, this.printSuppliersSeparately );
		return focusList;
	}

	@Override
	public void kill() {
		// The guard turns repeated kill calls into no-ops. super.kill runs before the items are
		// killed and their fields nulled.
		if ( this.isKilled() ) {
			return;
		}
		super.kill();
		this.selectedDate.kill();
		this.deliveryAddresses.kill();
		this.includeBarCode.kill();
		this.startPosition.kill();
		this.printSuppliersSeparately.kill();
		// Because these fields become null, isInnerComponent checks deliveryAddresses for null
		// before using it.
		this.selectedDate = null;
		this.deliveryAddresses = null;
		this.includeBarCode = null;
		this.startPosition = null;
		this.printSuppliersSeparately = null;
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup.
		return false;
	}

	@Override
	public Object[] getValues( final PopupAction isOK ) {
		return null;
	}
}
