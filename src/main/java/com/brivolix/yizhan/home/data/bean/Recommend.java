/*
 * Empty class with no fields or methods.
 */
package com.brivolix.yizhan.home.data.bean;

public class Recommend {
}
