/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.torravel.foreign.system.view.activity

class EmptyMarker
