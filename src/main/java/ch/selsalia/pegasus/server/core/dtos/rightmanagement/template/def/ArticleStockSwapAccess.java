/*
 * Declares the rights catalogue for the article stock swap data import module. It defines ten
 * sub-modules covering analysis, exports, several actions and label and batch-position printing,
 * plus one Boolean key, PERFORM_ACCEPTED. getAccessDefinition registers the ADD and DELETE data
 * rights first, then the sub-modules, then the field rights. The field rights draw on entry fields
 * from ArticleStockSwapEntryComplete_ and on import fields from the Light and Complete import
 * metamodels. Each call returns a new ModuleDefinitionComplete built from the shared static
 * constants.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapEntryComplete_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ArticleStockSwapAccess extends Access<ArticleStockSwapDataImportLight> {

	public static final AccessDefinitionComplete MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT =
			new AccessDefinitionComplete("articleStockSwapDataImport", "Article Stock Swap");

	/**
	 * ANALYSIS_ARTICLE_STOCK_SWAP and EXPORT_ARTICLE_STOCK_SWAP_DETAILS both carry the label
	 * Details; only the key string and the SubModuleTypeE (ANALYSIS_EXPORT versus EXPORT) tell
	 * them apart.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_STOCK_SWAP =
			new SubModuleAccessDefinition("articleStockSwap_analysis", SubModuleTypeE.ANALYSIS_EXPORT, "Details");

	/**
	 * Plain perform and converted-quantity perform are separate actions with their own keys, so a
	 * right can be granted for one without the other.
	 */
	public static final SubModuleAccessDefinition ACTION_ARTICLE_STOCK_SWAP_PERFORM =
			new SubModuleAccessDefinition("articleStockSwapPerformData", SubModuleTypeE.ACTION, "Perform");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_STOCK_SWAP_PERFORM_CONVERTED_QUANTITY =
			new SubModuleAccessDefinition("articleStockSwapPerformConvertedQuantityData", SubModuleTypeE.ACTION,
					"Perform Converted Quantity");

	/**
	 * The key string is articleStockSwapChangeData while the label reads Upload Stock File; the
	 * definition carries the key and label given here, not the constant name.
	 */
	public static final SubModuleAccessDefinition ACTION_ARTICLE_STOCK_SWAP_STOCK_FILE_UPLOAD =
			new SubModuleAccessDefinition("articleStockSwapChangeData", SubModuleTypeE.ACTION, "Upload Stock File");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_STOCK_SWAP_RESOLVE =
			new SubModuleAccessDefinition("articleStockSwapResolveData_resolve", SubModuleTypeE.ACTION,
					"Resolve/Validate");

	public static final SubModuleAccessDefinition EXPORT_ARTICLE_STOCK_SWAP_DOWNLOAD_STOCK =
			new SubModuleAccessDefinition("articleStockSwap_export", SubModuleTypeE.EXPORT, "Download Stock");

	public static final SubModuleAccessDefinition EXPORT_ARTICLE_STOCK_SWAP_DETAILS =
			new SubModuleAccessDefinition("articleStockSwap_export_details", SubModuleTypeE.EXPORT, "Details");

	/**
	 * A simple analysis export, distinct from the ANALYSIS_EXPORT type used by
	 * ANALYSIS_ARTICLE_STOCK_SWAP.
	 */
	public static final SubModuleAccessDefinition ARTICLE_STOCK_SWAP_EXPORT =
			new SubModuleAccessDefinition("articleStockSwap_export_default", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
					"Article Stock Swap Export");

	public static final SubModuleAccessDefinition ARTICLE_STOCK_SWAP_PRINT_LABELS =
			new SubModuleAccessDefinition("articleStockSwap_print_labels", SubModuleTypeE.PRINT, "Labels");

	public static final SubModuleAccessDefinition ARTICLE_STOCK_SWAP_PRINT_BATCH_POSITION =
			new SubModuleAccessDefinition("articleStockSwap_print_batch_position", SubModuleTypeE.PRINT,
					"Batch Positions");

	/**
	 * A Boolean key with no metamodel counterpart, listed as a field right between name and
	 * description.
	 */
	public static final DtoField<Boolean> PERFORM_ACCEPTED = field("performAccepted", simpleType(Boolean.class));

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT);

		// Data rights are added before sub-modules here, the reverse of the price calculation
		// module; the two go into separate lists, so this order does not change either list's
		// contents.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		// Sub-modules are appended in an order that differs from their declaration order above;
		// all ten declared constants are registered.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_STOCK_SWAP));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_STOCK_SWAP_DOWNLOAD_STOCK));
		d.getSubModules().add(getSubModuleDefinition(ARTICLE_STOCK_SWAP_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_STOCK_SWAP_STOCK_FILE_UPLOAD));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_STOCK_SWAP_PERFORM_CONVERTED_QUANTITY));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_STOCK_SWAP_PERFORM));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_STOCK_SWAP_RESOLVE));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_STOCK_SWAP_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(ARTICLE_STOCK_SWAP_PRINT_LABELS));
		d.getSubModules().add(getSubModuleDefinition(ARTICLE_STOCK_SWAP_PRINT_BATCH_POSITION));

		// The first two field rights come from the swap entry metamodel rather than the import
		// one, so this module's field rights cover both the import and its entries.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleStockSwapEntryComplete_.oldBasicArticle));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleStockSwapEntryComplete_.newBasicArticle));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleStockSwapDataImportLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PERFORM_ACCEPTED));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleStockSwapDataImportComplete_.description));

		return d;
	}

}
