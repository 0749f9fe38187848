/*
 * Carries the filter settings for the article use report and is mapped to XML by JAXB. The
 * no-argument constructor fixes the report type to ARTICLE_USE and the output to XLSX with no
 * stylesheet, so every instance starts out as that report. The remaining fields are plain state
 * that callers fill through the setters before the object is sent or serialized. Nothing here
 * checks combinations such as a number range with missing bounds.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * FIELD access makes JAXB read and write the private fields directly, so the getters and setters
 * play no part in the XML. Fields marked XmlAttribute become attributes and the others become
 * child elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleUseReportConfiguration extends AReportConfiguration {

	private BasicArticleSearchConfiguration articleSearchConfig;

	/**
	 * inUse, nominated and bonded start as null, not false, so an unset flag stays distinguishable
	 * from an explicit false.
	 */
	@XmlAttribute
	private Boolean inUse;

	@XmlAttribute
	private Boolean nominated;

	@XmlAttribute
	private Boolean bonded;

	@XmlAttribute
	private Boolean showCustomerData = false;

	/**
	 * java.sql.Date is converted to and from its XML form through SqlDateAdapter.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date dueDate;

	private ArticleCategoryReference category;
	private ArticleCategoryReference group;
	private ArticleCategoryReference subGroup;

	/**
	 * Defaults to false, while from and to below stay null until set. No check here ties them to
	 * this flag or keeps from no greater than to.
	 */
	@XmlAttribute
	private Boolean useNumberRange = Boolean.valueOf(false);

	@XmlAttribute
	private Integer from;

	@XmlAttribute
	private Integer to;

	/**
	 * JAXB uses this no-argument constructor when unmarshalling, so every instance, including one
	 * read from XML, starts with type ARTICLE_USE and format XLSX.
	 */
	public ArticleUseReportConfiguration() {
		super(ReportTypeE.ARTICLE_USE, ReportingOutputFormatE.XLSX, null);
	}

	public Boolean getInUse() {
		return inUse;
	}

	public void setInUse(Boolean inUse) {
		this.inUse = inUse;
	}

	public Boolean getNominated() {
		return nominated;
	}

	public void setNominated(Boolean nominated) {
		this.nominated = nominated;
	}

	public Boolean getBonded() {
		return bonded;
	}

	public void setBonded(Boolean bonded) {
		this.bonded = bonded;
	}

	public Boolean getShowCustomerData() {
		return showCustomerData;
	}

	public void setShowCustomerData(Boolean showCustomerData) {
		this.showCustomerData = showCustomerData;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public BasicArticleSearchConfiguration getArticleSearchConfig() {
		return articleSearchConfig;
	}

	public void setArticleSearchConfig(BasicArticleSearchConfiguration articleSearchConfig) {
		this.articleSearchConfig = articleSearchConfig;
	}

	/**
	 * @return the from
	 */
	public Integer getFrom() {
		return from;
	}

	/**
	 * @param from
	 *            the from to set
	 */
	public void setFrom(Integer from) {
		this.from = from;
	}

	/**
	 * @return the to
	 */
	public Integer getTo() {
		return to;
	}

	/**
	 * @param to
	 *            the to to set
	 */
	public void setTo(Integer to) {
		this.to = to;
	}

	/**
	 * @return the category
	 */
	public ArticleCategoryReference getCategory() {
		return category;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(ArticleCategoryReference category) {
		this.category = category;
	}

	/**
	 * @return the group
	 */
	public ArticleCategoryReference getGroup() {
		return group;
	}

	/**
	 * @param group
	 *            the group to set
	 */
	public void setGroup(ArticleCategoryReference group) {
		this.group = group;
	}

	/**
	 * @return the subGroup
	 */
	public ArticleCategoryReference getSubGroup() {
		return subGroup;
	}

	/**
	 * @param subGroup
	 *            the subGroup to set
	 */
	public void setSubGroup(ArticleCategoryReference subGroup) {
		this.subGroup = subGroup;
	}

	/**
	 * @return the useNumberRange
	 */
	public Boolean getUseNumberRange() {
		return useNumberRange;
	}

	/**
	 * @param useNumberRange
	 *            the useNumberRange to set
	 */
	public void setUseNumberRange(Boolean useNumberRange) {
		this.useNumberRange = useNumberRange;
	}
}
