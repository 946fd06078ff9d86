/*
 * Serializable search keyword tag with a show-delete flag; equality and hashing depend only on the
 * keyword.
 */
package com.pa.health.lib.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SearchTagBean implements Serializable {
    private static final long serialVersionUID = 2011090297032399858L;
    private boolean showDelete;

    public boolean getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    private String searchKeyWord;

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public SearchTagBean(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;

    }

    public SearchTagBean() {

    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SearchTagBean) {
            SearchTagBean searchTagBean = (SearchTagBean) obj;
            // TextUtils.equals treats two null keywords as equal, so tags with no keyword match
            // each other.
            if (TextUtils.equals(getSearchKeyWord(), searchTagBean.getSearchKeyWord()))
                return true;
        }
        // Falls back to identity comparison, which for a differing keyword can only be false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes only the keyword, or 0 for null, so tags that are equal by keyword share a hash
        // as HashSet and HashMap require.
        return searchKeyWord == null ? 0 : searchKeyWord.hashCode();
    }
}
