/*
 * ids starts as an empty list rather than null.
 */
package com.torravel.foreign.girth.model

/**
 * The server's answer to setting up girth goals: the new goal ids, in the order sent.
 */
class GirthUploadModel {
    var ids: List<Long> = emptyList()
}
