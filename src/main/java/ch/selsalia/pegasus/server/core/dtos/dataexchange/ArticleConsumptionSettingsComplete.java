/*
 * Settings transfer object for the article consumption interface, mapped through @DTO to its
 * entity. It pairs daily, weekly and monthly timer schedules, each with its own on/off flag, under
 * one master switch; the flags are XML attributes and the schedules child elements. The class does
 * not tie a flag to its schedule, so a flag can be true while its schedule is null.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.ArticleConsumptionSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleConsumptionSettingsComplete extends ADTO {

    /**
     * Starts as false, so a new instance has the interface switched off; useDaily, useWeekly and
     * useMonthly start as null instead.
     */
    @XmlAttribute
    private Boolean useArticleConsumptionInterface = false;

    /**
     * All three schedules start null until they are set or unmarshalled.
     */
    private TimerServiceSettingsComplete dailyTimerSettings;

    private TimerServiceSettingsComplete weeklyTimerSettings;

    private TimerServiceSettingsComplete monthlyTimerSettings;

    /**
     * Boxed flags: null is distinct from false, and unboxing one without a null check throws
     * NullPointerException.
     */
    @XmlAttribute
    private Boolean useDaily;

    @XmlAttribute
    private Boolean useWeekly;

    @XmlAttribute
    private Boolean useMonthly;

    public Boolean getUseArticleConsumptionInterface() {
        return this.useArticleConsumptionInterface;
    }

    public void setUseArticleConsumptionInterface(final Boolean useArticleConsumptionInterface) {
        this.useArticleConsumptionInterface = useArticleConsumptionInterface;
    }

    public TimerServiceSettingsComplete getDailyTimerSettings() {
        return this.dailyTimerSettings;
    }

    public void setDailyTimerSettings(final TimerServiceSettingsComplete dailyTimerSettings) {
        this.dailyTimerSettings = dailyTimerSettings;
    }

    public TimerServiceSettingsComplete getWeeklyTimerSettings() {
        return this.weeklyTimerSettings;
    }

    public void setWeeklyTimerSettings(final TimerServiceSettingsComplete weeklyTimerSettings) {
        this.weeklyTimerSettings = weeklyTimerSettings;
    }

    public TimerServiceSettingsComplete getMonthlyTimerSettings() {
        return this.monthlyTimerSettings;
    }

    public void setMonthlyTimerSettings(final TimerServiceSettingsComplete monthlyTimerSettings) {
        this.monthlyTimerSettings = monthlyTimerSettings;
    }

    public Boolean getUseDaily() {
        return this.useDaily;
    }

    public void setUseDaily(final Boolean useDaily) {
        this.useDaily = useDaily;
    }

    public Boolean getUseWeekly() {
        return this.useWeekly;
    }

    public void setUseWeekly(final Boolean useWeekly) {
        this.useWeekly = useWeekly;
    }

    public Boolean getUseMonthly() {
        return this.useMonthly;
    }

    public void setUseMonthly(final Boolean useMonthly) {
        this.useMonthly = useMonthly;
    }
}
