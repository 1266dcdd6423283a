/*
 * Declares an empty public class with no fields, methods or declared constructors.
 */
package com.bralefen.zongyi.bean;

public class BaseBean
{
}
