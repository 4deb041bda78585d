/*
 * View that displays a list of MessageModel entries and handles a refresh.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.user.model.MessageModel;

import java.util.List;

public interface MessageView extends ActivityView
{
	void showMessages(List<MessageModel> messageModelList);
	
	void onRefresh();
	
	
}
