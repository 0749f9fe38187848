/*
 * Declares the rights catalogue for the article swap data import module, a smaller counterpart of
 * the stock swap module. It defines an analysis and an export of swap entries, a simple analysis
 * export, and perform and resolve actions. getAccessDefinition places the ADD and DELETE data
 * rights, the five sub-modules and five field rights into a new ModuleDefinitionComplete on each
 * call. Unlike the other modules, it declares no extra Boolean keys, so every field right comes
 * from a DTO metamodel.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapEntryComplete_;

public class ArticleSwapAccess extends Access<ArticleSwapDataImportLight> {

	public static final AccessDefinitionComplete MODULE_ARTICLE_SWAP_DATA_IMPORT =
			new AccessDefinitionComplete("articleSwapDataImport", "Article Swap");

	/**
	 * ANALYSIS_ARTICLE_SWAP and EXPORT_ARTICLE_SWAP share the label Swap Entries and differ only
	 * by key string and SubModuleTypeE.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_SWAP =
			new SubModuleAccessDefinition("articleSwap_analysis", SubModuleTypeE.ANALYSIS_EXPORT, "Swap Entries");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_SWAP_PERFORM =
			new SubModuleAccessDefinition("articleSwapPerfromData", SubModuleTypeE.ACTION, "Perform Swap");

	public static final SubModuleAccessDefinition ACTION_ARTICLE_SWAP_RESOLVE =
			new SubModuleAccessDefinition("articleSwapResolveData_resolve", SubModuleTypeE.ACTION, "Resolve Swap");

	public static final SubModuleAccessDefinition EXPORT_ARTICLE_SWAP =
			new SubModuleAccessDefinition("articleSwap_export", SubModuleTypeE.EXPORT, "Swap Entries");

	public static final SubModuleAccessDefinition ARTICLE_SWAP_EXPORT =
			new SubModuleAccessDefinition("articleSwap_export_default", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
					"Article Swap Export");

	/**
	 * Registers only ADD and DELETE as data rights, with no RESTORE, and adds every sub-module
	 * declared above.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ARTICLE_SWAP_DATA_IMPORT);

		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_SWAP));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_SWAP));
		d.getSubModules().add(getSubModuleDefinition(ARTICLE_SWAP_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_SWAP_PERFORM));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ARTICLE_SWAP_RESOLVE));

		// Field rights span the entry metamodel (old and new basic article) and the import
		// metamodels; ignoreOrders is the one field not present in the stock swap module's list.
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleSwapEntryComplete_.oldBasicArticle));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleSwapEntryComplete_.newBasicArticle));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleSwapDataImportLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleSwapDataImportLight_.ignoreOrders));
		d.getFieldRights().add(new DataFieldDefinitionComplete(ArticleSwapDataImportComplete_.description));

		return d;
	}

}
