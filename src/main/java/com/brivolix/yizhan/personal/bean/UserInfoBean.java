/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.brivolix.yizhan.personal.bean;

public class UserInfoBean {
}
