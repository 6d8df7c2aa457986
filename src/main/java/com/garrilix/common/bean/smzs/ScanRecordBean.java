/*
 * Mutable holder for a two-level list: the outer object keeps a list of DateBean groups, and each
 * group holds a date string, its ScanRecordItemBean entries and an edit flag.
 */
package com.garrilix.common.bean.smzs;

import java.util.List;

public class ScanRecordBean {
    private List<DateBean> list;

    public List<DateBean> getList() {
        return list;
    }

    public void setList(List<DateBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Nested lists print through their own toString. ScanRecordItemBean has no override, so
        // items print as class name and hash, and a null list prints as "null".
        return "ScanRecordBean{" +
                "list=" + list +
                '}';
    }

    public static class DateBean {
        private String date;
        private List<ScanRecordItemBean> list;
        /**
         * Package-private with no initializer, so it stays false until setEdit is called; toString
         * leaves it out.
         */
        boolean isEdit;

        public String getDate() {
            return date;
        }

        public List<ScanRecordItemBean> getList() {
            return list;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public void setList(List<ScanRecordItemBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "DateBean{" +
                    "date='" + date + '\'' +
                    ", list=" + list +
                    '}';
        }
    }
}
