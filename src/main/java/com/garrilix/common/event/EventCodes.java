/*
 * Gives the event flows one shared int namespace: a screen loads an ad or asks for a bind under
 * one constant, and the receiver of the matching event compares the code it gets back against a
 * constant here. Each alias takes the value of a constant declared earlier, so the alias's own
 * slot in the sequence is left unused. As an instance, the reward holder's four constructor values
 * stay fixed, while did, taskId and pkgName start null and are filled in later by setters.
 */
package com.garrilix.common.event;

/**
 * Holds the int codes that tag ad positions, reward videos, bind requests and continue events;
 * each name has its own value, save those set to another's (a video loaded, or a WeChat bind asked,
 * under one name and awaited under the other). An instance is itself posted as a gold event: isValid, type and
 * message describe the reward, position is one of the codes below, and did is set afterwards when
 * there is one.
 */
public class EventCodes {
    /**
     * Codes start at 6001 and rise by one per line, so a non-alias name's value is 6000 plus its
     * place in the list; for example, CONTINUE on the fifteenth line is 6015.
     */
    public static final int ADD_LIFE = 6001;
    public static final int ADVANCED_SIGN_IN = 6002;
    public static final int AD_PASS = 6003;
    public static final int AD_REWARD = 6004;
    /**
     * AD_SKIP (6005) is also the value of MEASURE_RESULT_AD, SCAN_REWARD and rewardAdCode, so an
     * ad loaded under rewardAdCode comes back as 6005 and matches a check against any of the four.
     */
    public static final int AD_SKIP = 6005;
    public static final int ANSWER_SIGN = 6006;
    public static final int BEFORE_WITHDRAW_VIDEO = 6007;
    public static final int BIND_WECHAT = 6008;
    public static final int BIND_WX = 6009;
    public static final int BIND_WX_POSITION = 6010;
    public static final int BIND_WX_WITHDRAW = 6011;
    public static final int CLASSIC_QUIZ_PASS_RED_PACK = 6012;
    public static final int COIN_POPUP_VIDEO = 6013;
    public static final int COIN_UNLOCK = 6014;
    public static final int CONTINUE = 6015;
    public static final int CONTINUE_GO = 6016;
    public static final int CONTINUE_STOP = 6017;
    public static final int CRAZY_QUIZ_KING = 6018;
    public static final int DAILY_SEE_VIDEO = 6019;
    public static final int DOUBLE_AD_DONE = 6020;
    public static final int EXTRA_REWARD_VIDEO = 6021;
    public static final int EXTRA_UNLOCK = 6022;
    public static final int FLIP_CARD = 6023;
    public static final int FLOAT_HB = 6024;
    public static final int GUESS_IDIOM_EARN = 6025;
    public static final int HOME_FLOAT_RED_PACK = 6026;
    public static final int HOME_FREE_UNLOCK = 6027;
    public static final int HOME_POSITION = 6028;
    public static final int HOME_REFRESH = 6029;
    public static final int HOME_SOURCE = 6030;
    public static final int HOME_TASK = 6031;
    public static final int HOME_TASK_EVENT = 6032;
    public static final int HOME_UNLOCK_FREE_SCAN = 6033;
    public static final int HUNDRED_CASH_DAILY = 6034;
    /**
     * Alias of AD_SKIP, and no name holds 6035. Java rejects two case labels of equal value in one
     * switch, so a switch can list only one of AD_SKIP and its aliases.
     */
    public static final int MEASURE_RESULT_AD = AD_SKIP;
    public static final int MESSAGE_AUTH = 6036;
    public static final int NEWER_DOUBLE_RED_PACKET = 6037;
    public static final int NEWER_SIGN_IN = 6038;
    public static final int NEW_USER_GIFT_DOUBLE = 6039;
    public static final int NINE_GRID_DRAW_REWARD = 6040;
    public static final int NINE_LOTTERY_RED_PACKET = 6041;
    public static final int NINE_LOTTERY_VIDEO = 6042;
    public static final int PASS_RED = 6043;
    public static final int PAY_BIND = 6044;
    public static final int POSITION_DAILY_GOLD = 6045;
    public static final int POSITION_DID = 6046;
    public static final int POSITION_GOLD_FIRST = 6047;
    public static final int POSITION_GOLD_SECOND = 6048;
    public static final int POSITION_WITHDRAW = 6049;
    public static final int POSITION_WITHDRAW_ALT = 6050;
    public static final int PROP_DRAW_BUTTON = 6051;
    public static final int PROP_ENERGY_DOUBLE = 6052;
    public static final int QUIZ_FAST_WITHDRAW_DIALOG = 6053;
    public static final int RANDOM_COIN = 6054;
    public static final int RANDOM_UNLOCK = 6055;
    public static final int RANDOM_WITHDRAW_BANNER = 6056;
    public static final int RANDOM_WITHDRAW_DIALOG = 6057;
    public static final int RANDOM_WITHDRAW_SIGN = 6058;
    public static final int RED_PACK = 6059;
    public static final int RED_PACK_ANSWER = 6060;
    public static final int RED_RAIN_COIN_REWARD = 6061;
    public static final int RED_RAIN_GOLD_AD = 6062;
    public static final int RED_RAIN_HOME_TASK = 6063;
    public static final int RED_RAIN_WITHDRAW_AD = 6064;
    public static final int RED_RAIN_WITHDRAW_REWARD = 6065;
    public static final int RESET_QUESTION = 6066;
    public static final int REWARD_CODE = 6067;
    public static final int REWARD_POSITION = 6068;
    /**
     * Takes RESET_QUESTION's 6066 rather than its own slot 6069, which no name holds, so code
     * waiting for REWARD_TYPE_NEXT sees 6066.
     */
    public static final int REWARD_TYPE_NEXT = RESET_QUESTION;
    public static final int REWARD_TYPE_REVIVE = 6070;
    public static final int REWARD_VIDEO = 6071;
    /**
     * A third name for 6005, and slot 6072 stays empty.
     */
    public static final int SCAN_REWARD = AD_SKIP;
    public static final int SIGN_IN = 6073;
    public static final int SIGN_IN_REWARD = 6074;
    public static final int SIGN_UNLOCK = 6075;
    public static final int SOURCE_GOLD = 6076;
    public static final int SOURCE_HOME = 6077;
    public static final int SOURCE_WITHDRAW = 6078;
    public static final int SUBMIT_CODE = 6079;
    public static final int TASK_CLICK = 6080;
    public static final int TASK_WITHDRAW_POSITION = 6081;
    public static final int THOUSAND_QUIZ_AD_SKIP = 6082;
    public static final int THOUSAND_QUIZ_PASS_RED_PACK = 6083;
    public static final int THOUSAND_QUIZ_SIGN = 6084;
    public static final int TYPE3_UNLOCK = 6085;
    public static final int UNLOCK_DISTANCE_RESULT = 6086;
    public static final int USER_SIGN_IN_BALANCE = 6087;
    public static final int VIDEO_AD_DONE = 6088;
    public static final int VIEW_CERT_SCAN_RESULT = 6089;
    public static final int WALLET = 6090;
    public static final int WALLET_POSITION = 6091;
    public static final int WECHAT_BIND = 6092;
    public static final int WECHAT_LOGIN = 6093;
    public static final int WECHAT_LOGIN_CODE = 6094;
    public static final int WHEEL_DOUBLE = 6095;
    public static final int WITHDRAW_CONTINUE = 6096;
    public static final int WITHDRAW_EXTRA_VIDEO = 6097;
    public static final int WITHDRAW_PAGE = 6098;
    public static final int WITHDRAW_PAGE_ALT = 6099;
    public static final int WITHDRAW_PAGE_EARN_NOW = 6100;
    public static final int WITHDRAW_POPUP_VIDEO = 6101;
    public static final int WITHDRAW_PRIVILEGE_DRAW = 6102;
    public static final int WITHDRAW_TASK_VIDEO = 6103;
    public static final int WITHDRAW_VIDEO_TASK = 6104;
    public static final int WITHDRAW_VIDEO_TYPE = 6105;
    public static final int WX = 6106;
    public static final int WX_BIND = 6107;
    /**
     * WX_BIND_CODE is 6092 and WX_BIND_CODE_ALT is 6078, the values of WECHAT_BIND and
     * SOURCE_WITHDRAW, while 6108 and 6109 go unused; this is how a bind asked under one name is
     * awaited under the other.
     */
    public static final int WX_BIND_CODE = WECHAT_BIND;
    public static final int WX_BIND_CODE_ALT = SOURCE_WITHDRAW;
    public static final int ZERO_THRESHOLD_RED_PACK_DOUBLE = 6110;
    /**
     * The lowercase names mix fresh values (6111, 6112, 6116) with aliases: rewardAdCode is 6005,
     * unlockAdCode 6085 and videoAdCode 6027, which leaves 6113 to 6115 unused.
     */
    public static final int bindEventCode = 6111;
    public static final int bindWxPosition = 6112;
    public static final int rewardAdCode = AD_SKIP;
    public static final int unlockAdCode = TYPE3_UNLOCK;
    public static final int videoAdCode = HOME_FREE_UNLOCK;
    /**
     * 6116 is the highest code here. PositionConstants starts at 6201 and
     * ContinueEvent.TYPE_GUESS_IDIOM is 4000, so neither overlaps this range.
     */
    public static final int wechatBindCode = 6116;

    /**
     * valid, type, position and message are set once by the constructor and have no setters.
     */
    private boolean valid;
    private String type;
    private int position;
    private String message;
    private String did;

    /**
     * Leaves did, taskId and pkgName null, so a receiver that reads them before the sender calls
     * the setters gets null.
     */
    public EventCodes(boolean valid, String type, int position, String message) {
        this.valid = valid;
        this.type = type;
        this.position = position;
        this.message = message;
    }

    public boolean isValid() {
        return valid;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the position as it was passed in; nothing checks that it is one of the codes above.
     */
    public int getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    public String getDid() {
        return did;
    }

    /** The task and the app package of the reward, when it came from a task. */
    private String taskId;
    /**
     * Like taskId, stays null until its setter runs, and the two are set independently of each
     * other.
     */
    private String pkgName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * The only way did gets a value; calling it again overwrites the earlier one.
     */
    public void setDid(String did) {
        this.did = did;
    }
}
