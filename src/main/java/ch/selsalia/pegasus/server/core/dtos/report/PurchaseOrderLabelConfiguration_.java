/*
 * Static typed descriptors for each field of PurchaseOrderLabelConfiguration, built once at class
 * load from a field name and a type through the DtoModelFactory helpers. The first eight name
 * general report fields that the label class does not declare itself; the rest match its own
 * fields one to one. The class is final and has a private constructor, so it is only ever read
 * through its constants, and each name string must follow any renaming of the field it describes.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseOrderLabelConfiguration_ extends DtoModelFactory {
	
	public static final DtoField<ReportTypeE> reportType = field( "reportType", simpleType( ReportTypeE.class ) );
	
	public static final DtoField<ReportingOutputFormatE> format = field( "format", simpleType( ReportingOutputFormatE.class ) );
	
	public static final DtoField<ReportFileComplete> stylesheet = field( "stylesheet", simpleType( ReportFileComplete.class ) );
	
	public static final DtoField<String> title = field( "title", simpleType( String.class ) );
	
	public static final DtoField<String> title2 = field( "title2", simpleType( String.class ) );
	
	public static final DtoField<ArticleCategoryReference> mainCat = field( "mainCat", simpleType( ArticleCategoryReference.class ) );
	
	public static final DtoField<ArticleCategoryReference> catGroup = field( "catGroup", simpleType( ArticleCategoryReference.class ) );
	
	public static final DtoField<ArticleCategoryReference> catSubGroup = field( "catSubGroup", simpleType( ArticleCategoryReference.class ) );

	public static final DtoField<PurchaseOrderReference> orderReference = field( "orderReference", simpleType( PurchaseOrderReference.class ) );
	
	public static final DtoField<PurchaseOrderReceivingGroupComplete> receivingGroup = field(
		"receivingGroup", simpleType( PurchaseOrderReceivingGroupComplete.class ) );
	
	/**
	 * styleSheet, with a capital S, matches the field declared in PurchaseOrderLabelConfiguration
	 * and is a separate descriptor from stylesheet above. The two names differ only in case, so
	 * pick the right one when referring to a field.
	 */
	public static final DtoField<ReportFileComplete> styleSheet = field( "styleSheet", simpleType( ReportFileComplete.class ) );
	
	/**
	 * Typed Integer, not int, because the field it describes is a wrapper that can be null.
	 */
	public static final DtoField<Integer> startPosition = field( "startPosition", simpleType( Integer.class ) );
	
	public static final DtoField<Boolean> includeBarCode = field( "includeBarCode", simpleType( Boolean.class ) );
	
	public static final DtoField<Boolean> onlyChargeLabels = field( "onlyChargeLabels", simpleType( Boolean.class ) );

	private PurchaseOrderLabelConfiguration_() {
		// DtoModelFactory w/o instance
	}
}
