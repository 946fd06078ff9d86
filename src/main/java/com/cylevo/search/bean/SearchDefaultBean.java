/*
 * Serializable holder for the default search configuration: a switch string, two integer settings
 * and the list of default search words. The presenter fills it from the response and stores it in
 * preferences as JSON.
 */
package com.cylevo.search.bean;

import java.io.Serializable;
import java.util.List;

public class SearchDefaultBean implements Serializable {
    
    /**
     * Constant for the switch value; nothing in this class compares against it, so callers decide
     * whether getSearchSwitch matches it.
     */
    public static final String SEARCH_SWITCH_ON = "up";
    
    private int searchInterval;
    
    private String searchSwitch;
    
    private int scrollDate;
    
    private List<SearchDefaultWordBean> defaultSearchWord;
    
    
    public int getSearchInterval() {
        return searchInterval;
    }
    
    public void setSearchInterval(int searchInterval) {
        this.searchInterval = searchInterval;
    }
    
    public String getSearchSwitch() {
        return searchSwitch;
    }
    
    public void setSearchSwitch(String searchSwitch) {
        this.searchSwitch = searchSwitch;
    }
    
    public int getScrollDate() {
        return scrollDate;
    }
    
    public void setScrollDate(int scrollDate) {
        this.scrollDate = scrollDate;
    }
    
    public List<SearchDefaultWordBean> getDefaultSearchWord() {
        return defaultSearchWord;
    }
    
    public void setDefaultSearchWord(
            List<SearchDefaultWordBean> defaultSearchWord) {
        this.defaultSearchWord = defaultSearchWord;
    }
}
