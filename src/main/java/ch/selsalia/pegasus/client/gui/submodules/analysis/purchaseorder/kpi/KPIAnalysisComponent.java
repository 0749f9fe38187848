/*
 * Builds the option panel for the purchase order KPI report and runs the report asynchronously.
 * addOptionItems reads three write permissions and creates a period editor, a details check box
 * and one pre-checked include check box per granted permission. getReportConfiguration copies
 * those controls into a KPIAnalysisReportConfiguration, testing the same permission flags so only
 * created check boxes are read. doProcessData hands ThreadSafeLoader a job that stores the
 * configuration, asks StoreReportServiceManager for the KPI file and passes the result on for
 * processing.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.kpi;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.KPIAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class KPIAnalysisComponent extends
		AsynchronusAnalysisPopupInsert<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * True when the current provider allows writing SCM_KPI_HL1; it decides both whether
	 * includeHL1 is built and whether its value is sent. hl2 and receive play the same role for
	 * SCM_KPI_HL2 and SCM_KPI_RECEIVE.
	 */
	private boolean hl1;

	private boolean hl2;

	private boolean receive;

	private TitledPeriodEditor periodEditor;

	/**
	 * Null unless hl1 is true; includeHL2 and includeReceive depend on hl2 and receive the same
	 * way.
	 */
	private TitledItem<CheckBox> includeHL1;

	private TitledItem<CheckBox> includeHL2;

	private TitledItem<CheckBox> includeReceive;

	private TitledItem<CheckBox> showDetails;

	public KPIAnalysisComponent( final AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv ) {
		super( subProv, false, false, null, false );
	}

	@Override
	public void addOptionItems() {
		// These flags must be set before getReportConfiguration runs, because that method reads
		// the include check boxes only behind them.
		this.hl1 = this.externalOpenTool.getCurrentRDProvider().isWritable( PurchaseOrderAccess.SCM_KPI_HL1 );
		this.hl2 = this.externalOpenTool.getCurrentRDProvider().isWritable( PurchaseOrderAccess.SCM_KPI_HL2 );
		this.receive = this.externalOpenTool.getCurrentRDProvider().isWritable( PurchaseOrderAccess.SCM_KPI_RECEIVE );

		// The default period is a single day: start and end both take the current time. The editor
		// binds to the startDate and endDate child nodes of a node built for this DTO.
		PeriodComplete p = new PeriodComplete();
		p.setStartDate( new Date( System.currentTimeMillis() ) );
		p.setEndDate( new Date( System.currentTimeMillis() ) );
		Node<PeriodComplete> pNode = INodeCreator.getDefaultImpl().getNode4DTO( p, false, false );
		this.periodEditor = new TitledPeriodEditor( pNode.getChildNamed( PeriodComplete_.startDate ), pNode.getChildNamed( PeriodComplete_.endDate ), true, null );
		if ( this.hl1 ) {
			this.includeHL1 = new TitledItem<CheckBox>( new CheckBox(), Words.IncludeHl1, TitledItem.TitledItemOrientation.EAST );
		}
		if ( this.hl2 ) {
			this.includeHL2 = new TitledItem<CheckBox>( new CheckBox(), Words.IncludeHl2, TitledItem.TitledItemOrientation.EAST );
		}
		if ( this.receive ) {
			this.includeReceive = new TitledItem<CheckBox>( new CheckBox(), Words.IncludeReceive, TitledItem.TitledItemOrientation.EAST );
		}

		this.showDetails = new TitledItem<CheckBox>( new CheckBox(), Words.ShowDetails, TitledItem.TitledItemOrientation.EAST );

		// Permitted include options start checked, so by default the report includes every part
		// the user may write.
		if ( this.hl1 ) {
			this.includeHL1.getElement().setChecked( true );
		}
		if ( this.hl2 ) {
			this.includeHL2.getElement().setChecked( true );
		}
		if ( this.receive ) {
			this.includeReceive.getElement().setChecked( true );
		}

		// The string keys name the option items. Include items are registered only for granted
		// permissions; for example, a user without SCM_KPI_HL2 gets no includeHL2 item.
		this.addOptionsItem( new PeriodEditorAnalysisItem( this.periodEditor, "period" ) );
		if ( this.hl1 ) {
			this.addOptionsItem( new CheckBoxAnalysisItem( this.includeHL1, "includeHL1" ) );
		}
		if ( this.hl2 ) {
			this.addOptionsItem( new CheckBoxAnalysisItem( this.includeHL2, "includeHL2" ) );
		}
		if ( this.receive ) {
			this.addOptionsItem( new CheckBoxAnalysisItem( this.includeReceive, "includeReceive" ) );
		}
		this.addOptionsItem( new CheckBoxAnalysisItem( this.showDetails, "showDetails" ) );
	}

	@Override
	public void doProcessData() {
		// Order inside loadData: write the configuration values, build the configuration, call the
		// server, switch the animation to downloading, then hand on the file.
		ThreadSafeExecutable run = new ThreadSafeExecutable( this ) {

			@Override
			public Node<?> loadData() throws Exception {
				KPIAnalysisComponent.this.writeConfigurationValues();
				// The cast holds because getReportConfiguration below builds a
				// KPIAnalysisReportConfiguration.
				KPIAnalysisReportConfiguration reportConfiguration = ( KPIAnalysisReportConfiguration ) KPIAnalysisComponent.this
						.getReportConfiguration();
				PegasusFileComplete ret =  ServiceManagerRegistry.getService( StoreReportServiceManager.class ) 
						.createSCMKPI( reportConfiguration ).getValue();
				KPIAnalysisComponent.this.ensureAnimation( Words.Downloading );
				PegasusFileComplete res = ret;
				// A null file is reported through nullReturned instead of being processed.
				// loadData returns null on both paths.
				if ( res == null ) {
					KPIAnalysisComponent.this.nullReturned();
					return null;
				}
				KPIAnalysisComponent.this.processPegasusFile( res );
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return KPIAnalysisComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run( run );
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		// Include flags are set only when the matching permission flag is true; otherwise they
		// keep the configuration's own default. Example: hl1 true, hl2 false, HL1 box unchecked
		// gives includeHL1 false and leaves includeHL2 untouched.
		KPIAnalysisReportConfiguration config = new KPIAnalysisReportConfiguration();
		config.setPeriod( this.periodEditor.getPeriod() );
		if ( this.hl1 ) {
			config.setIncludeHL1( this.includeHL1.getElement().isChecked() );
		}
		if ( this.hl2 ) {
			config.setIncludeHL2( this.includeHL2.getElement().isChecked() );
		}
		if ( this.receive ) {
			config.setIncludeReceive( this.includeReceive.getElement().isChecked() );
		}
		config.setShowDetails( this.showDetails.getElement().isChecked() );
		return config;
	}

}
