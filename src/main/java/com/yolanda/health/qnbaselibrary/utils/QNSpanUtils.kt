/*
 * Builds a SpannableString over the whole text and lays one colour span on each place where a
 * keyword occurs.
 */
package com.yolanda.health.qnbaselibrary.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Spans for text that shows some parts differently.
 */
object QNSpanUtils {

    /** Colours every occurrence of each non-empty keyword in [text]. */
    fun highlightKeywords(text: String, keywords: Array<String>, color: Int): SpannableString {
        val span = SpannableString(text)
        // Empty keywords are dropped because indexOf("") matches at 0 and start + 0 would never
        // move, so the loop below would not end.
        keywords.filter { it.isNotEmpty() }.forEach { keyword ->
            var start = text.indexOf(keyword)
            while (start >= 0) {
                span.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the match, so overlapping hits are not coloured. For
                // example, "aa" in "aaa" colours only 0..2.
                start = text.indexOf(keyword, start + keyword.length)
            }
        }
        return span
    }
}
