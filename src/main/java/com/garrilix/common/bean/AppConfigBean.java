/*
 * Carries server settings as plain fields with getters and setters and no logic of its own: each
 * accessor reads or writes its field directly, with no checks or conversion. Two other types hang
 * off it, a list of TabBean entries and one nested UserDataBean, both held by reference. Any field
 * never set keeps the Java default, so int switches and counts read 0, booleans false, and
 * strings, the tab list and userData null.
 */
package com.garrilix.common.bean;

import com.garrilix.common.bean.walk.TabBean;
import java.util.List;

/**
 * App config from the server: switches, rates, links and the user data block.
 */
public class AppConfigBean {

    /**
     * Held as a String here, while GuideBean keeps a field of the same name as an int, so the two
     * are not interchangeable without conversion.
     */
    private String is_guide;
    /**
     * Like the other int fields, reads 0 when never set, so a reader cannot tell a sent 0 from a
     * missing value.
     */
    private int app_cp_cd_time;
    private int videoTextTipsSwitch;
    private int auto_jump_time;
    /**
     * The *_switch values are ints, not booleans; which numbers mean on is decided by the code
     * that reads them.
     */
    private int smjlbcfz_cqp_switch;
    private int qdapp_cqp_switch;
    private int mtscjrsy_cqp_switch;
    private int cpggcl_dtscjrwdsmjljm;
    private int cpggcl_csmjlxqyfhwdsmjljm;
    private String zncj_jaocheng_url;
    private String oss_region;
    private int wbjc_dhqx_cqp_switch;
    private int wzsb_yysb_cqp_switch;
    private int lzpxf_cqp_switch;
    /**
     * Rate values are stored exactly as given, with no range check, so any bounds must be applied
     * by the reader.
     */
    private int sbjgfhpsjm_cqp_rate;
    private int psjmfhsy_cp_rate;
    private int home_per_chapin;
    /**
     * Unlike the int switches this one is a boolean, read through isDialog_bottom_ad_switch and
     * false when never set.
     */
    private boolean dialog_bottom_ad_switch;
    private boolean useRewardSdkCache;
    private int rewardGoldAdSwitch;
    private int redSwitch;
    /**
     * xxlWrongClickSwitch and xxlWrongClickRatio are separate ints; the bean does not tie one to
     * the other, so a ratio may be set while the switch reads 0.
     */
    private int xxlWrongClickSwitch;
    private int xxlWrongClickRatio;
    private int red_need_news_num;
    private int first_hby_yl;
    private int first_cg_yl;
    /**
     * Readable through both isIs_show_zfb_sign_in and getIs_show_zfb_sign_in, which return the
     * same field.
     */
    private boolean is_show_zfb_sign_in;
    private boolean jump_wx_login;
    /**
     * These link and text fields are null when never set; callers should check before loading or
     * showing them.
     */
    private String protocol_url;
    private String conceal_url;
    private String ctivity_rules_link;
    private String dltx_text;
    private String dzgk_src;
    /**
     * The list of TabBean entries; null when never set, and it may also be empty.
     */
    private List<TabBean> tab_list;
    /**
     * Nested per-user block; null when never set.
     */
    private UserDataBean userData;

    public String getIs_guide() {
        return is_guide;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }

    public int getApp_cp_cd_time() {
        return app_cp_cd_time;
    }

    public void setApp_cp_cd_time(int app_cp_cd_time) {
        this.app_cp_cd_time = app_cp_cd_time;
    }

    public int getVideoTextTipsSwitch() {
        return videoTextTipsSwitch;
    }

    public void setVideoTextTipsSwitch(int videoTextTipsSwitch) {
        this.videoTextTipsSwitch = videoTextTipsSwitch;
    }

    public int getAuto_jump_time() {
        return auto_jump_time;
    }

    public void setAuto_jump_time(int auto_jump_time) {
        this.auto_jump_time = auto_jump_time;
    }

    public int getSmjlbcfz_cqp_switch() {
        return smjlbcfz_cqp_switch;
    }

    public void setSmjlbcfz_cqp_switch(int smjlbcfz_cqp_switch) {
        this.smjlbcfz_cqp_switch = smjlbcfz_cqp_switch;
    }

    public int getWbjc_dhqx_cqp_switch() {
        return wbjc_dhqx_cqp_switch;
    }

    public void setWbjc_dhqx_cqp_switch(int wbjc_dhqx_cqp_switch) {
        this.wbjc_dhqx_cqp_switch = wbjc_dhqx_cqp_switch;
    }

    public int getWzsb_yysb_cqp_switch() {
        return wzsb_yysb_cqp_switch;
    }

    public void setWzsb_yysb_cqp_switch(int wzsb_yysb_cqp_switch) {
        this.wzsb_yysb_cqp_switch = wzsb_yysb_cqp_switch;
    }

    public int getLzpxf_cqp_switch() {
        return lzpxf_cqp_switch;
    }

    public void setLzpxf_cqp_switch(int lzpxf_cqp_switch) {
        this.lzpxf_cqp_switch = lzpxf_cqp_switch;
    }

    public int getSbjgfhpsjm_cqp_rate() {
        return sbjgfhpsjm_cqp_rate;
    }

    public void setSbjgfhpsjm_cqp_rate(int sbjgfhpsjm_cqp_rate) {
        this.sbjgfhpsjm_cqp_rate = sbjgfhpsjm_cqp_rate;
    }

    public int getPsjmfhsy_cp_rate() {
        return psjmfhsy_cp_rate;
    }

    public void setPsjmfhsy_cp_rate(int psjmfhsy_cp_rate) {
        this.psjmfhsy_cp_rate = psjmfhsy_cp_rate;
    }

