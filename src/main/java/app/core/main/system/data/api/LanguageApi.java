/*
 * A static entry point that hands the locale string to UserStore.resetLocale and returns its
 * Observable unchanged.
 */
package app.core.main.system.data.api;

import app.base.activity.ApiResult;
import app.store.UserStore;
import rx.Observable;

/**
 * Saves the account's language on the server, through UserStore.
 */
public final class LanguageApi {

    private LanguageApi() {
    }

    public static Observable<ApiResult> setLanguage(String locale) {
        return UserStore.INSTANCE.resetLocale(locale);
    }
}
