/*
 * Empty abstract root extended by AbsVolleyBaseObj; it declares no members.
 */
package com.ralvafen.paysdk.manager;

public abstract class AbsBaseObj{

}
