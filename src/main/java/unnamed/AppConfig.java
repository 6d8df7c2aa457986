package unnamed;

import com.garrilix.common.bean.AppConfigBean;

/**
 * Holds the app config last fetched from the server. The callers read the same bean under several
 * names, so setConfig assigns all of them together, and copies the switches read straight off this
 * class. Everything stays null or 0 until setConfig is called.
 */
public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static AppConfigBean config;
    public static AppConfigBean configBean;
    public static AppConfigBean appConfigBean;
    public static AppConfigBean bean;
    public static AppConfigBean instance;
    public static AppConfigBean switches;
    public static AppConfigBean adShowSwitch;

    public static int smjlbcfz_cqp_switch;
    public static int qdapp_cqp_switch;
    public static int mtscjrsy_cqp_switch;
    public static int psjmfhsy_cp_rate;
    public static int sbjgfhpsjm_cqp_rate;
    public static int cpggcl_dtscjrwdsmjljm;
    public static int cpggcl_csmjlxqyfhwdsmjljm;
    public static String zncj_jaocheng_url;
    public static String oss_region;

    // Kept in memory only: the red packet view sets it and reads it back.
    private int red_need_news_num;

    private AppConfig() {
    }

    public static void setConfig(AppConfigBean configBean) {
        config = configBean;
        AppConfig.configBean = configBean;
        appConfigBean = configBean;
        bean = configBean;
        instance = configBean;
        switches = configBean;
        adShowSwitch = configBean;
        smjlbcfz_cqp_switch = configBean.getSmjlbcfz_cqp_switch();
        qdapp_cqp_switch = configBean.getQdapp_cqp_switch();
        mtscjrsy_cqp_switch = configBean.getMtscjrsy_cqp_switch();
        psjmfhsy_cp_rate = configBean.getPsjmfhsy_cp_rate();
        sbjgfhpsjm_cqp_rate = configBean.getSbjgfhpsjm_cqp_rate();
        cpggcl_dtscjrwdsmjljm = configBean.getCpggcl_dtscjrwdsmjljm();
        cpggcl_csmjlxqyfhwdsmjljm = configBean.getCpggcl_csmjlxqyfhwdsmjljm();
        zncj_jaocheng_url = configBean.getZncj_jaocheng_url();
        oss_region = configBean.getOss_region();
    }

    public static AppConfigBean getInstance() {
        return config;
    }

    public static AppConfigBean.UserDataBean getUserData() {
        return config.getUserData();
    }

    public static int getRewardGoldAdSwitch() {
        return config.getRewardGoldAdSwitch();
    }

    public int getXxlWrongClickSwitch() {
        return config.getXxlWrongClickSwitch();
    }

    public int getSmjlbcfz_cqp_switch() {
        return smjlbcfz_cqp_switch;
    }

    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }
}
