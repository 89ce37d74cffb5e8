package com.drabetro.cloud.entities;

import java.util.List;

/**
 * One page of a news list as the CMS answers it.
 */
public class NewsListEntity {

    private List<NewItem> lists;
    /**
     * False when unset, which reads the same as the last page.
     */
    private boolean nextpage;

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }
}
