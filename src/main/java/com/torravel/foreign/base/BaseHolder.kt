/*
 * Declares an empty class with no members, state or behavior.
 */
package com.torravel.foreign.base

class BaseHolder
