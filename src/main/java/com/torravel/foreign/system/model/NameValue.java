/*
 * A plain mutable pair of a name string and a value string.
 */
package com.torravel.foreign.system.model;

public class NameValue {
    public String name;
    public String value;
}
