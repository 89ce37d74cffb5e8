package com.drabetro.cloud.entities;

import java.util.List;

/**
 * One filter group (e.g. region or year): its type and its labels, of which the one flagged 1 is
 * selected.
 */
public class NewFilterEntity {

    /**
     * Names the group. OnFilterSelectListener receives it along with the tapped label's category,
     * position and title.
     */
    private String type;
    private List<FilterTitle> values;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FilterTitle> getValues() {
        return values;
    }

    public void setValues(List<FilterTitle> values) {
        this.values = values;
    }

    /**
     * One label of a filter group: its title, the category it filters by and its selection flag.
     */
    public static class FilterTitle {

        private String title;
        private String category;
        /**
         * 1 marks the selected label within its group. The default 0 leaves it unselected.
         */
        private int flag;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
