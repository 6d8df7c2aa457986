/*
 * Wraps the feature entries two levels deep: this class holds one DataBean, which holds the list
 * of ListBean entries. Either level can be null when unset, so a caller walks data, then list,
 * checking each.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * Feature entries of the "me" page.
 */
public class HomeMeFeatures {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String text;
            /**
             * Defaults to false, and nothing here sets it from list position, so whoever builds
             * the list must mark the first entry.
             */
            private boolean first;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }
        }
    }
}
