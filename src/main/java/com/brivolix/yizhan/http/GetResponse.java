/*
 * Declares an empty generic class with no fields or methods.
 */
package com.brivolix.yizhan.http;

public class GetResponse<T> {
}
