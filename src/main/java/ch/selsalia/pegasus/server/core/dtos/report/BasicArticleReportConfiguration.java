/*
 * Carries the settings for the ARTICLE_STORE_INFO_SHEET report: one article, a store, a due date
 * and a further list of article references, mapped to XML by JAXB through its fields. The
 * constructor fixes the report type and XLSX output, with no stylesheet.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class BasicArticleReportConfiguration extends AReportConfiguration {

	/**
	 * The ClientLogicNodeMode annotation gives article the PROXYNODE mode; store carries no such
	 * annotation here.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	private StoreReference store;

	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date dueDate;

	/**
	 * Starts as an empty list, so getRefrences returns null only after setRefrences is given null.
	 * The getter hands out the live list, so callers add to it directly.
	 */
	private List<BasicArticleReference> refrences = new ArrayList<>();

	public BasicArticleReportConfiguration() {
		super(ReportTypeE.ARTICLE_STORE_INFO_SHEET, ReportingOutputFormatE.XLSX, null);
	}

	public BasicArticleReference getArticle() {
		return article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

	public StoreReference getStore() {
		return store;
	}

	public void setStore(StoreReference store) {
		this.store = store;
	}

	public List<BasicArticleReference> getRefrences() {
		return refrences;
	}

	public void setRefrences(List<BasicArticleReference> refrences) {
		this.refrences = refrences;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}
}
