/*
 * Stand-in for the Fabric crash reporter kit, which can't be had here: a kit that is only named at
 * start-up.
 */
package com.b.a;

public class a_2 {
}
