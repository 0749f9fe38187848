/*
 * Provides the popup body for exporting one product's specs: a due-date chooser and three
 * checkboxes, all checked by default, laid out below the components inherited from the print
 * popup. insertElements creates these fields and the inner Layout stacks them. setEnabled,
 * addInheritedComponents and removeInheritedComponents keep the fields in step with the inherited
 * parts. getJob returns the work that reads the fields, asks ProductReportServiceManager to build
 * the export and hands any returned file to processFile. kill releases the fields and the product
 * and sets them to null, so the layout and visibility code checks each field for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.product.specs;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;

public class ExportProductSpecsComponent extends DefaultScrollablePrintPopup2<ProductComplete> {
	
	private static final long serialVersionUID = 1L;
	
	private static final String TITLE = "Specs Export";;
	
	/**
	 * Product being exported. Its id is sent to the export service and its current variant name is
	 * shown as the title value. kill sets it to null.
	 */
	private ProductComplete product;
	private TitledItem<DateChooser> dateChooser;
	private TitledItem<CheckBox> autoGenerateIngredients;
	private TitledItem<CheckBox> includeIngredientPercentages;
	private TitledItem<CheckBox> autoGenerateNutrition;
	
	/**
	 * The four fields are not built here but later, in insertElements.
	 */
	public ExportProductSpecsComponent( ProductComplete dto ) {
		super( false, false, false, false, null );
		this.product = dto;
	}
	
	@Override
	public void updateConfiguration( FilterChainConfiguration conf ) {
		Iterator<String[]> iter = conf.getProperties().iterator();
		String[] s;
		String name;
		String value;
		while( iter.hasNext() ) {
			s = iter.next();
			name = s[0];
			value = s[1];
		}
	}
	
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}
	
	@Override
	public void insertElements() {
		// Installs the inner Layout, which positions the four fields below the inherited
		// components.
		getViewContainer().setLayout( new Layout() );
		
		// The date node starts at the current time as a java.sql.Date. loadData accepts either
		// that type or a Timestamp from this node.
		Node<Date> dNode = INodeCreator.getDefaultImpl().getNode4DTO( new Date( System.currentTimeMillis() ), false, false );
		dateChooser = new TitledItem<DateChooser>( new DateChooser( dNode ), Words.DueDate, TitledItemOrientation.NORTH );
		dateChooser.getElement().setIsTimestamp( true );
		autoGenerateIngredients = new TitledItem<CheckBox>( new CheckBox(), Words.AutoGenerateIngredients, TitledItemOrientation.EAST );
		autoGenerateIngredients.getElement().setChecked( true );
		
		includeIngredientPercentages = new TitledItem<CheckBox>( new CheckBox(), Words.IncludeIngredientPercentages, TitledItemOrientation.EAST );
		includeIngredientPercentages.getElement().setChecked( true );
		
		autoGenerateNutrition = new TitledItem<CheckBox>( new CheckBox(), Words.AutoGenerateNutrition, TitledItemOrientation.EAST );
		autoGenerateNutrition.getElement().setChecked( true );
		createComponents();
		getViewContainer().add( dateChooser );
		getViewContainer().add( autoGenerateIngredients );
		getViewContainer().add( includeIngredientPercentages );
		getViewContainer().add( autoGenerateNutrition );
		
	}
	
	@Override
	protected String getProgressText() {
		return Words.Export;
	}
	
	@Override
	public void setEnabled( boolean isEnabled ) {
		// The fields are called without null checks, so insertElements must have run and kill must
		// not have.
		super.setEnabled( isEnabled );
		dateChooser.setEnabled( isEnabled );
		autoGenerateIngredients.setEnabled( isEnabled );
		includeIngredientPercentages.setEnabled( isEnabled );
		autoGenerateNutrition.setEnabled( isEnabled );
	}
	
	@Override
	public String getTitleString() {
		return TITLE;
	}
	
	@Override
	public String getTitleValue() {
		return product.getCurrentVariant().getName();
	}
	
	@Override
	public void setInnerPopUp( InnerPopUp2 innerPopUp ) {
		super.setInnerPopUp( innerPopUp );
		// Turns on the popup's preview button right after the superclass has stored the popup.
		innerPopUp.enablePreviewButton();
	}
	
	@Override
	public Object[] getValues( PopupAction isOK ) {
		// Returns no values for any action; the job reads the export settings straight from the
		// fields.
		return new Object[] {};
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	@Override
	public void kill() {
		// Makes a second call to kill do nothing.
		if( isKilled() ) {
			return;
		}
		super.kill();
		// Each field is checked because kill may run before insertElements has created it.
		if( dateChooser != null ) {
			dateChooser.kill();
		}
		if( autoGenerateIngredients != null ) {
			autoGenerateIngredients.kill();
		}
		if( includeIngredientPercentages != null ) {
			includeIngredientPercentages.kill();
		}
		if( autoGenerateNutrition != null ) {
			autoGenerateNutrition.kill();
		}
		dateChooser = null;
		autoGenerateIngredients = null;
		includeIngredientPercentages = null;
		autoGenerateNutrition = null;
		product = null;
	}
	
	/**
	 * Stacks the fields vertically, each as wide as the parent minus one border on each side.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer( Container parent ) {
			// y starts below the inherited components plus one border. The date chooser sits half
			// a border lower and each checkbox a full border lower, and y then grows by the item's
			// height plus half a border.
			int y = layoutInheritedComponents( parent ) + border;
			if( dateChooser != null ) {
				dateChooser.setLocation( border, y + border / 2 );
				dateChooser.setSize( parent.getWidth() - 2 * border, ( int ) dateChooser.getPreferredSize().getHeight() );
				y += dateChooser.getHeight() + border / 2;
			}
			// Only autoGenerateIngredients is null-checked; the other two checkboxes are placed in
			// the same block because insertElements creates all three together.
			if( autoGenerateIngredients != null ) {
				autoGenerateIngredients.setLocation( border, y + border );
				autoGenerateIngredients.setSize( parent.getWidth() - 2 * border, ( int ) autoGenerateIngredients.getPreferredSize().getHeight() );
				y += autoGenerateIngredients.getHeight() + border / 2;
				
				includeIngredientPercentages.setLocation( border, y + border );
				includeIngredientPercentages.setSize( parent.getWidth() - 2 * border, ( int ) includeIngredientPercentages.getPreferredSize()
						.getHeight() );
				y += includeIngredientPercentages.getHeight() + border / 2;
				
				autoGenerateNutrition.setLocation( border, y + border );
				autoGenerateNutrition.setSize( parent.getWidth() - 2 * border, ( int ) autoGenerateNutrition.getPreferredSize().getHeight() );
				y += autoGenerateNutrition.getHeight() + border / 2;
			}
		}
		
		@Override
		public Dimension preferredLayoutSize( Container parent ) {
			// Width is fixed at 250. Height adds the inherited height, one border, and, for each
			// existing field, its preferred height plus half a border. Example: inherited 40,
			// border 10 and each field 20 high give 40 + 10 + 4 × (20 + 5) = 150.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if( dateChooser != null ) {
				h += dateChooser.getPreferredSize().getHeight();
				h += border / 2;
			}
			if( autoGenerateIngredients != null ) {
				h += autoGenerateIngredients.getPreferredSize().getHeight();
				h += border / 2;
			}
			if( includeIngredientPercentages != null ) {
				h += includeIngredientPercentages.getPreferredSize().getHeight();
				h += border / 2;
			}
			if( autoGenerateNutrition != null ) {
				h += autoGenerateNutrition.getPreferredSize().getHeight();
				h += border / 2;
			}
			return new Dimension( w, h );
		}
	}
	
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Shows the four fields along with the inherited components; removeInheritedComponents
		// below hides them in the same way.
		if( dateChooser != null ) {
			dateChooser.setVisible( true );
		}
		if( autoGenerateIngredients != null ) {
			autoGenerateIngredients.setVisible( true );
		}
		if( includeIngredientPercentages != null ) {
			includeIngredientPercentages.setVisible( true );
		}
		if( autoGenerateNutrition != null ) {
			autoGenerateNutrition.setVisible( true );
		}
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if( dateChooser != null ) {
			dateChooser.setVisible( false );
		}
		if( autoGenerateIngredients != null ) {
			autoGenerateIngredients.setVisible( false );
		}
		if( includeIngredientPercentages != null ) {
			includeIngredientPercentages.setVisible( false );
		}
		if( autoGenerateNutrition != null ) {
			autoGenerateNutrition.setVisible( false );
		}
	}
	
	@Override
	public Node<ProductComplete> getCurrentNode() {
		// Wraps the product in a new node on each call rather than reusing one.
		return INodeCreator.getDefaultImpl().getNode4DTO( product, false, true );
	}
	
	@Override
	public BatchJob<ProductComplete> createBatchJob( Node<ProductComplete> value, ThreadSafeExecutable job ) {
		return null;
	}
	
	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable( this ) {
			
			@Override
			public Node<Boolean> loadData() throws Exception {
				Timestamp dueDate = null;
				// A Timestamp is not a java.sql.Date, so these two checks never both match. Any
				// other value, null included, leaves dueDate null, and it is still wrapped and
				// sent.
				if( dateChooser.getElement().getNode().getValue() instanceof Date ) {
					dueDate = new Timestamp( ( ( Date ) dateChooser.getElement().getNode().getValue() ).getTime() );
				} else if( dateChooser.getElement().getNode().getValue() instanceof Timestamp ) {
					dueDate = ( Timestamp ) dateChooser.getElement().getNode().getValue();
				}
				// Arguments go in the order product id, due date, auto-generate ingredients,
				// auto-generate nutrition, include percentages. This is not the order in which the
				// checkboxes appear on screen.
				PegasusFileComplete exportFile =  ServiceManagerRegistry
						.getService( ProductReportServiceManager.class ) .createProductSpecsExport( new ProductReference( product.getId() ),
						new TimestampWrapper( dueDate ), autoGenerateIngredients.getElement().isChecked(), autoGenerateNutrition
								.getElement().isChecked(), includeIngredientPercentages.getElement().isChecked() ).getValue();
				// When no file comes back, nothing is processed, but the job still reports
				// success.
				if( exportFile != null ) {
					processFile( exportFile );
				}
				// The result is always true; failures leave loadData as thrown exceptions, not as
				// a false result.
				Node<Boolean> result = new Node<Boolean>();
				result.setValue( true, 0 );
				return result;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// Names the enclosing component as the loader that invokes this job.
				return ExportProductSpecsComponent.this;
			}
			
			@Override
			public long getID() {
				// Every job built by this component reports the same ID, 0.
				return 0;
			}
		};
	}
}
