/*
 * Holds user data as a mutable outer object plus a nested data holder, with no logic beyond field
 * access. The outer class pairs a NewHomeMainUserInfoDataBean with a step count, a type, a header
 * task list and two display flags. The nested class carries many scalar fields, a string list, a
 * list of JumpAppDataBean and one SignInDataHomeBean. Callers fill it through setters and read it
 * through getters. Nothing validates, copies or derives values, so lists and nested objects are
 * shared by reference, and unset fields keep Java defaults or the initializers shown.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class NewHomeMainUserInfo {

    /**
     * Null until setData is called; getData returns whatever was stored, so callers reading nested
     * fields must check for null first.
     */
    private NewHomeMainUserInfoDataBean data;
    /**
     * stepSum and type are ints with no range check, so a fresh object reports 0 for both until
     * they are set.
     */
    private int stepSum;
    private int type;
    /**
     * The explicit false matches the Java default. The flag is not tied to taskBeanList, so
     * storing a list leaves it unchanged and callers must update both themselves.
     */
    private boolean isHeadTaskLoaded = false;
    /**
     * Stored and returned as the same reference, so changes a caller makes to the list after
     * setTaskBeanList are visible through getTaskBeanList.
     */
    private List<MainHeaderTaskBean> taskBeanList;
    private boolean isShowGuide;

    public NewHomeMainUserInfoDataBean getData() {
        return data;
    }

    public int getStepSum() {
        return stepSum;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public int getType() {
        return type;
    }

    public boolean isHeadTaskLoaded() {
        return isHeadTaskLoaded;
    }

    public boolean isShowGuide() {
        return isShowGuide;
    }

    public void setData(NewHomeMainUserInfoDataBean data) {
        this.data = data;
    }

    /**
     * Setter names drop the "is" prefix (setHeadTaskLoaded, setShowGuide) while the getters keep
     * it, so bean tools see the properties headTaskLoaded and showGuide.
     */
    public void setHeadTaskLoaded(boolean headTaskLoaded) {
        isHeadTaskLoaded = headTaskLoaded;
    }

    public void setShowGuide(boolean showGuide) {
        isShowGuide = showGuide;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested class, so it holds no reference to an outer NewHomeMainUserInfo and can be
     * built and passed around on its own.
     */
    public static class NewHomeMainUserInfoDataBean {
        /**
         * Both strings start empty rather than null, so a fresh object returns "" from their
         * getters; passing null to a setter still stores null.
         */
        private String kspl100_btn_src = "";
        private String kspl100_zip_src = "";
        private String nickname;
        private String userhead;
        private String pfhb_icon;
        private String cgpfrk_icon;
        private String plan;
        /**
         * money and the flow values are doubles, so amounts such as 0.1 are not exact and repeated
         * addition can drift; compare them with a tolerance rather than ==.
         */
        private double money;
        private int gold;


        private boolean bind_wx;
        private boolean bind_zfb;
        private String sign_day_text;
        private String sign_reward_text;
        private String sign_title;

        /**
         * The list is kept by reference with no copy, and it is null until setSign_animation is
         * called.
         */
        private List<String> sign_animation;
        private String sign_hot;

        /**
         * The four flow values have no initializers, so they read 0.0 until set; nothing relates
         * flow_max_gold to flow_day_max_gold.
         */
        private double flow_second;
        private double flow_max_gold;
        private double flow_day_max_gold;
        private double flow_kb;
        private String sign_max_reward;
        private String reg_time;
        private String task_reward_text;
        private String money_text;


        private boolean is_join_hby;//是否加入活步赢
        private boolean hby_isover = false;//活步赢是否完结
        private boolean first_tx_switch;//首次提现
        private boolean sjtx_switch;

        private int yundong_red_time;//先领红包多久
        /**
         * Starts at -1 instead of 0, so until setYundong_red_remain is called a reader can tell an
         * unset value from a real 0 by checking for a negative number.
         */
        private int yundong_red_remain = -1;//先领红包剩余时间

        /**
         * Defaults to 6 when never set; the setter accepts any int, including 0 or a negative
         * value, unchanged.
         */
        private int app_lunbo_time = 6;
        /**
         * Like yundong_red_remain, this begins at -1, while show_lmkhb_tx begins at false, the
         * same as the default.
         */
        private int lmkhb_zdlq_time = -1;
        private boolean show_lmkhb_tx = false;

        private int channel;
        /**
         * is_valide is an int, not a boolean, and no value is checked, so its meaning rests with
         * whoever sets it.
         */
        private int is_valide;
        private boolean sign_pop_switch;
        private boolean sign_tips;
        private boolean xjhb_record;
        private boolean app_open_screen_switch;
        private double xjhb_money;
        /**
         * Reads 0 when never set, unlike yundong_red_remain, which starts at -1, so a 0 here can
         * mean either unset or an actual zero.
         */
        private int sqhb_residuetime;//授权红包剩余时间

        /**
         * Getters only return the stored value. Nothing here is computed from other fields, so
         * related values such as yundong_red_time and yundong_red_remain never update each other.
         */
        public int getApp_lunbo_time() {
            return app_lunbo_time;
        }

        public String getCgpfrk_icon() {
            return cgpfrk_icon;
        }

        public int getChannel() {
            return channel;
        }

        public double getFlow_day_max_gold() {
            return flow_day_max_gold;
        }

        public double getFlow_kb() {
            return flow_kb;
        }

        public double getFlow_max_gold() {
            return flow_max_gold;
        }

        public double getFlow_second() {
            return flow_second;
        }

        public int getGold() {
            return gold;
        }

        public int getIs_valide() {
            return is_valide;
        }

        /**
         * Returns "" rather than null on a fresh object because of the field's initializer, which
         * spares null checks until someone stores null.
         */
        public String getKspl100_btn_src() {
            return kspl100_btn_src;
        }

        public String getKspl100_zip_src() {
            return kspl100_zip_src;
        }

        public int getLmkhb_zdlq_time() {
            return lmkhb_zdlq_time;
        }

        public double getMoney() {
            return money;
        }

        public String getMoney_text() {
            return money_text;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPfhb_icon() {
            return pfhb_icon;
        }

        public String getPlan() {
            return plan;
        }

        public String getReg_time() {
            return reg_time;
        }

        public List<String> getSign_animation() {
            return sign_animation;
        }

        public String getSign_day_text() {
            return sign_day_text;
        }

        public String getSign_hot() {
            return sign_hot;
        }

        public String getSign_max_reward() {
            return sign_max_reward;
        }

        public String getSign_reward_text() {
            return sign_reward_text;
        }

        public String getSign_title() {
            return sign_title;
        }

        public int getSqhb_residuetime() {
            return sqhb_residuetime;
        }

        public String getTask_reward_text() {
            return task_reward_text;
        }

        public String getUserhead() {
            return userhead;
        }

        public double getXjhb_money() {
            return xjhb_money;
        }

        /**
         * Returns -1 for an object whose value was never set, because of the initializer above.
         */
        public int getYundong_red_remain() {
            return yundong_red_remain;
        }

        public int getYundong_red_time() {
            return yundong_red_time;
        }

        public boolean isApp_open_screen_switch() {
            return app_open_screen_switch;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public boolean isBind_zfb() {
            return bind_zfb;
        }

        public boolean isFirst_tx_switch() {
            return first_tx_switch;
        }

        public boolean isHby_isover() {
            return hby_isover;
        }

        /**
         * Boolean getters add an "is" prefix to the field name, which yields names such as
         * isIs_join_hby and isHby_isover.
         */
        public boolean isIs_join_hby() {
            return is_join_hby;
        }

        public boolean isShow_lmkhb_tx() {
            return show_lmkhb_tx;
        }

        public boolean isSign_pop_switch() {
            return sign_pop_switch;
        }

        public boolean isSign_tips() {
            return sign_tips;
        }

        public boolean isSjtx_switch() {
            return sjtx_switch;
        }

        public boolean isXjhb_record() {
            return xjhb_record;
        }

        /**
         * Setters store their argument as given, with no range check, null check or copy.
         */
        public void setApp_lunbo_time(int app_lunbo_time) {
            this.app_lunbo_time = app_lunbo_time;
        }

        public void setApp_open_screen_switch(boolean app_open_screen_switch) {
            this.app_open_screen_switch = app_open_screen_switch;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public void setBind_zfb(boolean bind_zfb) {
            this.bind_zfb = bind_zfb;
        }

        public void setCgpfrk_icon(String cgpfrk_icon) {
            this.cgpfrk_icon = cgpfrk_icon;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setFirst_tx_switch(boolean first_tx_switch) {
            this.first_tx_switch = first_tx_switch;
        }

        public void setFlow_day_max_gold(double flow_day_max_gold) {
            this.flow_day_max_gold = flow_day_max_gold;
        }

        public void setFlow_kb(double flow_kb) {
            this.flow_kb = flow_kb;
        }

        public void setFlow_max_gold(double flow_max_gold) {
            this.flow_max_gold = flow_max_gold;
        }

        public void setFlow_second(double flow_second) {
            this.flow_second = flow_second;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setHby_isover(boolean hby_isover) {
            this.hby_isover = hby_isover;
        }

        public void setIs_join_hby(boolean is_join_hby) {
            this.is_join_hby = is_join_hby;
        }

        public void setIs_valide(int is_valide) {
            this.is_valide = is_valide;
        }

        public void setKspl100_btn_src(String kspl100_btn_src) {
            this.kspl100_btn_src = kspl100_btn_src;
        }

        public void setKspl100_zip_src(String kspl100_zip_src) {
            this.kspl100_zip_src = kspl100_zip_src;
        }

        public void setLmkhb_zdlq_time(int lmkhb_zdlq_time) {
            this.lmkhb_zdlq_time = lmkhb_zdlq_time;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setMoney_text(String money_text) {
            this.money_text = money_text;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPfhb_icon(String pfhb_icon) {
            this.pfhb_icon = pfhb_icon;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public void setShow_lmkhb_tx(boolean show_lmkhb_tx) {
            this.show_lmkhb_tx = show_lmkhb_tx;
        }

        public void setSign_animation(List<String> sign_animation) {
            this.sign_animation = sign_animation;
        }

        public void setSign_day_text(String sign_day_text) {
            this.sign_day_text = sign_day_text;
        }

        public void setSign_hot(String sign_hot) {
            this.sign_hot = sign_hot;
        }

        public void setSign_max_reward(String sign_max_reward) {
            this.sign_max_reward = sign_max_reward;
        }

        public void setSign_pop_switch(boolean sign_pop_switch) {
            this.sign_pop_switch = sign_pop_switch;
        }

        public void setSign_reward_text(String sign_reward_text) {
            this.sign_reward_text = sign_reward_text;
        }

        public void setSign_tips(boolean sign_tips) {
            this.sign_tips = sign_tips;
        }

        public void setSign_title(String sign_title) {
            this.sign_title = sign_title;
        }

        public void setSjtx_switch(boolean sjtx_switch) {
            this.sjtx_switch = sjtx_switch;
        }

        public void setSqhb_residuetime(int sqhb_residuetime) {
            this.sqhb_residuetime = sqhb_residuetime;
        }

        public void setTask_reward_text(String task_reward_text) {
            this.task_reward_text = task_reward_text;
        }

        public void setUserhead(String userhead) {
            this.userhead = userhead;
        }

        public void setXjhb_money(double xjhb_money) {
            this.xjhb_money = xjhb_money;
        }

        public void setXjhb_record(boolean xjhb_record) {
            this.xjhb_record = xjhb_record;
        }

        public void setYundong_red_remain(int yundong_red_remain) {
            this.yundong_red_remain = yundong_red_remain;
        }

        public void setYundong_red_time(int yundong_red_time) {
            this.yundong_red_time = yundong_red_time;
        }

        /**
         * These fields are declared after the methods above, which Java allows; with no
         * initializers they start at 0, 0.0 or false.
         */
        private double use_app_gold;
        private double use_app_max_time;
        private int use_app_time;
        /**
         * residuetime and sqhb_residuetime are separate fields; setting one never changes the
         * other.
         */
        private int residuetime;

        private boolean baiyuan_is_finish;
        private boolean baiyuan_is_join;
        private boolean baiyuan_guide;
        private boolean showGuideLmk;
        /**
         * The getter isOldUser and the setter setOldUser follow the is/set pattern, so
         * property-based tools see this as oldUser.
         */
        private boolean isOldUser;

        public double getUse_app_gold() {
            return use_app_gold;
        }

        public double getUse_app_max_time() {
            return use_app_max_time;
        }

        public int getUse_app_time() {
            return use_app_time;
        }

        public int getResiduetime() {
            return residuetime;
        }

        public boolean isBaiyuan_is_finish() {
            return baiyuan_is_finish;
        }

        public boolean isBaiyuan_is_join() {
            return baiyuan_is_join;
        }

        public boolean isBaiyuan_guide() {
            return baiyuan_guide;
        }

        public boolean isShowGuideLmk() {
            return showGuideLmk;
        }

        public boolean isOldUser() {
            return isOldUser;
        }

        public void setUse_app_gold(double use_app_gold) {
            this.use_app_gold = use_app_gold;
        }

        public void setUse_app_max_time(double use_app_max_time) {
            this.use_app_max_time = use_app_max_time;
        }

        public void setUse_app_time(int use_app_time) {
            this.use_app_time = use_app_time;
        }

        public void setResiduetime(int residuetime) {
            this.residuetime = residuetime;
        }

        public void setBaiyuan_is_finish(boolean baiyuan_is_finish) {
            this.baiyuan_is_finish = baiyuan_is_finish;
        }

        public void setBaiyuan_is_join(boolean baiyuan_is_join) {
            this.baiyuan_is_join = baiyuan_is_join;
        }

        public void setBaiyuan_guide(boolean baiyuan_guide) {
            this.baiyuan_guide = baiyuan_guide;
        }

        public void setShowGuideLmk(boolean showGuideLmk) {
            this.showGuideLmk = showGuideLmk;
        }

        /**
         * The argument name differs from the field name, so the assignment needs no this.
         * qualifier.
         */
        public void setOldUser(boolean oldUser) {
            isOldUser = oldUser;
        }

        /**
         * Null until setJump_app_data is called; the same list object is returned, so edits
         * through either reference affect both.
         */
        private List<JumpAppDataBean> jump_app_data;

        public List<JumpAppDataBean> getJump_app_data() {
            return jump_app_data;
        }

        public void setJump_app_data(List<JumpAppDataBean> jump_app_data) {
            this.jump_app_data = jump_app_data;
        }

        /**
         * Null until setSign_data is called, so code that reads from the returned object must
         * check for null first.
         */
        private SignInDataHomeBean sign_data;

        public SignInDataHomeBean getSign_data() {
            return sign_data;
        }

        public void setSign_data(SignInDataHomeBean sign_data) {
            this.sign_data = sign_data;
        }

    }

}
