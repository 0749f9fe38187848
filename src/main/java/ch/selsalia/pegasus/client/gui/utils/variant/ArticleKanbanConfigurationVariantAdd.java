/*
 * Applies AddVariantUtil to article kanban configurations. A new configuration is a copy of the
 * latest one made by CopyTemplateToolkit, or a new empty object when none exists. The validity
 * field names the period child edited in the tree. The base argument is never used.
 */
package ch.selsalia.pegasus.client.gui.utils.variant;

import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.List;

public class ArticleKanbanConfigurationVariantAdd extends
        AddVariantUtil< ArticleKanbanConfigurationComplete, ArticleKanbanConfigurationVariantAdd.BasicArticleWrapper > {
    
    public ArticleKanbanConfigurationVariantAdd() {
        
    }
    
    @Override
    public ArticleKanbanConfigurationComplete createNewVariant( ArticleKanbanConfigurationComplete template,
            BasicArticleWrapper base ) {
        ArticleKanbanConfigurationComplete kanbanConfigurationComplete;
        // With a template, the copy carries over its settings; AddVariantUtil then replaces the
        // client id and the period.
        if ( template != null ) {
            kanbanConfigurationComplete = CopyTemplateToolkit.copyArticleKanbanConfiguration( template );
        }
        else {
            kanbanConfigurationComplete = new ArticleKanbanConfigurationComplete();
            // This id is overwritten by AddVariantUtil.addVariant right after creation.
            kanbanConfigurationComplete.setClientOId( ADTO.getNextId() );
        }
        return kanbanConfigurationComplete;
    }
    
    /**
     * Exists only to satisfy the master type bound and holds no variants: getVariants returns null
     * and setVariants ignores its argument; as an inner class it needs an enclosing instance.
     */
    public class BasicArticleWrapper implements VariantMasterLight< ArticleKanbanConfigurationComplete > {
        
        public List< ArticleKanbanConfigurationComplete > getVariants() {
            return null;
        }
        
        @Override
        public void setVariants( List< ArticleKanbanConfigurationComplete > variants ) {
            
        }
        
    }
    
    @Override
    public DtoField< PeriodComplete > getPeriodField() {
        return ArticleKanbanConfigurationComplete_.validity;
    }
    
}
