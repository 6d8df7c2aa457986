/*
 * Holds one nested AidListBean whose five string fields carry the ad ids; the outer bean adds only
 * the aid_list reference, and any id never set reads as null.
 */
package com.garrilix.common.bean;

import java.io.Serializable;

/**
 * Ad ids from the server. It is Java-serialized into preferences by AdConfig, so it and
 * AidListBean are Serializable.
 */
public class AdIdConfigBean implements Serializable {

    /**
     * Null until set, so a reader must check it before asking for any id.
     */
    private AidListBean aid_list;

    public AidListBean getAid_list() {
        return aid_list;
    }

    public void setAid_list(AidListBean aid_list) {
        this.aid_list = aid_list;
    }

    /**
     * Any field added to either class must itself be Serializable or transient, or serialization
     * throws NotSerializableException; with no serialVersionUID declared, changing the fields also
     * changes the computed one.
     */
    public static class AidListBean implements Serializable {

        private String splash_id;
        private String full_screen_id;
        private String reward_id;
        private String feed_id;
        private String cqp_id;

        public String getSplash_id() {
            return splash_id;
        }

        public void setSplash_id(String splash_id) {
            this.splash_id = splash_id;
        }

        public String getFull_screen_id() {
            return full_screen_id;
        }

        public void setFull_screen_id(String full_screen_id) {
            this.full_screen_id = full_screen_id;
        }

        public String getReward_id() {
            return reward_id;
        }

        public void setReward_id(String reward_id) {
            this.reward_id = reward_id;
        }

        public String getFeed_id() {
            return feed_id;
        }

        public void setFeed_id(String feed_id) {
            this.feed_id = feed_id;
        }

        public String getCqp_id() {
            return cqp_id;
        }

        public void setCqp_id(String cqp_id) {
            this.cqp_id = cqp_id;
        }
    }
}
