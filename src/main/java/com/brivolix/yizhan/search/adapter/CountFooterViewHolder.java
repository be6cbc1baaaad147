/*
 * Declares an empty class with no members, state or behavior.
 */
package com.brivolix.yizhan.search.adapter;

public class CountFooterViewHolder {
}
