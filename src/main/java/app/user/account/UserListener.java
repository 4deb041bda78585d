/*
 * Marker view type that adds nothing to ActivityView.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;

public interface UserListener extends ActivityView {
}
