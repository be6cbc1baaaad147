/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library): a small working replacement
 * written from this app's calls; not the library's code.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter: its type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
