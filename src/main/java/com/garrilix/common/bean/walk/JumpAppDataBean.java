/*
 * Carries what a link to an outside app needs: display text and logo, a package name, a download
 * link, an id and per-store availability flags. It has no logic and no checks, so any field may be
 * null.
 */
package com.garrilix.common.bean.walk;

/**
 * An app the home header links to: open it if installed, else download it.
 */
public class JumpAppDataBean {

    private String type;
    private String logo;
    private String desc;
    private String btn_text;
    /**
     * Nothing here checks that pkg_name or down_link is set, so callers that pick between opening
     * and downloading must handle a null in either one.
     */
    private String pkg_name;
    private String down_link;
    /**
     * An Integer rather than an int, so an absent id stays null instead of becoming 0. Unboxing it
     * in an int context throws NullPointerException when it is null.
     */
    private Integer yd_app_id;
    /**
     * The four store flags are Boolean, not boolean, so each has three states: true, false and
     * null for unset. A test such as if (getOnline_vivo()) throws NullPointerException on null,
     * which Boolean.TRUE.equals(getOnline_vivo()) avoids.
     */
    private Boolean online_xiaomi;
    private Boolean online_huawei;
    private Boolean online_oppo;
    private Boolean online_vivo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public String getDown_link() {
        return down_link;
    }

    public void setDown_link(String down_link) {
        this.down_link = down_link;
    }

    public Integer getYd_app_id() {
        return yd_app_id;
    }

    public void setYd_app_id(Integer yd_app_id) {
        this.yd_app_id = yd_app_id;
    }

    public Boolean getOnline_xiaomi() {
        return online_xiaomi;
    }

    public void setOnline_xiaomi(Boolean online_xiaomi) {
        this.online_xiaomi = online_xiaomi;
    }

    public Boolean getOnline_huawei() {
        return online_huawei;
    }

    public void setOnline_huawei(Boolean online_huawei) {
        this.online_huawei = online_huawei;
    }

    public Boolean getOnline_oppo() {
        return online_oppo;
    }

    public void setOnline_oppo(Boolean online_oppo) {
        this.online_oppo = online_oppo;
    }

    public Boolean getOnline_vivo() {
        return online_vivo;
    }

    public void setOnline_vivo(Boolean online_vivo) {
        this.online_vivo = online_vivo;
    }
}
