/*
 * Carries the input for an article kanban card report in PDF. The constructor fixes that report
 * type and format with a null stylesheet, and callers add a due date, the articles to print and a
 * store.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleKanbanCardConfiguration extends AReportConfiguration {

    /**
     * SqlDateAdapter handles converting the java.sql.Date value to and from its XML form.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date dueDate;

    /**
     * Starts as an empty list, so getArticles returns non-null unless setArticles is given null.
     * The setter keeps the passed list itself rather than a copy.
     */
    private List<BasicArticleReference> articles = new ArrayList<>();

    private StoreReference store;

    public ArticleKanbanCardConfiguration() {
        super(ReportTypeE.ARTICLE_KANBAN_CARD, ReportingOutputFormatE.PDF, null);
    }

    public Date getDueDate() {
        return this.dueDate;
    }

    public void setDueDate(final Date dueDate) {
        this.dueDate = dueDate;
    }

    public List<BasicArticleReference> getArticles() {
        return this.articles;
    }

    public void setArticles(final List<BasicArticleReference> articles) {
        this.articles = articles;
    }

    public StoreReference getStore() {
        return this.store;
    }

    public void setStore(final StoreReference store) {
        this.store = store;
    }

}
