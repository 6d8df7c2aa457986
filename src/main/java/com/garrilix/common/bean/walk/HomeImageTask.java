/*
 * Describes an image row: a position plus a DataBean. Its list holds one ListBean per image, each
 * with src and url, so a single image is a one-element list.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * Image row of the home list: one image, or several in a row.
 */
public class HomeImageTask {

    /**
     * Row position, 0 by default.
     */
    private int position;
    private DataBean data;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so callers must check it before reading images.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String src;
            private String url;

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