    public int getHome_per_chapin() {
        return home_per_chapin;
    }

    public void setHome_per_chapin(int home_per_chapin) {
        this.home_per_chapin = home_per_chapin;
    }

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
    }

    public void setDialog_bottom_ad_switch(boolean dialog_bottom_ad_switch) {
        this.dialog_bottom_ad_switch = dialog_bottom_ad_switch;
    }

    public boolean isUseRewardSdkCache() {
        return useRewardSdkCache;
    }

    public void setUseRewardSdkCache(boolean useRewardSdkCache) {
        this.useRewardSdkCache = useRewardSdkCache;
    }

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    public void setRewardGoldAdSwitch(int rewardGoldAdSwitch) {
        this.rewardGoldAdSwitch = rewardGoldAdSwitch;
    }

    public int getRedSwitch() {
        return redSwitch;
    }

    public void setRedSwitch(int redSwitch) {
        this.redSwitch = redSwitch;
    }

    public int getXxlWrongClickSwitch() {
        return xxlWrongClickSwitch;
    }

    public void setXxlWrongClickSwitch(int xxlWrongClickSwitch) {
        this.xxlWrongClickSwitch = xxlWrongClickSwitch;
    }

    public int getXxlWrongClickRatio() {
        return xxlWrongClickRatio;
    }

    public void setXxlWrongClickRatio(int xxlWrongClickRatio) {
        this.xxlWrongClickRatio = xxlWrongClickRatio;
    }

    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }

    public int getFirst_hby_yl() {
        return first_hby_yl;
    }

    public void setFirst_hby_yl(int first_hby_yl) {
        this.first_hby_yl = first_hby_yl;
    }

    public int getFirst_cg_yl() {
        return first_cg_yl;
    }

    public void setFirst_cg_yl(int first_cg_yl) {
        this.first_cg_yl = first_cg_yl;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public boolean getIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isJump_wx_login() {
        return jump_wx_login;
    }

    public void setJump_wx_login(boolean jump_wx_login) {
        this.jump_wx_login = jump_wx_login;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public void setConceal_url(String conceal_url) {
        this.conceal_url = conceal_url;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    public void setCtivity_rules_link(String ctivity_rules_link) {
        this.ctivity_rules_link = ctivity_rules_link;
    }

    public String getDltx_text() {
        return dltx_text;
    }

    public void setDltx_text(String dltx_text) {
        this.dltx_text = dltx_text;
    }

    public String getDzgk_src() {
        return dzgk_src;
    }

    public void setDzgk_src(String dzgk_src) {
        this.dzgk_src = dzgk_src;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean.
     */
    public List<TabBean> getTab_list() {
        return tab_list;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list are seen here.
     */
    public void setTab_list(List<TabBean> tab_list) {
        this.tab_list = tab_list;
    }

    /**
     * Six fields, from qdapp_cqp_switch to oss_region, have getters but no setters, so no code
     * outside this class can assign them except through reflection; otherwise they keep 0 or null.
     */
    public int getQdapp_cqp_switch() {
        return qdapp_cqp_switch;
    }

    public int getMtscjrsy_cqp_switch() {
        return mtscjrsy_cqp_switch;
    }

    public int getCpggcl_dtscjrwdsmjljm() {
        return cpggcl_dtscjrwdsmjljm;
    }

    public int getCpggcl_csmjlxqyfhwdsmjljm() {
        return cpggcl_csmjlxqyfhwdsmjljm;
    }

    public String getZncj_jaocheng_url() {
        return zncj_jaocheng_url;
    }

    public String getOss_region() {
        return oss_region;
    }

    /**
     * May return null; read userData fields only after a null check.
     */
    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    /**
     * Static nested class, so an instance stands alone without an enclosing AppConfigBean.
     */
    public static class UserDataBean {

        /**
         * isOld is a boolean while isNew is an int, so the two are read differently: isOld()
         * against true, getIsNew() against a number.
         */
        private boolean isOld;
        private int isNew;
        private boolean bind_wx;
        /**
         * money and nuser_red_money are strings, so a caller parses them before any arithmetic.
         */
        private String money;
        /**
         * nuser_red_time, nuserRedSwitch and nuser_tixian_time are ints stored as given.
         */
        private int nuser_red_time;
        private int nuserRedSwitch;
        private String nuser_red_money;
        private int nuser_tixian_time;
        private int bmCgStatus;

        /**
         * The accessor pair is isOld/setOld, dropping the is prefix from the setter name.
         */
        public boolean isOld() {
            return isOld;
        }

        public void setOld(boolean isOld) {
            this.isOld = isOld;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        /**
         * isBind_wx and getBind_wx both return the same bind_wx field.
         */
        public boolean isBind_wx() {
            return bind_wx;
        }

        public boolean getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public void setNuser_red_time(int nuser_red_time) {
            this.nuser_red_time = nuser_red_time;
        }

        public int getNuserRedSwitch() {
            return nuserRedSwitch;
        }

        public void setNuserRedSwitch(int nuserRedSwitch) {
            this.nuserRedSwitch = nuserRedSwitch;
        }

        public String getNuser_red_money() {
            return nuser_red_money;
        }

        public void setNuser_red_money(String nuser_red_money) {
            this.nuser_red_money = nuser_red_money;
        }

        public int getNuser_tixian_time() {
            return nuser_tixian_time;
        }

        public void setNuser_tixian_time(int nuser_tixian_time) {
            this.nuser_tixian_time = nuser_tixian_time;
        }

        /**
         * bmCgStatus, like the other int fields here, is 0 when never set.
         */
        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public void setBmCgStatus(int bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }
    }
}
