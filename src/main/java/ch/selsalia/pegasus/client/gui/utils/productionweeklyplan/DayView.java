/*
 * Builds and manages one day's group of cells in a row of the production weekly plan table: a
 * forecast field, zero or more update fields, a produce field, a read-only end-stock label and a
 * waste field. The number of update fields comes from the first update configuration that matches
 * the plan's customer. installItems creates the widgets, updateItems binds them to the production
 * job for the row's product on selectedDate, and layoutItems places them left to right using the
 * parent model's column widths. Arrow and Enter keys move focus within the day, or hand it to the
 * owning table row when it has to leave this day.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan;

import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.productionweeklyplan.ProductionWeeklyPlanViewTable.KeyNavType;
import ch.selsalia.pegasus.client.gui.utils.productionweeklyplan.ProductionWeeklyPlanViewTable.TableRowImpl;
import ch.selsalia.pegasus.client.gui.utils.textfield.PlainTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.UpdateConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DayView implements TableGenerator {
	
	/**
	 * Used as the child name that picks this day's end-stock node out of the stock node in
	 * installItems.
	 */
	private final String name;
	/**
	 * Receives every focus move that leaves this day (previous or next day, upper or lower row).
	 */
	private final ProductionWeeklyPlanViewTable.TableRowImpl tableRow;
	private final List<UpdateConfigurationComplete> counts;
	
	private Date selectedDate;
	
	private PlainTextField forecast;
	private PlainTextField produce;
	private TextLabel endStock;
	private PlainTextField waste;
	
	private Table2RowModel model;
	
	/**
	 * One field per update column; indexes 0 to 2 are bound to correction quantities 1 to 3 in
	 * updateItems.
	 */
	private List<PlainTextField> updates = new ArrayList<>();
	
	
	public DayView( String name, TableRowImpl tableRow, List<UpdateConfigurationComplete> counts ) {
		this.name = name;
		this.tableRow = tableRow;
		this.counts = counts;
	}
	
	
	public void setSelectedDate( Date selectedDate ) {
		this.selectedDate = selectedDate;
	}
	
	
	public Date getSelectedDate() {
		return this.selectedDate;
	}
	
	
	public int getColumnCount( CustomerLight customer ) {
		// The four fixed columns are forecast, produce, end stock and waste, so two update columns
		// give 6, the same number generateColumns creates.
		return 4 + this.getUpdateColumnCount( customer );
	}
	
	
	/**
	 * Returns the column count of the first configuration whose customer matches, where two nulls
	 * also count as a match. If none matches, it returns the count of the first configuration
	 * without a customer, and 0 if there is none. Example: for customer A with configs [B:3,
	 * null:1], the first loop finds nothing and the second returns 1.
	 */
	private int getUpdateColumnCount( CustomerLight customer ) {
		// check for updateCounts with specific customer
		for ( UpdateConfigurationComplete count : this.counts ) {
			if ( customer == null && count.getCustomer() == null ) {
				return count.getColumnCount();
			}
			if ( customer != null && customer.equals( count.getCustomer() ) ) {
				return count.getColumnCount();
			}
		}
		// check for updateCounts without specific customer
		for ( UpdateConfigurationComplete count : this.counts ) {
			if ( count.getCustomer() == null ) {
				return count.getColumnCount();
			}
		}
		return 0;
	}
	
	
	public int getDayPreferredDayWidth( CustomerLight customer ) {
		// The width is 195 + 75 + 65 per update column, so two updates give 195 + 75 + 130 = 400.
		int w = 195;
		w += 75;
		w += this.getUpdateColumnCount( customer ) * 65;
		return w;
	}
	
	
	@Override
	public List<TableColumnInfo> generateColumns( CustomerLight customer ) {
		// The order forecast, updates, produce, end stock, waste must stay the same as the add
		// order in installItems and the placement order in layoutItems.
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add( new TableColumnInfo( Words.ForecastSheet, null, null, null, "", 70 ) );
		int updateColumnCount = this.getUpdateColumnCount( customer );
		for ( int i = 0; i < updateColumnCount; i++ ) {
			columns.add( new TableColumnInfo( Words.Update, null, null, null, "", 70 ) );
		}
		columns.add( new TableColumnInfo( Words.Produce, null, null, null, "", 70 ) );
		columns.add( new TableColumnInfo( Words.EndBrStock, null, null, null, "", 75 ) );
		columns.add( new TableColumnInfo( Words.Waste, null, null, null, "", 70 ) );
		// Gives every column an expansion weight of zero.
		columns.forEach( tableColumnInfo -> tableColumnInfo.setxExpand( 0.0 ) );
		return columns;
	}
	
	
	@Override
	public void installItems( Table2RowModel model, Container container, Node<WeeklyPlanComplete> weeklyPlanCompleteNode,
			Node stockNode ) {
		// Kept for layoutItems and getCellPadding, so installItems has to run before either of
		// them.
		this.model = model;
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class ).getValue();
		
		Node unitsNode = new ListNode();
		unitsNode.addChild( INodeCreator.getDefaultImpl().getNode4DTO( settings.getPieceUnit(), false, false ), 0L );
		
		
		// The label shows the stock node's child named after this day, formatted with one decimal.
		this.endStock = new TextLabel( stockNode.getChildNamed( this.name ), ConverterRegistry
				.getConverter( QuantityConverter1Decimal.class ) );
		
		this.forecast = new PlainTextField( null, TextFieldType.DOUBLE );
		// The update count here comes from the plan's own customer node. layoutItems uses one
		// column width per update field, so the columns must have been generated for the same
		// customer or the cells shift against their headers.
		int updateColumnCount = this.getUpdateColumnCount( weeklyPlanCompleteNode.getChildNamed(
				WeeklyPlanComplete_.customer ).getValue() );
		for ( int i = 0; i < updateColumnCount; i++ ) {
			PlainTextField update = new PlainTextField( null, TextFieldType.DOUBLE );
			this.updates.add( update );
		}
		this.produce = new PlainTextField( null, TextFieldType.DOUBLE );
		this.waste = new PlainTextField( null, TextFieldType.DOUBLE );
		
		
		// A single listener serves all fields; the navigation methods tell them apart by comparing
		// the event source with each field's text field.
		KeyAdapter keyAdapter = new KeyAdapter() {
			
			@Override
			public void keyPressed( KeyEvent e ) {
				DayView.this.checkForFocusJump( e );
			}
			
		};
		
		
		this.forecast.getTextField().addKeyListener( keyAdapter );
		this.updates.forEach( update -> {
			update.getTextField().addKeyListener( keyAdapter );
		} );
		this.produce.getTextField().addKeyListener( keyAdapter );
		this.waste.getTextField().addKeyListener( keyAdapter );
		
		// The end-stock label goes between produce and waste, matching the column order.
		container.add( this.forecast );
		this.updates.forEach( update -> {
			container.add( update );
		} );
		container.add( this.produce );
		container.add( this.endStock );
		container.add( this.waste );
	}
	
	
	private void checkForFocusJump( KeyEvent e ) {
		// These are separate checks rather than else branches, so Enter gets the same handling as
		// Right.
		if ( e.getKeyCode() == KeyEvent.VK_UP ) {
			this.moveUp( e );
		}
		if ( e.getKeyCode() == KeyEvent.VK_DOWN ) {
			this.moveDown( e );
		}
		if ( e.getKeyCode() == KeyEvent.VK_LEFT ) {
			this.moveLeft( e );
		}
		if ( e.getKeyCode() == KeyEvent.VK_RIGHT ) {
			this.moveRight( e );
		}
		if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
			this.moveRight( e );
		}
	}
	
	
	private void moveRight( KeyEvent e ) {
		// Only one of the source checks below can match, because each field has its own text
		// field.
		if ( e.getSource() == this.forecast.getTextField() ) {
			if ( this.updates.size() >= 1 ) {
				updates.get( 0 ).requestFocusInWindowNow();
			} else {
				produce.requestFocusInWindowNow();
			}
		}
		// count is the index of the update being tested; the last update moves on to produce.
		int count = 0;
		for ( PlainTextField update : this.updates ) {
			if ( e.getSource() == update.getTextField() ) {
				if ( this.updates.size() > ( count + 1 ) ) {
					this.updates.get( count + 1 ).requestFocusInWindowNow();
				} else {
					this.produce.requestFocusInWindowNow();
				}
			}
			count++;
		}
		if ( e.getSource() == this.produce.getTextField() ) {
			this.waste.requestFocusInWindowNow();
		}
		if ( e.getSource() == this.waste.getTextField() ) {
			// Waste is the last cell of the day, so Right from it asks the row to focus the next
			// day.
			this.tableRow.selectNext( this, KeyNavType.Waste );
		}
	}
	
	
	/**
	 * Mirrors moveRight. Forecast is the first cell, so Left from it goes to the previous day, and
	 * produce goes back to the last update or to forecast. The return value is always false.
	 */
	private boolean moveLeft( KeyEvent e ) {
		
		if ( e.getSource() == this.forecast.getTextField() ) {
			this.tableRow.selectPrevious( this, KeyNavType.Forecast );
		}
		
		int count = 0;
		for ( PlainTextField update : this.updates ) {
			if ( e.getSource() == update.getTextField() ) {
				if ( ( count - 1 ) >= 0 ) {
					this.updates.get( count - 1 ).requestFocusInWindowNow();
				} else {
					this.forecast.requestFocusInWindowNow();
				}
			}
			count++;
		}
		if ( e.getSource() == this.produce.getTextField() ) {
			if ( this.updates.size() >= 1 ) {
				updates.get( updates.size() - 1 ).requestFocusInWindowNow();
			} else {
				forecast.requestFocusInWindowNow();
			}
		}
		if ( e.getSource() == this.waste.getTextField() ) {
			this.produce.requestFocusInWindowNow();
		}
		return false;
	}
	
	
	/**
	 * Down is handed to the row together with the kind of cell, so the lower row can focus the
	 * same column. Updates after the third have no KeyNavType, so Down does nothing for them.
	 */
	private void moveDown( KeyEvent e ) {
		if ( e.getSource() == this.forecast.getTextField() ) {
			this.tableRow.selectLower( this, KeyNavType.Forecast );
		}
		int count = 0;
		for ( PlainTextField update : this.updates ) {
			if ( e.getSource() == update.getTextField() ) {
				KeyNavType navTarget = null;
				if ( count == 0 ) {
					navTarget = KeyNavType.Update;
				}
				if ( count == 1 ) {
					navTarget = KeyNavType.Update2;
				}
				if ( count == 2 ) {
					navTarget = KeyNavType.Update3;
				}
				if ( navTarget != null ) {
					this.tableRow.selectLower( this, navTarget );
				}
			}
			count++;
		}
		if ( e.getSource() == this.produce.getTextField() ) {
			this.tableRow.selectLower( this, KeyNavType.Produce );
		}
		if ( e.getSource() == this.waste.getTextField() ) {
			this.tableRow.selectLower( this, KeyNavType.Waste );
		}
	}
	
	
	/**
	 * Same mapping as moveDown, but it moves to the upper row.
	 */
	private void moveUp( KeyEvent e ) {
		if ( e.getSource() == this.forecast.getTextField() ) {
			this.tableRow.selectUpper( this, KeyNavType.Forecast );
		}
		int count = 0;
		for ( PlainTextField update : this.updates ) {
			if ( e.getSource() == update.getTextField() ) {
				KeyNavType navTarget = null;
				if ( count == 0 ) {
					navTarget = KeyNavType.Update;
				}
				if ( count == 1 ) {
					navTarget = KeyNavType.Update2;
				}
				if ( count == 2 ) {
					navTarget = KeyNavType.Update3;
				}
				if ( navTarget != null ) {
					this.tableRow.selectUpper( this, navTarget );
				}
			}
			count++;
		}
		if ( e.getSource() == this.produce.getTextField() ) {
			this.tableRow.selectUpper( this, KeyNavType.Produce );
		}
		if ( e.getSource() == this.waste.getTextField() ) {
			this.tableRow.selectUpper( this, KeyNavType.Waste );
		}
	}
	
	
	@Override
	public void updateItems( Table2RowModel model, Node<WeeklyPlanComplete> node ) {
		
		ProductComplete product = ( ProductComplete ) model.getNode().getValue();
		PeriodComplete period = new PeriodComplete( this.selectedDate, this.selectedDate );
		Iterator<Node<?>> it = node.getChildNamed( WeeklyPlanComplete_.jobs ).getFailSafeChildIterator();
		
		while ( it.hasNext() ) {
			Node<JobComplete> job = ( Node<JobComplete> ) it.next();
			
			// A job is bound only if it is a production job, its schedule time lies within the
			// period bounds (inclusive), and it has the row's product. When several jobs match,
			// the last one bound wins; when none match, the fields keep the nodes they had before.
			if ( ( job.getValue() instanceof ProductionJobComplete )
					&& job.getValue().getJobSchedule().getTime() >= period.getStartDate().getTime()
					&& job.getValue().getJobSchedule().getTime() <= period.getEndDate().getTime()
					&& ( ( ProductionJobComplete ) job.getValue() ).getProduct().equals( product ) ) {
				
				this.forecast.setNode( job.getChildNamed( ProductionJobComplete_.forecastQuantity ) );
				
				// Each update index maps to its correction-quantity node. Fields past the third
				// get no node and stay as they were.
				int count = 0;
				for ( PlainTextField update : this.updates ) {
					Node<Double> updateNode = null;
					if ( count == 0 ) {
						updateNode = job.getChildNamed( ProductionJobComplete_.correctionQuantity );
					}
					if ( count == 1 ) {
						updateNode = job.getChildNamed( ProductionJobComplete_.correctionQuantity2 );
					}
					if ( count == 2 ) {
						updateNode = job.getChildNamed( ProductionJobComplete_.correctionQuantity3 );
					}
					if ( updateNode != null ) {
						update.setNode( updateNode );
					}
					count++;
				}
				// Produce edits the quantity value nested inside the job's quantity, not the
				// quantity object itself.
				this.produce.setNode( job.getChildNamed( ProductionJobComplete_.quantity, QuantityComplete_.quantity ) );
				this.waste.setNode( job.getChildNamed( ProductionJobComplete_.wasteQuantity ) );
			}
		}
	}
	
	
	@Override
	public int layoutItems( int cx, int cy, int pw, int ph, int index ) {
		int currentX = cx;
		
		int w = this.model.getParentModel().getColumnWidth( index++ );
		this.forecast
				.setLocation(
						currentX + this.getCellPadding(),
						( int ) ( ph - this.forecast.getPreferredSize().getHeight() ) / 2 );
		this.forecast.setSize( w - ( 2 * this.getCellPadding() ), ( int ) this.forecast.getPreferredSize().getHeight() );
		currentX += w;
		
		// The width for the next column is read before the loop, so with no updates it becomes the
		// produce width. Inside the loop, each update fetches the width of the column after it.
		w = this.model.getParentModel().getColumnWidth( index++ );
		
		for ( PlainTextField update : this.updates ) {
			update.setLocation(
					currentX + this.getCellPadding(),
					( int ) ( ph - update.getPreferredSize().getHeight() ) / 2 );
			update.setSize( w - ( 2 * this.getCellPadding() ), ( int ) update.getPreferredSize().getHeight() );
			currentX += w;
			w = this.model.getParentModel().getColumnWidth( index++ );
		}
		this.produce.setLocation(
				currentX + this.getCellPadding(),
				( int ) ( ph - this.produce.getPreferredSize().getHeight() ) / 2 );
		this.produce
				.setSize( w - ( 2 * this.getCellPadding() ), ( int ) this.produce.getPreferredSize().getHeight() );
		currentX += w;
		w = this.model.getParentModel().getColumnWidth( index++ );
		
		this.endStock.setLocation(
				currentX + this.getCellPadding(),
				( int ) ( ph - this.endStock.getPreferredSize().getHeight() ) / 2 );
		this.endStock
				.setSize( w - ( 2 * this.getCellPadding() ), ( int ) this.endStock.getPreferredSize().getHeight() );
		currentX += w;
		w = this.model.getParentModel().getColumnWidth( index++ );
		
		this.waste.setLocation(
				currentX + this.getCellPadding(),
				( int ) ( ph - this.waste.getPreferredSize().getHeight() ) / 2 );
		this.waste.setSize( w - ( 2 * this.getCellPadding() ), ( int ) this.waste.getPreferredSize().getHeight() );
		currentX += w;
		return currentX;
	}
	
	
	/**
	 * Padding comes from the parent table, so all cells in the table share the same inset.
	 */
	private int getCellPadding() {
		return this.model.getParentModel().getTable().getCellPadding();
	}
	
	
	/**
	 * Called by the table row to focus a given kind of cell in this day. Update2 and Update3 do
	 * nothing when this day has fewer update fields.
	 */
	public void select( KeyNavType type ) {
		switch ( type ) {
		case Forecast:
			this.forecast.requestFocusInWindowNow();
			break;
		case Update:
			if ( this.updates.size() >= 1 ) {
				updates.get( 0 ).requestFocusInWindowNow();
			}
			break;
		case Update2:
			if ( this.updates.size() >= 2 ) {
				updates.get( 1 ).requestFocusInWindowNow();
			}
			break;
		case Update3:
			if ( this.updates.size() >= 3 ) {
				updates.get( 2 ).requestFocusInWindowNow();
			}
			break;
		case Produce:
			this.produce.requestFocusInWindowNow();
			break;
		case Waste:
			this.waste.requestFocusInWindowNow();
			break;
		}
	}
	
	
}
