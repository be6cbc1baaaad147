/*
 * Read-only book: name, author, cover, description and a BigDecimal price that keeps exact decimal
 * values.
 */
package com.brivolix.yizhan.home.data.bean;

import java.math.BigDecimal;

public class Book {
    private String name;
    private String author;
    private String cover;
    private String describe;
    private BigDecimal price;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getDescribe() {
        return describe;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
