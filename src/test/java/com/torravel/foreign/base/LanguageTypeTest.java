/*
 * Checks that LanguageType.fromCode maps both stored codes and device codes to one language, and
 * falls back to English for an unknown code.
 */
package com.torravel.foreign.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.system.language.LanguageType;

public class LanguageTypeTest {

    @Test
    public void storedAndDeviceCodesFindTheirLanguage() {
        // the codes the language screen stores, and the device's language codes
        assertEquals(LanguageType.JAPAN_TRAD_TYPE, LanguageType.fromCode("jp"));
        assertEquals(LanguageType.JAPAN_TRAD_TYPE, LanguageType.fromCode("ja"));
        assertEquals(LanguageType.FRANCE_TRAD_TYPE, LanguageType.fromCode("fa"));
        assertEquals(LanguageType.CHINESE_TRAD_TYPE, LanguageType.fromCode("zh_TW"));
        assertEquals(LanguageType.ENGLISH_TYPE, LanguageType.fromCode("xx"));
        // code holds the short code of each entry, ar for the Arabic one.
        assertEquals("ar", LanguageType.ARABIC_TRAD_TYPE.code);
    }
}
