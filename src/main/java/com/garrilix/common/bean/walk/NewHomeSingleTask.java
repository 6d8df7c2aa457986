/*
 * Nests the row's entries two levels deep: NewHomeSingleTask holds one Data, which holds the list
 * of entries. Each entry is a flat record of display strings, a URL and a countdown. No class has
 * logic or a declared constructor, so unset levels are null, and readers check data, then list,
 * before iterating.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * Single-task row of the new home list: a horizontal list of entries, each with an icon, text,
 * button and an optional countdown in seconds.
 */
public class NewHomeSingleTask {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * The getter returns the stored reference, not a copy, so changing the list a caller
         * receives changes this row's data.
         */
        private List<NewHomeSingleTaskDataBean> list;

        public List<NewHomeSingleTaskDataBean> getList() {
            return list;
        }

        public void setList(List<NewHomeSingleTaskDataBean> list) {
            this.list = list;
        }

        public static class NewHomeSingleTaskDataBean {

            private String title;
            private String icon;
            private String desc;
            private String btn_text;
            /**
             * Kept as a plain String, and nothing here checks that it is non-null or non-empty.
             */
            private String url;
            /**
             * 0 is both the unset default and the value after a countdown ends, so an entry with
             * no countdown and a finished one read the same. Any decrease has to be written back
             * through setCountdown.
             */
            private int countdown;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }
        }
    }
}
