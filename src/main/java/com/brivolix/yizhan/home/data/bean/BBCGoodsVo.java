/*
 * Read-only pair of book lists for the home page; each entry has a name, a cover and a link.
 */
package com.brivolix.yizhan.home.data.bean;

import java.util.List;

/**
 * 首页热销榜与新书榜
 */
public class BBCGoodsVo {
    private List<HomeSellModelData> todayBooks;
    private List<HomeSellModelData> advanceBooks;

    public List<HomeSellModelData> getTodayBooks() {
        return todayBooks;
    }

    public List<HomeSellModelData> getAdvanceBooks() {
        return advanceBooks;
    }

    /**
     * Static, so an entry can be created without an enclosing BBCGoodsVo instance.
     */
    public static class HomeSellModelData {
        private String bookName;
        private String bookCover;
        private String bookUrl;
        public String getBookName() {
            return bookName;
        }
        public String getBookCover() {
            return bookCover;
        }
        public String getBookUrl() {
            return bookUrl;
        }
    }
}
